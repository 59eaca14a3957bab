/*
 * Builds the end-of-level win screen: a banner pinned to the top edge, the run time shown in a
 * bitmap font at three times its size, and a row of three sprite buttons below the banner. The
 * time is read once from HudLayer.elapsedTime in the constructor, so the screen shows whatever
 * that value held when create() ran. Each button names its callback by string, and the three
 * callbacks hand off to the StageManager singleton to restart the level, advance to the next one,
 * or switch to scene 0.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGSize;

public class GameWinLayer extends CacheLayer {
	
	private CCBitmapFontAtlas timerUi3;
	
	public GameWinLayer() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		
		CCSprite congratulations = CCSprite.sprite("congratulations.png", true);
		
		CCSprite nextLevel1 = CCSprite.sprite("nextlevel_1.png", true);
		CCSprite nextLevel2 = CCSprite.sprite("nextlevel_2.png", true);
		
		CCSprite replay1 = CCSprite.sprite("replay_1.png", true);
		CCSprite replay2 = CCSprite.sprite("replay_2.png", true);
		
		CCSprite mainMenu1 = CCSprite.sprite("mainmenu_1.png", true);
		CCSprite mainMenu2 = CCSprite.sprite("mainmenu_2.png", true);
		
		timerUi3 = CCBitmapFontAtlas.bitmapFontAtlas("0000.00", "numbers.fnt");
		// Works in hundredths of a second so one integer can be split into whole seconds and a
		// two-digit fraction: 12.345 s gives 1234, then 1234 / 100 = 12 and 1234 % 100 = 34,
		// printed as "0012.34".
		String str = String.format("%04d.%02d", (int)(HudLayer.elapsedTime * 100) / 100, (int)(HudLayer.elapsedTime * 100) % 100);
		timerUi3.setString(str);
		timerUi3.setScale(3);
		

		congratulations.setAnchorPoint(0.5f, 1);
		congratulations.setPosition(winSize.width / 2, winSize.height);
		addChild(congratulations);
		
		timerUi3.setAnchorPoint(0.5f, 0.5f);
		// Placed 70 px right of centre, and 20 px below the banner's vertical middle.
		timerUi3.setPosition(winSize.width / 2 + 70, winSize.height - congratulations.getContentSize().height / 2 - 20);

		
		// The callback strings must match the public method names below exactly, or the buttons
		// will not call them.
		CCMenuItem replayItem = CCMenuItemSprite.item(replay1, replay2, this, "ccstoContinue");
		CCMenuItem nextItem = CCMenuItemSprite.item(nextLevel1, nextLevel2, this, "ccstoNext");
		CCMenuItem mainMenuItem = CCMenuItemSprite.item(mainMenu1, mainMenu2, this, "ccsexitToMenu");
		CCMenu menu = CCMenu.menu(replayItem,nextItem,mainMenuItem);
		replayItem.setAnchorPoint(1, 1);
		
		// All three items hang from the banner's bottom edge and are shifted 20 px left. Replay's
		// right edge and main menu's left edge sit half a next-level width either side of centre,
		// so they flank the centred next item.
		replayItem.setPosition(winSize.width / 2 - nextLevel1.getContentSize().width / 2 - 20, winSize.height - congratulations.getContentSize().height);
		nextItem.setAnchorPoint(0.5f, 1);
		nextItem.setPosition(winSize.width / 2 - 20, winSize.height - congratulations.getContentSize().height);
		mainMenuItem.setAnchorPoint(0, 1);
		mainMenuItem.setPosition(winSize.width / 2 + nextLevel1.getContentSize().width / 2 - 20, winSize.height - congratulations.getContentSize().height);
		// With the menu at the origin, the item positions set above act as layer coordinates.
		menu.setAnchorPoint(0,0);
		menu.setPosition(0, 0);
		
		addChild(menu);

		addChild(timerUi3);
	}
	
	public static GameWinLayer create() {
		return new GameWinLayer();
	}
	
	public void ccsexitToMenu(Object sender) {
		StageManager.getInstance().switchScene(0);
	}

	public void ccstoContinue(Object sender) {
		StageManager.getInstance().restartGame();
	}

	public void ccstoNext(Object sender) {
		StageManager.getInstance().nextLevel();
	}
}
