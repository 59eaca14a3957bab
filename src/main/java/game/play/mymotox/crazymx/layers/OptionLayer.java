/*
 * Options screen that toggles music and sound. The on/off state lives in the static flags
 * SoundManager.musicEnabled and soundEnabled, and is saved to PreferenceStore under "ismusic" and
 * "issound". Each setting has an on sprite and an off sprite, and exactly one of each pair is made
 * visible. onEnter sets the sprites from the stored values, defaulting to enabled when nothing is
 * stored, and each toggle updates its sprites right away. Close returns to scene 0, play switches
 * to scene 2, and onExit releases the crazymxoption frames and texture.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.common.Log2;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class OptionLayer extends CacheLayer {

	private CCSprite sound_off;
	private CCSprite sound_on;
	private CCSprite music_off;
	private CCSprite music_on;
	
	public OptionLayer() {
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("crazymxoption.plist");

		Log2.debug("OptionLayer", "OptionLayer");
	}
	
	/**
	 * Flips the flag, then pauses or resumes all audio to match it, saves the new value, plays the
	 * click and swaps the sprites. For example, with music on, one tap sets the flag to false,
	 * calls pauseAll, stores false and shows music_off.
	 */
	public void ccsmusicControl(Object sender){
		Log2.debug("music", "*****");
		
		SoundManager.musicEnabled = !SoundManager.musicEnabled;
		
		if(SoundManager.musicEnabled){
			SoundManager.getInstance().resumeAll();
		}else{
			SoundManager.getInstance().pauseAll();
		}
		PreferenceStore.getInstance().putValue("ismusic", SoundManager.musicEnabled);
		
		SoundManager.getInstance().playEffect(7);
		
		music_off.setVisible(!SoundManager.musicEnabled);
		music_on.setVisible(SoundManager.musicEnabled);
	}
	
	public void ccsoptionLayerFirstCloseButton(Object sender){
		Log2.debug("game", "optionLayerFirstCloseButton");
		
		StageManager.getInstance().switchScene(0);
		SoundManager.getInstance().playEffect(7);
	}
	
	public void ccsplay(Object sender){
		Log2.debug("game", "play");
		
		SoundManager.getInstance().playEffect(7);
		
		StageManager.getInstance().switchScene(2);
	}
	
	public void ccssoundControl(Object sender){
		Log2.debug("sound", "*****");
		
		// The click is played while soundEnabled still holds its old value, before the flip.
		SoundManager.getInstance().playEffect(7);
		
		SoundManager.soundEnabled = !SoundManager.soundEnabled;
		
		PreferenceStore.getInstance().putValue("issound", SoundManager.soundEnabled);
		
		sound_off.setVisible(!SoundManager.soundEnabled);
		sound_on.setVisible(SoundManager.soundEnabled);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		
		// The sprites follow the stored preference, not the SoundManager flags, and the default of
		// true shows "on" when no value has been saved yet.
		sound_off.setVisible(!(Boolean) PreferenceStore.getInstance().getValue("issound", true));
		sound_on.setVisible((Boolean) PreferenceStore.getInstance().getValue("issound", true));
		
		music_off.setVisible(!(Boolean) PreferenceStore.getInstance().getValue("ismusic", true));
		music_on.setVisible((Boolean) PreferenceStore.getInstance().getValue("ismusic", true));
	}
	
	@Override
	public void onExit() {
		super.onExit();
		
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("crazymxoption.plist");
				
		CCTextureCache.sharedTextureCache().removeTexture("crazymxoption.png");
	}
	
}
