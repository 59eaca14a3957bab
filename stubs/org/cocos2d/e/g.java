// Stand-in for cocos2d-android's node interface under its short name, as MapScrollAction follows it.
package org.cocos2d.e;

public interface g {
	boolean isRunning();

	org.cocos2d.j.e getPosition();
}
