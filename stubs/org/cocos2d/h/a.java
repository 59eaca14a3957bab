// Stand-in for cocos2d-android's sound engine: no sound device, so nothing plays. It keeps the
// looping music, whether it is paused, and the last effect, so that a run can read them.
package org.cocos2d.h;

import android.content.Context;

public class a {
	private static a instance;

	public int music;
	public boolean looping;
	public boolean paused;
	public int lastEffect;

	public static a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	/** plays an effect once */
	public void a(Context context, int resId) {
		lastEffect = resId;
	}

	/** plays music, looping or not */
	public void a(Context context, int resId, boolean loop) {
		music = resId;
		looping = loop;
		paused = false;
	}

	/** pauses the sound */
	public void b() {
		paused = true;
	}

	/** resumes the sound */
	public void c() {
		paused = false;
	}
}
