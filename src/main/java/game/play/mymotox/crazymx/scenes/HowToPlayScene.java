/*
 * Builds the how-to-play scene from the hplay.ccb node graph; StageManager opens it as scene 3.
 */
package game.play.mymotox.crazymx.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class HowToPlayScene {
	
	public static CCScene createScene() {
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile("hplay.ccb");
		return scene;
	}
}
