/*
 * Builds the land display scene from crazymxshowland.ccb, which StageManager opens as scene 1, and
 * holds three public static slot numbers, 1 to 3.
 */
package game.play.mymotox.crazymx.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class ShowLandScene {

	public static int SLOT_ONE = 1;

	public static int SLOT_TWO = 2;

	public static int SLOT_THREE = 3;

	public static CCScene createScene() {
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile("crazymxshowland.ccb");
		return scene;
	}
}
