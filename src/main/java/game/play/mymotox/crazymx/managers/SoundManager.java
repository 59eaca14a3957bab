/*
 * Plays short effects and longer sounds through the cocos2d SoundEngine, mapping small integer ids
 * to raw resources. The first getInstance call reads the music and sound switches from
 * PreferenceStore, with both defaulting to true, so PreferenceStore must already be initialized.
 * After that the switches are public static fields that callers may change directly. playEffect is
 * gated by soundEnabled and playEffectLooped by musicEnabled.
 */
package game.play.mymotox.crazymx.managers;

import game.play.mymotox.crazymx.R;
import game.play.mymotox.crazymx.common.Log2;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	
	/**
	 * Keys are effect ids and values are resource ids; the ids are not contiguous, and an id with
	 * no entry is only logged.
	 */
	private static Map sounds = null;
	
	private static SoundManager instance = null;
	
	public static boolean musicEnabled;
	public static boolean soundEnabled;
	
	private SoundManager() {
		sounds = new HashMap();
		
		sounds.put(0, R.raw.bike_brake_1);
		sounds.put(1, R.raw.bike_crash_1);
		
		sounds.put(7, R.raw.click1);
		sounds.put(8, R.raw.constant_speed1_2);
		
		sounds.put(10, R.raw.menu_music);
		sounds.put(12, R.raw.pain_2);
		sounds.put(13, R.raw.pain_3);
	}
	
	public static SoundManager getInstance() {
		if (instance == null) {
			musicEnabled = (Boolean)PreferenceStore.getInstance().getValue("ismusic", true);			
			soundEnabled = (Boolean)PreferenceStore.getInstance().getValue("issound", true);
			instance = new SoundManager();
		}
		return instance;
	}
	
	public void playEffect(int effect) {
		try {
			if (sounds.containsKey(effect) && soundEnabled) {
				int effectSource = (Integer)sounds.get(effect);
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effectSource);
			} else {
				Log2.debug("game","sound source null");
			}
		} catch (Exception e) {
			Log2.error("SoundManager", e);
		}
	}
	
	/**
	 * repeat is passed to the engine to choose whether the sound loops; unlike playEffect, this
	 * method has no try/catch around the engine call.
	 */
	public void playEffectLooped(int effect, boolean repeat) {
		if (sounds.containsKey(effect) && musicEnabled) {
			int effectSource = (Integer)sounds.get(effect);
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), effectSource, repeat);
		} else {
			Log2.debug("game", "sound source null");
		}
	}
	
	public void pauseAll() {
		SoundEngine.sharedEngine().pauseSound();
	}
	
	public void resumeAll() {
		SoundEngine.sharedEngine().resumeSound();
	}

}
