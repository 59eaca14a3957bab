/*
 * Fills the layer with one background sprite picked by the current stage number, so stage 2 loads
 * gamebg_2.png, centred at (400, 240), the middle of an 800x480 area.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class BackgroundLayer extends CCLayer {
    public static BackgroundLayer create() { return new BackgroundLayer(); }

    private BackgroundLayer() {
        String imageFile = String.format("gamebg_%d.png", StageManager.stage);
        CCSprite bg = CCSprite.sprite(imageFile);
        bg.setPosition(400.0f, 240.0f);
        addChild(bg);
    }
    
    @Override
    public void onExit() {
    	super.onExit();    	
    }
}
