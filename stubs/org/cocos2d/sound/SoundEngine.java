// Stand-in for cocos2d-android's sound engine: no sound device, so nothing plays. It keeps the
// looping music, whether it is paused, and the last effect, so that a run can read them.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static SoundEngine instance;

	public int music;
	public boolean looping;
	public boolean paused;
	public int lastEffect;

	public static SoundEngine sharedEngine() {
		if (instance == null) {
			instance = new SoundEngine();
		}
		return instance;
	}

	/** plays an effect once */
	public void playEffect(Context context, int resId) {
		// Only the id is kept; the library plays the sound.
		lastEffect = resId;
	}

	/** plays music, looping or not */
	public void playSound(Context context, int resId, boolean loop) {
		music = resId;
		looping = loop;
		paused = false;
	}

	/** pauses the sound */
	public void pauseSound() {
		paused = true;
	}

	/** resumes the sound */
	public void resumeSound() {
		paused = false;
	}
}
