/*
 * Main menu screen. The constructor loads the crazymxmenu sprite frames and starts looped sound
 * effect 10, and onExit releases those frames and that texture. Each button callback plays click
 * effect 7 and then switches scene by number: 3 for how to play, 4 for options, 5 for both play
 * and practice. The more-games button instead opens AppConfig.marketSearchUrl in another app, and
 * the rate button posts a RateRunnable to the Android UI thread.
 */
package game.play.mymotox.crazymx.layers;

import android.content.Intent;
import android.net.Uri;

import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.common.Log2;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class MMenuLayer  extends CacheLayer{
	
	public MMenuLayer(){
		cache.addSpriteFrames("crazymxmenu.plist");

		SoundManager.getInstance().playEffectLooped(10, true);
	}
	
	public void ccshowToPlay(Object sender) {
		Log2.debug("game", "howToPlay");
		
		StageManager.getInstance().switchScene(3);
		
		SoundManager.getInstance().playEffect(7);
	}
	
	public void ccsmoregame(Object sender) {
		Log2.debug("game", "more");
		
		SoundManager.getInstance().playEffect(7);
		
		// ACTION_VIEW with a parsed URI lets Android choose the app that handles the URL. The
		// intent is only started when the director holds an activity.
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketSearchUrl));
		
		if(CCDirector.sharedDirector().getActivity() != null){
			CCDirector.sharedDirector().getActivity().startActivity(myIntent);
		}
	}
	
	public void ccsoptions(Object sender) {
		Log2.debug("game", "options");
		
		SoundManager.getInstance().playEffect(7);
		
		StageManager.getInstance().switchScene(4);
	}
	
	public void ccsplay(Object sender) {
		Log2.debug("game", "play");
		
		SoundManager.getInstance().playEffect(7);
		
		StageManager.getInstance().switchScene(5);
	}
	
	// SAME CALLBACK...
	public void ccspractice(Object sender) {
		Log2.debug("game", "practice");
		
		SoundManager.getInstance().playEffect(7);
		
		StageManager.getInstance().switchScene(5);
	}
	
	public void ccsrateing(Object sender) {
		Log2.debug("game", "rate");
		
		SoundManager.getInstance().playEffect(7);
		
		if(CCDirector.sharedDirector().getActivity() != null){
			// Posting with runOnUiThread lets RateRunnable do its UI work on Android's main
			// thread, whichever thread delivers this callback.
			CCDirector.sharedDirector().getActivity().runOnUiThread(new RateRunnable(this));
		}
	}
	
	@Override
	public void onExit() {
		super.onExit();

        CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("crazymxmenu.plist");
		 
		 CCTextureCache.sharedTextureCache().removeTexture("crazymxmenu.png");
	}
	
	
}
