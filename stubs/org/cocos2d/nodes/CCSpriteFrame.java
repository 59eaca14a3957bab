// Stand-in for cocos2d-android's sprite frame: a blank placeholder that keeps its name.
package org.cocos2d.nodes;

public class CCSpriteFrame {
	public final String name;

	public CCSpriteFrame(String name) {
		this.name = name;
	}
}
