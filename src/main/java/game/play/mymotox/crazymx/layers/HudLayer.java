/*
 * Shows the ride's elapsed time and a pause button over the game. Its update adds each frame's dt
 * to the static elapsedTime only between start and stop, and redraws it as seconds and hundredths.
 * The pause button pauses the director, marks the game layer paused and adds a pause layer as a
 * child.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.common.Log2;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGSize;

public class HudLayer extends CCLayer {
	public static HudLayer create(GameLayer gameLayer) { return new HudLayer(gameLayer); }

	/**
	 * Static, so it is shared by all instances and kept across rides until start sets it back to
	 * 0.
	 */
	public static float elapsedTime = 0;

	private GameLayer gameLayer;
	private CCBitmapFontAtlas timerUi;
	private boolean started;

	private HudLayer(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
		CGSize winSize = CCDirector.sharedDirector().winSize();

		// The initial text has the same shape as the format used in update.
		timerUi = CCBitmapFontAtlas.bitmapFontAtlas("0000.00", "numbers.fnt");
		// Anchored at its top-left corner, 10 px in from the screen's top-left.
		timerUi.setAnchorPoint(0, 1);
		timerUi.setPosition(10, winSize.height - 10);
		addChild(timerUi);

		CCSprite pause1 = CCSprite.sprite("pause_1.png", true);
		CCSprite pause2 = CCSprite.sprite("pause_2.png", true);
		CCMenuItem pause = CCMenuItemSprite.item(pause1, pause2, this, "ccspause");
		pause.setAnchorPoint(1, 1);
		pause.setPosition(winSize.width - 10, winSize.height - 10);
		CCMenu menu = CCMenu.menu(pause);
		menu.setPosition(0, 0);
		addChild(menu);

		// Update runs every frame, but time only counts after start.
		scheduleUpdate();
	}

	public void start() {
		elapsedTime = 0;
		started = true;
	}

	public void stop() {
		started = false;
	}

	@Override
	public void update(float dt) {
		if (started) {
			elapsedTime += dt;
			// Truncates to hundredths: 12.349 s gives 1234, shown as "0012.34"; past 9999.99 s the
			// seconds field grows wider than four digits.
			timerUi.setString(String.format("%04d.%02d", (int)(elapsedTime * 100) / 100, (int)(elapsedTime * 100) % 100));
		}
	}

	public void ccspause(Object sender) {
		Log2.debug("Hud", "pause");
		// Pausing the director here makes the activity's onPause record it, so leaving and
		// returning to the app keeps the game paused.
		CCDirector.sharedDirector().pause();
		gameLayer.pauseGame();
		addChild(PauseLayer.create(gameLayer));
	}
}
