// Stand-in for cocos2d-android's CCBitmapFontAtlas: no font is read; the label keeps its string.
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCNode;

public class CCBitmapFontAtlas extends CCNode {
	private String string;

	private CCBitmapFontAtlas(String string) {
		this.string = string;
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fntFile) {
		// The fntFile is ignored here; the library loads the font from it.
		return new CCBitmapFontAtlas(string);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
