// Stand-in for cocos2d-android's texture cache: no texture is loaded, so none is removed.
package org.cocos2d.nodes;

public class CCTextureCache {
	private static CCTextureCache instance;

	public static CCTextureCache sharedTextureCache() {
		if (instance == null) {
			instance = new CCTextureCache();
		}
		return instance;
	}

	public void removeTexture(String name) {
	}
}
