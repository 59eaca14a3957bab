package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;

public class PauseLayer extends CacheLayer {
    public static PauseLayer create(GameLayer gameLayer) { return new PauseLayer(gameLayer); }
    
    private GameLayer gameLayer;
    
    private org.cocos2d.e.i sound;
    private org.cocos2d.e.i soundOn1;
    private org.cocos2d.e.i soundOff1;
    
    private org.cocos2d.e.i soundON;
    private org.cocos2d.e.i soundOff;

    private PauseLayer(GameLayer gameLayer) {
    	org.cocos2d.j.g s = org.cocos2d.e.c.e().f();
 
        org.cocos2d.e.i resume1 = org.cocos2d.e.i.a("resume_1.png", true);
        org.cocos2d.e.i resume2 = org.cocos2d.e.i.a("resume_2.png", true);
        
        org.cocos2d.e.i mainmenu1 = org.cocos2d.e.i.a("mainmenu_1.png", true);
        org.cocos2d.e.i mainmenu2 = org.cocos2d.e.i.a("mainmenu_2.png", true);
        
        soundON = org.cocos2d.e.i.a("soundon_1.png", true);
        soundOn1 = org.cocos2d.e.i.a("soundon_2.png", true);
        
        soundOff = org.cocos2d.e.i.a("soundoff_1.png", true);
        soundOff1 = org.cocos2d.e.i.a("soundoff_2.png", true);
        
        
        org.cocos2d.e.i transparent = org.cocos2d.e.i.b("transparent.png");
        
        if(SoundManager.soundEnabled){
        	System.out.println("isSound");
        	soundOff.setVisible(false);
        	sound = soundOn1; 
        }
        else{
        	System.out.println("!!!!!!!!isSound");
        	soundON.setVisible(false);
        	sound = soundOff1;
        }
        

        org.cocos2d.d.c resume = org.cocos2d.d.d.a(resume1, resume2, this, "ccstoContinue");
        org.cocos2d.d.c mainMenu = org.cocos2d.d.d.a(mainmenu1, mainmenu2, this, "ccsexitToMenu");
        
        org.cocos2d.d.c soundS = org.cocos2d.d.d.a(transparent, sound, this, "ccsControlSound");
        
        resume.setAnchorPoint(0.5f, 0.0f);
        resume.setPosition(s.a / 2, s.b / 2 + 70);
        
        mainMenu.setAnchorPoint(0.5f, 0.5f);
        mainMenu.setPosition(s.a / 2, s.b /2);
        
        soundS.setAnchorPoint(0.5f, 1.0f);
        soundS.setPosition(s.a / 2, s.b / 2 - 70);
        
        soundON.setAnchorPoint(0.5f, 1.0f);
        soundON.setPosition(s.a / 2, s.b / 2 - 70);
        
        soundOff.setAnchorPoint(0.5f, 1.0f);
        soundOff.setPosition(s.a / 2, s.b / 2 - 70);
        
        addChild(soundON);
        addChild(soundOff);
        
        
        
        final org.cocos2d.d.a menu = org.cocos2d.d.a.a(resume, mainMenu, soundS);
        menu.setPosition(0, 0);
        menu.setAnchorPoint(0, 0);
        addChild(menu);

        this.gameLayer = gameLayer;
        Log2.debug("Pause", "PauseLayer");
    }
    
    public void ccsControlSound(Object sender) {
    	SoundManager.soundEnabled = !SoundManager.soundEnabled;
    	
    	PreferenceStore.getInstance().putValue("issound", SoundManager.soundEnabled);
    	
    	soundON.setVisible(SoundManager.soundEnabled);
    	soundOff.setVisible(!SoundManager.soundEnabled);
    	
    	sound = SoundManager.soundEnabled ? soundOn1: soundOff1;
    }
   
    public void ccsexitToMenu(Object sender) {
    	org.cocos2d.e.c.e().n();
        StageManager.getInstance().switchScene(0);
    }

    public void ccstoContinue(Object sender) {
        Log2.debug("Pause", "toContinue");
        org.cocos2d.e.c.e().n();
        removeFromParentAndCleanup(true);
        gameLayer.resumeGame();
    }
}
