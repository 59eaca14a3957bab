// Stand-in for cocos2d-android's CCAnimate: steps its sprite through an animation's frames.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCAction {
	private final CCAnimation animation;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame originalFrame;

	private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
		this.duration = animation.getDelay() * animation.getFrames().size();
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		originalFrame = ((CCSprite) node).displayedFrame();
	}

	@Override
	public void update(float t) {
		List<CCSpriteFrame> frames = animation.getFrames();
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
