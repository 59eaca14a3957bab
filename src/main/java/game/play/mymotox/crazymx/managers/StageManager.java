/*
 * Tracks the current stage and level, keeps the highest passed level per stage in PreferenceStore,
 * and switches between the game's scenes by number. switchScene remembers the previous scene
 * number, replaces the running scene through CCDirector, and broadcasts an intent saying whether
 * ads show and at which location code. The scene numbers are 0 menu, 1 land display, 2 game, 3
 * how-to-play, 4 options and 5 island selection. nextLevel moves through a stage up to level 9 and
 * then opens island selection.
 */
package game.play.mymotox.crazymx.managers;

import android.content.Intent;

import game.play.mymotox.crazymx.scenes.GameScene;
import game.play.mymotox.crazymx.scenes.HowToPlayScene;
import game.play.mymotox.crazymx.scenes.MenuScene;
import game.play.mymotox.crazymx.scenes.OptionScene;
import game.play.mymotox.crazymx.scenes.SelectIslandScene;
import game.play.mymotox.crazymx.scenes.ShowLandScene;

import org.cocos2d.nodes.CCDirector;

public class StageManager {

	private static StageManager instance = null;

	public static int stage = 1;

	public static int level = 1;

	public static int currentScene;

	public static int previousScene;

	public static StageManager getInstance() {
		if (instance == null) {
			instance = new StageManager();
			currentScene = 0;
			previousScene = 0;
		}
		return instance;
	}

	/**
	 * Only raises the stored value: with 4 stored, passing 3 keeps 4 and passing 5 writes 5; a
	 * missing key reads as 1.
	 */
	private void recordPassed(int level) {
		String stagePrefKey = stagePrefKey(stage);
		if (((Integer)PreferenceStore.getInstance().
				getValue(stagePrefKey, 1)).intValue() < level) {
			PreferenceStore.getInstance().putValue(stagePrefKey, level);
		}
	}

	/**
	 * Any stage outside 1 to 3 falls back to the stage 1 key.
	 */
	public String stagePrefKey(int stage) {
		String key = "motor_stagepassed_1";
		switch (stage) {
		case 1:
			key = "motor_stagepassed_1";
			break;
		case 2:
			key = "motor_stagepassed_2";
			break;
		case 3:
			key = "motor_stagepassed_3";
			break;
		}
		return key;
	}

	/**
	 * Both extras are strings: "1" or "0" under isShow, and location under gravity.
	 */
	public void sendAdBroadcast(boolean isShow, String location) {
		Intent intent = new Intent("com.ebrothers.motox.ads");
		if (isShow) {
			intent.putExtra("isShow", "1");
		} else {
			intent.putExtra("isShow", "0");
		}
		intent.putExtra("gravity", location);
		CCDirector.sharedDirector().getActivity().sendBroadcast(intent);
	}

	public void nextLevel() {
		// From level 8 the level becomes 9, 9 is recorded and the game scene restarts; at level 9
		// the level stays 9 and island selection opens.
		if (level < 9) {
			level++;
			recordPassed(level);
			switchScene(2);
		} else {
			recordPassed(level);
			switchScene(5);
		}
	}

	public void switchScene(int scene) {
		// previousScene is overwritten on every switch, so it holds only one step of history.
		previousScene = currentScene;
		currentScene = scene;
		switch (currentScene) {
		case 0:
			CCDirector.sharedDirector().replaceScene(MenuScene.createScene());
			sendAdBroadcast(true, "1");
			break;
		case 1:
			CCDirector.sharedDirector().replaceScene(ShowLandScene.createScene());
			sendAdBroadcast(true, "0");
			break;
		case 2:
			CCDirector.sharedDirector().replaceScene(GameScene.create());
			sendAdBroadcast(true, "0");
			break;
		case 3:
			CCDirector.sharedDirector().replaceScene(HowToPlayScene.createScene());
			sendAdBroadcast(false, "1");
			break;
		case 4:
			CCDirector.sharedDirector().replaceScene(OptionScene.createScene());
			sendAdBroadcast(false, "0");
			break;
		case 5:
			CCDirector.sharedDirector().replaceScene(SelectIslandScene.createScene());
			sendAdBroadcast(true, "0");
			break;
		}
	}

	public void restartGame() {
		switchScene(2);
	}

}
