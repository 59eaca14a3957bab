// Stand-in for cocos2d-android's sprite menu item: it takes its normal image's size
// (the images themselves are never drawn).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCMenuItem {

	protected CCMenuItemSprite(CCNode normal, Object target, String selector) {
		super(target, selector);
		setContentSize(normal.getContentSize());
	}

	/**
	 * The selected image is dropped here, unlike cocos2d-android, which shows it while the item is
	 * pressed.
	 */
	public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, target, selector);
	}
}
