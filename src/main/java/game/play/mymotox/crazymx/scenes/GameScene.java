/*
 * Assembles the play scene. It loads four sprite sheets and registers itself as AppConfig's
 * control listener. It then adds background, overlay, play, HUD and control layers in that order
 * and starts the HUD. As the listener it answers control queries from the control layer: start
 * resets the play layer, stop broadcasts an intent and restarts the game scene, and pause shows
 * the win layer and stops the HUD. On exit it frees the sprite sheets unless StageManager's
 * current scene is the game again.
 */
package game.play.mymotox.crazymx.scenes;

import android.content.Intent;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.common.ControlListener;
import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.controls.ControlType;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.layers.BackgroundLayer;
import game.play.mymotox.crazymx.layers.ControlLayer;
import game.play.mymotox.crazymx.layers.GameLayer;
import game.play.mymotox.crazymx.layers.GameWinLayer;
import game.play.mymotox.crazymx.layers.HudLayer;
import game.play.mymotox.crazymx.layers.OverlayLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class GameScene extends CCScene implements ControlListener {

	private GameLayer playLayer;
	private ControlLayer controlLayer;
	private HudLayer hudLayer;

	private GameScene() {
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.addSpriteFrames("crazymxpause.plist");
		cache.addSpriteFrames("rider.plist");
		cache.addSpriteFrames("crazymxsuccess.plist");
		cache.addSpriteFrames("gamebg.plist");
		// isActive and getDegree use controlLayer, which is assigned further down, so control
		// queries work only after this constructor has finished.
		AppConfig.listener = this;
		addChild(BackgroundLayer.create());
		playLayer = GameLayer.create();
		// Children added earlier at the same z order draw underneath, so the overlay sits below
		// the play layer, with the HUD and controls above it.
		addChild(OverlayLayer.create(playLayer));
		addChild(playLayer);
		hudLayer = HudLayer.create(playLayer);
		addChild(hudLayer);
		controlLayer = ControlLayer.create(playLayer);
		addChild(controlLayer);
		// startGame uses hudLayer, so this call must stay after the HUD is created.
		startGame();
	}

	public static GameScene create() {
		return new GameScene();
	}

	@Override
	public void start() {
		playLayer.reset();
	}

	@Override
	public boolean isActive(ControlType type) {
		return controlLayer.isPressed(type);
	}

	@Override
	public int getDegree(ControlType type) {
		return controlLayer.getInput(type);
	}

	@Override
	public void stop() {
		Intent intent = new Intent("com.ebrothers.motox.inads");
		CCDirector.sharedDirector().getActivity().sendBroadcast(intent);
		StageManager.getInstance().restartGame();
	}

	@Override
	public void pause() {
		Log2.debug("GameScene", "###########gameWin!!!!");
		GameWinLayer gameWinLayer = GameWinLayer.create();
		hudLayer.addChild(gameWinLayer);
		stopGame();
	}

	public void startGame() {
		hudLayer.start();
	}

	public void stopGame() {
		hudLayer.stop();
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();
		// On first use this creates StageManager with currentScene 0, so the check below then
		// frees the caches.
		StageManager.getInstance();
		// sprite sheets stay cached when the game scene is entered again
		if (StageManager.currentScene != 2) {
			CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("crazymxpause.plist");
			CCTextureCache.sharedTextureCache().removeTexture("crazymxpause.png");
			CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("rider.plist");
			CCTextureCache.sharedTextureCache().removeTexture("rider.png");
			CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("crazymxsuccess.plist");
			CCTextureCache.sharedTextureCache().removeTexture("crazymxsuccess.png");
			CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("gamebg.plist");
			CCTextureCache.sharedTextureCache().removeTexture("gamebg.png");
		}
	}
}
