/*
 * Builds the pause overlay: a three-item menu to resume, leave for the main menu, or toggle sound,
 * stacked around the screen centre. Two plain sprites with the sound-on and sound-off pictures sit
 * behind the toggle item, and only the one matching SoundManager.soundEnabled is visible; the
 * toggle flips that flag, saves it and swaps their visibility. Resuming and exiting both restart
 * the director first; resuming then removes this layer and tells the game layer to carry on.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class PauseLayer extends CacheLayer {
    public static PauseLayer create(GameLayer gameLayer) { return new PauseLayer(gameLayer); }
    
    private GameLayer gameLayer;
    
    private CCSprite sound;
    private CCSprite soundOn1;
    private CCSprite soundOff1;
    
    private CCSprite soundON;
    private CCSprite soundOff;

    private PauseLayer(GameLayer gameLayer) {
    	CGSize winSize = CCDirector.sharedDirector().winSize();
 
        CCSprite resume1 = CCSprite.sprite("resume_1.png", true);
        CCSprite resume2 = CCSprite.sprite("resume_2.png", true);
        
        CCSprite mainmenu1 = CCSprite.sprite("mainmenu_1.png", true);
        CCSprite mainmenu2 = CCSprite.sprite("mainmenu_2.png", true);
        
        // The _1 sprites are the state pictures drawn behind the menu; one of the _2 sprites is
        // picked below as the toggle item's selected image.
        soundON = CCSprite.sprite("soundon_1.png", true);
        soundOn1 = CCSprite.sprite("soundon_2.png", true);
        
        soundOff = CCSprite.sprite("soundoff_1.png", true);
        soundOff1 = CCSprite.sprite("soundoff_2.png", true);
        
        
        CCSprite transparent = CCSprite.sprite("transparent.png");
        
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
        

        // The selector strings must match the public method names of this class, since the menu
        // item calls them by name.
        CCMenuItem resume = CCMenuItemSprite.item(resume1, resume2, this, "ccstoContinue");
        CCMenuItem mainMenu = CCMenuItemSprite.item(mainmenu1, mainmenu2, this, "ccsexitToMenu");
        
        // The item's normal image is transparent, so the visible sound state comes from soundON or
        // soundOff drawn at the same spot.
        CCMenuItem soundItem = CCMenuItemSprite.item(transparent, sound, this, "ccsControlSound");
        
        resume.setAnchorPoint(0.5f, 0.0f);
        // Anchors stack the items 70 points apart: on an 800x480 window the resume bottom edge is
        // at y 310, main menu is centred at 240 and the sound item's top edge is at 170.
        resume.setPosition(winSize.width / 2, winSize.height / 2 + 70);
        
        mainMenu.setAnchorPoint(0.5f, 0.5f);
        mainMenu.setPosition(winSize.width / 2, winSize.height /2);
        
        soundItem.setAnchorPoint(0.5f, 1.0f);
        soundItem.setPosition(winSize.width / 2, winSize.height / 2 - 70);
        
        soundON.setAnchorPoint(0.5f, 1.0f);
        soundON.setPosition(winSize.width / 2, winSize.height / 2 - 70);
        
        soundOff.setAnchorPoint(0.5f, 1.0f);
        soundOff.setPosition(winSize.width / 2, winSize.height / 2 - 70);
        
        addChild(soundON);
        addChild(soundOff);
        
        
        
        final CCMenu menu = CCMenu.menu(resume, mainMenu, soundItem);
        // Placing the menu at the origin makes the item positions above plain screen coordinates.
        menu.setPosition(0, 0);
        menu.setAnchorPoint(0, 0);
        addChild(menu);

        this.gameLayer = gameLayer;
        Log2.debug("Pause", "PauseLayer");
    }
    
    public void ccsControlSound(Object sender) {
    	SoundManager.soundEnabled = !SoundManager.soundEnabled;
    	
    	// Saved under "issound" so the choice outlives this pause screen.
    	PreferenceStore.getInstance().putValue("issound", SoundManager.soundEnabled);
    	
    	soundON.setVisible(SoundManager.soundEnabled);
    	soundOff.setVisible(!SoundManager.soundEnabled);
    	
    	sound = SoundManager.soundEnabled ? soundOn1: soundOff1;
    }
   
    public void ccsexitToMenu(Object sender) {
    	// The director is resumed before the scene switch so the next scene does not start paused.
    	CCDirector.sharedDirector().resume();
        StageManager.getInstance().switchScene(0);
    }

    public void ccstoContinue(Object sender) {
        Log2.debug("Pause", "toContinue");
        CCDirector.sharedDirector().resume();
        // Cleanup also stops any actions and scheduled calls on this layer before the game
        // resumes.
        removeFromParentAndCleanup(true);
        gameLayer.resumeGame();
    }
}
