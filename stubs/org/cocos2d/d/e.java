// Stand-in for cocos2d-android's image menu item; a(bool) enables or disables it.
package org.cocos2d.d;

import org.cocos2d.nodes.CCSprite;

public class e extends d {

	public e(Object target, String selector) {
		super(new CCSprite(), target, selector);
	}

	public void a(boolean enabled) {
		setIsEnabled(enabled);
	}
}
