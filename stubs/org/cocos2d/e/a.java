// Stand-in for cocos2d-android's animation: frames shown one after another, each for its delay.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

public class a {
	private final float delay;
	private final List<j> frames;

	private a(float delay, List<j> frames) {
		this.delay = delay;
		this.frames = new ArrayList<>(frames);
	}

	public static a a(String name, float delay) {
		return new a(delay, new ArrayList<>());
	}

	public static a a(String name, ArrayList<j> frames) {
		return new a(0, frames);
	}

	public void a(j frame) {
		frames.add(frame);
	}

	public float getDelay() {
		return delay;
	}

	public List<j> getFrames() {
		return frames;
	}
}
