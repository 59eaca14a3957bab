// Stand-in for cocos2d-android's texture cache: no texture is loaded, so none is removed.
package org.cocos2d.e;

public class m {
	private static m instance;

	public static m a() {
		if (instance == null) {
			instance = new m();
		}
		return instance;
	}

	public void b(String name) {
	}
}
