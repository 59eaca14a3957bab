// Stand-in for cocos2d-android's CCFadeOut: takes its node's opacity from full to none.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCFadeOut extends CCAction {

	private CCFadeOut(float duration) {
		this.duration = duration;
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * (1 - t)));
	}
}
