// Stand-in for cocos2d-android's CCAction: runs on a node over a duration; the director steps
// it each tick and update(t) gets the share of the duration that has passed.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected float duration;
	protected float elapsed;
	private int tag;

	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	public void update(float t) {
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	public void stop() {
		target = null;
	}

	/** no action of the stand-in is copied */
	public CCAction copy() {
		throw new UnsupportedOperationException("copy");
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}
}
