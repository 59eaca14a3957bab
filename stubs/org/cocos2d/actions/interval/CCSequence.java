// Stand-in for cocos2d-android's CCSequence: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		current = 0;
		if (actions.length > 0) {
			actions[0].start(node);
		}
	}

	@Override
	public void step(float dt) {
		while (current < actions.length) {
			CCAction action = actions[current];
			action.step(dt);
			if (!action.isDone()) {
				return;
			}
			action.stop();
			// Time left over from this tick is dropped here, where cocos2d-android's CCSequence
			// passes it on to the next action.
			dt = 0;
			if (++current < actions.length) {
				actions[current].start(target);
			}
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
