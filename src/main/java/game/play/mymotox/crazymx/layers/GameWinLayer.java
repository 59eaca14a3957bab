package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.opengl.CCBitmapFontAtlas;

public class GameWinLayer extends CacheLayer {
	
	private CCBitmapFontAtlas timerUi3;
	
	public GameWinLayer() {
		org.cocos2d.j.g cs = org.cocos2d.e.c.e().f();
		
		org.cocos2d.e.i congratulations = org.cocos2d.e.i.a("congratulations.png", true);
		
		org.cocos2d.e.i nextLevel1 = org.cocos2d.e.i.a("nextlevel_1.png", true);
		org.cocos2d.e.i nextLevel2 = org.cocos2d.e.i.a("nextlevel_2.png", true);
		
		org.cocos2d.e.i replay1 = org.cocos2d.e.i.a("replay_1.png", true);
		org.cocos2d.e.i replay2 = org.cocos2d.e.i.a("replay_2.png", true);
		
		org.cocos2d.e.i mainMenu1 = org.cocos2d.e.i.a("mainmenu_1.png", true);
		org.cocos2d.e.i mainMenu2 = org.cocos2d.e.i.a("mainmenu_2.png", true);
		
		timerUi3 = CCBitmapFontAtlas.bitmapFontAtlas("0000.00", "numbers.fnt");
		String str = String.format("%04d.%02d", (int)(HudLayer.elapsedTime * 100) / 100, (int)(HudLayer.elapsedTime * 100) % 100);
		timerUi3.setString(str);
		timerUi3.setScale(3);
		

		congratulations.setAnchorPoint(0.5f, 1);
		congratulations.setPosition(cs.a / 2, cs.b);
		addChild(congratulations);
		
		timerUi3.setAnchorPoint(0.5f, 0.5f);
		timerUi3.setPosition(cs.a / 2 + 70, cs.b - congratulations.getContentSize().b / 2 - 20);

		
		org.cocos2d.d.c rpi = org.cocos2d.d.d.a(replay1, replay2, this, "ccstoContinue");
		org.cocos2d.d.c nxi = org.cocos2d.d.d.a(nextLevel1, nextLevel2, this, "ccstoNext");
		org.cocos2d.d.c mni = org.cocos2d.d.d.a(mainMenu1, mainMenu2, this, "ccsexitToMenu");
		org.cocos2d.d.a menu = org.cocos2d.d.a.a(rpi,nxi,mni);
		rpi.setAnchorPoint(1, 1);
		
		rpi.setPosition(cs.a / 2 - nextLevel1.getContentSize().a / 2 - 20, cs.b - congratulations.getContentSize().b);
		nxi.setAnchorPoint(0.5f, 1);
		nxi.setPosition(cs.a / 2 - 20, cs.b - congratulations.getContentSize().b);
		mni.setAnchorPoint(0, 1);
		mni.setPosition(cs.a / 2 + nextLevel1.getContentSize().a / 2 - 20, cs.b - congratulations.getContentSize().b);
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
