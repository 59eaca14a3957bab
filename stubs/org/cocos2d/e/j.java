// Stand-in for cocos2d-android's sprite frame: a blank placeholder that keeps its name.
package org.cocos2d.e;

public class j {
	public final String name;

	public j(String name) {
		this.name = name;
	}
}
