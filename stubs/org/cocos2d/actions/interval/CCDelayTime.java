// Stand-in for cocos2d-android's CCDelayTime: does nothing for its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction {

	private CCDelayTime(float duration) {
		this.duration = duration;
	}

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}
}
