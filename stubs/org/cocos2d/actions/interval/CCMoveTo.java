// Stand-in for cocos2d-android's CCMoveTo: moves its node in a straight line to a place.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCAction {
	private final CGPoint end;
	private CGPoint start;

	private CCMoveTo(float duration, CGPoint end) {
		this.duration = duration;
		this.end = end;
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		start = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
	}
}
