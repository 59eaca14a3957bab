// Stand-in for cocos2d-android's sprite frame cache. No sprite sheet ships or is read:
// each named frame is a blank placeholder, made when it is first asked for.
package org.cocos2d.e;

import java.util.HashMap;
import java.util.Map;

public class k {
	private static k instance;

	private final Map<String, j> frames = new HashMap<>();

	public static k a() {
		if (instance == null) {
			instance = new k();
		}
		return instance;
	}

	/** adds a sheet's frames: none is read */
	public void a(String plist) {
	}

	/** removes a sheet's frames: none was read */
	public void b(String plist) {
	}

	public j c(String name) {
		return frames.computeIfAbsent(name, j::new);
	}
}
