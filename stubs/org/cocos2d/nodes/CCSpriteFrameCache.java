// Stand-in for cocos2d-android's sprite frame cache. No sprite sheet ships or is read:
// each named frame is a blank placeholder, made when it is first asked for.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

public class CCSpriteFrameCache {
	private static CCSpriteFrameCache instance;

	private final Map<String, CCSpriteFrame> frames = new HashMap<>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (instance == null) {
			instance = new CCSpriteFrameCache();
		}
		return instance;
	}

	/** adds a sheet's frames: none is read */
	public void addSpriteFrames(String plist) {
	}

	/** removes a sheet's frames: none was read */
	public void removeSpriteFramesFromFile(String plist) {
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		// An unknown name gives a new blank frame here; the library gives null.
		return frames.computeIfAbsent(name, CCSpriteFrame::new);
	}
}
