/*
 * Logs a debug line and builds the island selection scene from crazymxselectland.ccb; StageManager
 * opens it as scene 5, including after the last level of a stage.
 */
package game.play.mymotox.crazymx.scenes;

import game.play.mymotox.crazymx.common.Log2;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class SelectIslandScene {

	public static CCScene createScene() {
		Log2.debug("SelectIslandScene", "SelectIslandScene");
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile("crazymxselectland.ccb");
		return scene;
	}
}
