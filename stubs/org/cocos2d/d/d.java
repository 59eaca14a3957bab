// Stand-in for cocos2d-android's sprite menu item: it takes its normal image's size
// (the images themselves are never drawn).
package org.cocos2d.d;

import org.cocos2d.nodes.CCNode;

public class d extends c {

	protected d(CCNode normal, Object target, String selector) {
		super(target, selector);
		setContentSize(normal.getContentSize());
	}

	public static d a(CCNode normal, CCNode selected, Object target, String selector) {
		return new d(normal, target, selector);
	}
}
