// Stand-in for cocos2d-android's sprite under its short name: a CCSprite.
package org.cocos2d.e;

import org.cocos2d.nodes.CCSprite;

public class i extends CCSprite {

	/** a sprite showing the named frame of the frame cache */
	public static i a(String frameName, boolean fromCache) {
		return a(k.a().c(frameName));
	}

	/** a sprite from an image file */
	public static i b(String file) {
		return a(new j(file));
	}

	public static i a(j frame) {
		i sprite = new i();
		sprite.setDisplayFrame(frame);
		return sprite;
	}
}
