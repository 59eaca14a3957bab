// Stand-in for cocos2d-android's CCSprite: no image is read and nothing is drawn; every
// sprite is a blank placeholder of one size and keeps the frame it shows.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	/** the size of every blank placeholder image and frame */
	private static final CGSize PLACEHOLDER = new CGSize(40, 80);

	private org.cocos2d.e.j frame;

	public CCSprite() {
		setContentSize(PLACEHOLDER);
		setAnchorPoint(0.5f, 0.5f);
	}

	/** a sprite from an image file */
	public static CCSprite sprite(String file) {
		return sprite(new org.cocos2d.e.j(file));
	}

	/** a sprite showing the named frame of the frame cache */
	public static CCSprite sprite(String frameName, boolean isFrame) {
		return sprite(org.cocos2d.e.k.a().c(frameName));
	}

	public static CCSprite sprite(org.cocos2d.e.j frame) {
		CCSprite sprite = new CCSprite();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public void setDisplayFrame(org.cocos2d.e.j frame) {
		this.frame = frame;
	}

	public org.cocos2d.e.j displayedFrame() {
		return frame;
	}
}
