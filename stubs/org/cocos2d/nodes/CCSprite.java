// Stand-in for cocos2d-android's CCSprite: no image is read and nothing is drawn; every
// sprite is a blank placeholder of one size and keeps the frame it shows.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	/** the size of every blank placeholder image and frame */
	private static final CGSize PLACEHOLDER = new CGSize(40, 80);

	private CCSpriteFrame frame;

	public CCSprite() {
		// Every sprite is 40 by 80 here; the library sizes a sprite to its image.
		setContentSize(PLACEHOLDER);
		setAnchorPoint(0.5f, 0.5f);
	}

	/** a sprite from an image file */
	public static CCSprite sprite(String file) {
		return sprite(new CCSpriteFrame(file));
	}

	/** a sprite showing the named frame of the frame cache */
	public static CCSprite sprite(String frameName, boolean isFrame) {
		return sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frameName));
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite sprite = new CCSprite();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		this.frame = frame;
	}

	public CCSpriteFrame displayedFrame() {
		return frame;
	}
}
