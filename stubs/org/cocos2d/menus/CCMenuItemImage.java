// Stand-in for cocos2d-android's image menu item.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {

	public CCMenuItemImage(Object target, String selector) {
		super(new CCSprite(), target, selector);
	}
}
