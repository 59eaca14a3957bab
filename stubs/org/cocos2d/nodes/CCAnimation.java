// Stand-in for cocos2d-android's animation: frames shown one after another, each for its delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final float delay;
	private final List<CCSpriteFrame> frames;

	private CCAnimation(float delay, List<CCSpriteFrame> frames) {
		this.delay = delay;
		this.frames = new ArrayList<>(frames);
	}

	/**
	 * This ignores the name, which cocos2d-android's CCAnimation keeps as the animation's name.
	 */
	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(delay, new ArrayList<>());
	}

	public static CCAnimation animation(String name, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(0, frames);
	}

	public void addFrame(CCSpriteFrame frame) {
		frames.add(frame);
	}

	public float getDelay() {
		return delay;
	}

	public List<CCSpriteFrame> getFrames() {
		return frames;
	}
}
