// Stand-in for cocos2d-android's CCAnimate: steps its sprite through an animation's frames.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCAction {
	private final org.cocos2d.e.a animation;
	private final boolean restoreOriginalFrame;
	private org.cocos2d.e.j originalFrame;

	private CCAnimate(org.cocos2d.e.a animation, boolean restoreOriginalFrame) {
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
		this.duration = animation.getDelay() * animation.getFrames().size();
	}

	public static CCAnimate action(org.cocos2d.e.a animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		originalFrame = ((CCSprite) node).displayedFrame();
	}

	@Override
	public void update(float t) {
		List<org.cocos2d.e.j> frames = animation.getFrames();
		if (!frames.isEmpty()) {
			((CCSprite) target).setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
		}
	}

	@Override
	public void stop() {
		if (restoreOriginalFrame) {
			((CCSprite) target).setDisplayFrame(originalFrame);
		}
		super.stop();
	}
}
