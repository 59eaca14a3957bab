/*
 * Runs a three-page how-to-play screen. The constructor loads the gamehplay sprite frames, and
 * onExit releases those frames and the gamehplay texture. Each page is a layer paired with a menu,
 * and three private setters show or hide a page by toggling layer visibility and menu touch
 * together; a null layer or menu is skipped. The button callbacks move between pages: next goes
 * 1→2→3, previous goes back one page, and close or done returns to scene 0. Every button plays
 * sound effect 7.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.common.Log2;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class HplayLayer extends CacheLayer {

    private CCMenu howToPlayLayerMenu;
    private CCMenu howToPlayLayerSecondMenu;
    private CCMenu howToPlayLayerThreeMenu;

    private CCLayer howToPlayLayer;

    private CCLayer howToPlaySecondLayer;

    private CCLayer howToPlayThreeLayer;
	
	public HplayLayer() {
		cache.addSpriteFrames("gamehplay.plist");

	}
	
    /**
     * Hiding the layer and disabling its menu's touch together keeps hidden buttons from reacting
     * to taps. The second and third page setters follow the same rule.
     */
    private void setHowToPlayVisible(boolean visible) {

        if (howToPlayLayer != null) {
            howToPlayLayer.setVisible(visible);

        }
        if (howToPlayLayerMenu != null) {
            howToPlayLayerMenu.setIsTouchEnabled(visible);
        }
    }

    private void setSecondPageVisible(boolean visible) {
        
        if (howToPlayLayerSecondMenu != null) {
            howToPlayLayerSecondMenu.setIsTouchEnabled(visible);
        }
        if(howToPlaySecondLayer != null){
            howToPlaySecondLayer.setVisible(visible);
        }
    }

    private void setThirdPageVisible(boolean visible) {

            if(howToPlayThreeLayer != null){
            howToPlayThreeLayer.setVisible(visible);
        }
        if (howToPlayLayerThreeMenu != null) {
            howToPlayLayerThreeMenu.setIsTouchEnabled(visible);
        }
    }
	
	public void ccsHplayCloseButton(Object sender) {
        Log2.debug("game", "howToPlayLayerCloseButton");
        StageManager.getInstance().switchScene(0);
        SoundManager.getInstance().playEffect(7);
    }
    
	public void ccsHplayNextButtom(Object sender){
        Log2.debug("game", "howToPlayLayerNextButton");
        // The second page is shown before the first is hidden, so the screen is never left with no
        // page visible.
        setSecondPageVisible(true);
        setHowToPlayVisible(false);
        SoundManager.getInstance().playEffect(7);
    }
	
	public void ccsHplaySecondMenuNextButton(Object sender) {
        Log2.debug("game", "howToPlaySecondMenuNextButton");
        setSecondPageVisible(false);
        setThirdPageVisible(true);
        SoundManager.getInstance().playEffect(7);
    }
	
	public void ccsHplaySecondMenuPreviowsButton(Object sender) {
        Log2.debug("game", "howToPlaySecondMenuPreviowsButton");
        setSecondPageVisible(false);
        setHowToPlayVisible(true);
        SoundManager.getInstance().playEffect(7);
    }
	
	/**
	 * The third page is hidden before the scene switch, so its menu stops taking touches as the
	 * screen leaves.
	 */
	public void ccsHplayThreeMenuDoneButton(Object sender) {
        Log2.debug("game", "howToPlayThreeMenuDoneButton");
        setThirdPageVisible(false);
        StageManager.getInstance().switchScene(0);
        SoundManager.getInstance().playEffect(7);
    }
	
	public void ccsHplayThreeMenuPreviowsButton(Object sender) {
        Log2.debug("game", "howToPlayThreeMenuPreviowsButton");
        setThirdPageVisible(false);
        setSecondPageVisible(true);
        SoundManager.getInstance().playEffect(7);
    }
	
	/**
	 * The frames and texture are removed only after super.onExit(), so the shared caches no longer
	 * hold this screen's atlas once it has left.
	 */
	@Override
	public void onExit() {
		super.onExit();
		
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("gamehplay.plist");
		
		CCTextureCache.sharedTextureCache().removeTexture("gamehplay.png");
		
	}
}
