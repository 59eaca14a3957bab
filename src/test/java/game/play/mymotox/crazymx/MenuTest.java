/*
 * Drives the menus by tapping the menu items that call given selectors. Each test then checks
 * which layer the running scene holds, the StageManager scene number, the click effect and the
 * stored preferences. It covers the main menu, the market intents, the options, how-to-play
 * paging, the island choice and the level choice, each from a fresh launch.
 */
package game.play.mymotox.crazymx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.layers.HplayLayer;
import game.play.mymotox.crazymx.layers.MMenuLayer;
import game.play.mymotox.crazymx.layers.OptionLayer;
import game.play.mymotox.crazymx.layers.ResultShowLayer;
import game.play.mymotox.crazymx.layers.SelectIslandLayer;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.scenes.GameScene;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameTest {

	private void open(String selector, Class<?> screen) {
		// Cleared so the effect check afterwards reflects only this tap; the 50 ms tick lets the
		// scene switch, and the selector labels a failing assertion.
		SoundEngine.sharedEngine().lastEffect = 0;
		tap(selector);
		tick(50);
		assertNotNull(selector, find(screen));
	}

	private static boolean visible(Object layer, String name) {
		// Reflection on a private field; a missing name fails the test with an AssertionError.
		return GameTest.<CCNode>field(layer, name).getVisible();
	}

	@Test
	public void mainMenuOpensEachScreenWithAClick() {
		launch();
		open("ccsplay", SelectIslandLayer.class);
		// The island choice is scene 5, and opening it plays click1.
		assertEquals(5, StageManager.currentScene);
		assertEquals(R.raw.click1, SoundEngine.sharedEngine().lastEffect);
		open("ccsplayLayerCloseButton", MMenuLayer.class);
		// Practice opens the same island choice.
		open("ccspractice", SelectIslandLayer.class);
		open("ccsplayLayerCloseButton", MMenuLayer.class);
		open("ccsoptions", OptionLayer.class);
		// The options screen is scene 4.
		assertEquals(4, StageManager.currentScene);
		assertEquals(R.raw.click1, SoundEngine.sharedEngine().lastEffect);
		open("ccsoptionLayerFirstCloseButton", MMenuLayer.class);
		open("ccshowToPlay", HplayLayer.class);
		// The how-to-play screen is scene 3.
		assertEquals(3, StageManager.currentScene);
		open("ccsHplayCloseButton", MMenuLayer.class);
		// Closing any screen returns to the main menu, scene 0.
		assertEquals(0, StageManager.currentScene);
	}

	@Test
	public void moreGamesAndRateOpenTheMarket() {
		launch();
		tap("ccsmoregame");
		// Robolectric returns the oldest recorded started activity and removes it, so the next
		// call sees the rate intent.
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// More games uses the search URL, while rate uses the details URL that RateRunnable opens.
		assertEquals(AppConfig.marketSearchUrl, more.getDataString());
		tap("ccsrateing");
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(AppConfig.marketDetailsUrl, rate.getDataString());
	}

	@Test
	public void noClickWhileSoundIsOff() {
		launch();
		SoundManager.soundEnabled = false;
		open("ccsoptions", OptionLayer.class);
		// With sound off, the options tap plays nothing and lastEffect stays at the 0 that open()
		// set.
		assertEquals(0, SoundEngine.sharedEngine().lastEffect);
	}

	@Test
	public void optionsSwitchSoundAndMusicAndKeepThem() {
		launch();
		open("ccsoptions", OptionLayer.class);
		OptionLayer options = find(OptionLayer.class);
		tap("ccssoundControl");
		assertFalse(SoundManager.soundEnabled);
		// getValue's default is true, so false proves the value was stored.
		assertEquals(false, PreferenceStore.getInstance().getValue("issound", true));
		assertTrue(visible(options, "sound_off"));
		assertFalse(visible(options, "sound_on"));

		tap("ccsmusicControl");
		assertFalse(SoundManager.musicEnabled);
		assertEquals(false, PreferenceStore.getInstance().getValue("ismusic", true));
		// Music off pauses the sound engine.
		assertTrue(SoundEngine.sharedEngine().paused);
		assertTrue(visible(options, "music_off"));
		tap("ccsmusicControl");
		assertTrue(SoundManager.musicEnabled);
		assertFalse(SoundEngine.sharedEngine().paused);
		// Turning music back on plays the menu music.
		assertEquals(R.raw.menu_music, SoundEngine.sharedEngine().music);
		assertTrue(visible(options, "music_on"));
		assertFalse(visible(options, "music_off"));
	}

	@Test
	public void optionsShowTheKeptValuesAndPlayStartsTheRide() {
		// Stored before launch, so the options screen shows these values when it is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("issound", false).putBoolean("ismusic", true).commit();
		launch();
		open("ccsoptions", OptionLayer.class);
		OptionLayer options = find(OptionLayer.class);
		assertTrue(visible(options, "sound_off"));
		assertFalse(visible(options, "sound_on"));
		assertTrue(visible(options, "music_on"));
		assertFalse(visible(options, "music_off"));
		// Play from the options screen goes straight to the ride, scene 2.
		open("ccsplay", GameScene.class);
		assertEquals(2, StageManager.currentScene);
	}

	@Test
	public void howToPlayPagesThrough() {
		launch();
		open("ccshowToPlay", HplayLayer.class);
		HplayLayer howTo = find(HplayLayer.class);
		// The first page shows and the third is hidden.
		assertFalse(visible(howTo, "howToPlayThreeLayer"));
		// A tap where the third page's previous button stands, while the first page shows, leaves
		// the first page in place.
		tap("ccsHplayThreeMenuPreviowsButton");
		assertTrue(visible(howTo, "howToPlayLayer"));
		assertFalse(visible(howTo, "howToPlaySecondLayer"));
		tap("ccsHplayNextButtom");
		assertFalse(visible(howTo, "howToPlayLayer"));
		// The hidden page's menu also stops taking touches.
		assertFalse(GameTest.<CCLayer>field(howTo, "howToPlayLayerMenu").isTouchEnabled());
		assertTrue(visible(howTo, "howToPlaySecondLayer"));
		assertTrue(GameTest.<CCLayer>field(howTo, "howToPlayLayerSecondMenu").isTouchEnabled());
		tap("ccsHplaySecondMenuNextButton");
		assertFalse(visible(howTo, "howToPlaySecondLayer"));
		assertTrue(visible(howTo, "howToPlayThreeLayer"));
		tap("ccsHplayThreeMenuPreviowsButton");
		assertTrue(visible(howTo, "howToPlaySecondLayer"));
		assertFalse(visible(howTo, "howToPlayThreeLayer"));
		tap("ccsHplaySecondMenuPreviowsButton");
		assertTrue(visible(howTo, "howToPlayLayer"));
		assertTrue(GameTest.<CCLayer>field(howTo, "howToPlayLayerMenu").isTouchEnabled());
		assertFalse(visible(howTo, "howToPlaySecondLayer"));
		tap("ccsHplayNextButtom");
		tap("ccsHplaySecondMenuNextButton");
		// Done on the third page returns to the main menu.
		open("ccsHplayThreeMenuDoneButton", MMenuLayer.class);
	}

	@Test
	public void islandChoiceSlidesBetweenIslandsAndPlaysOne() {
		launch();
		open("ccsplay", SelectIslandLayer.class);
		SelectIslandLayer islands = find(SelectIslandLayer.class);
		// Island 1 comes first: its star shows and the left arrow is hidden.
		assertTrue(visible(islands, "mapisland1"));
		assertTrue(visible(islands, "star01"));
		assertFalse(visible(islands, "star02"));
		assertFalse(visible(islands, "playLeftMenuImage"));
		assertTrue(visible(islands, "playRightMenuImage"));
		tap("ccsplayLeftButton");
		// 600 ms lets the slide finish; left on the first island keeps map at 1.
		tick(600);
		assertTrue(visible(islands, "mapisland1"));
		assertEquals(1, (int) GameTest.<Integer>field(islands, "map"));

		tap("ccsplayRightButton");
		tick(600);
		assertFalse(visible(islands, "mapisland1"));
		assertTrue(visible(islands, "mapisland2"));
		assertTrue(visible(islands, "star02"));
		assertFalse(visible(islands, "star03"));
		// The chosen island is stored under "map".
		assertEquals(2, PreferenceStore.getInstance().getValue("map", 1));
		assertTrue(visible(islands, "playLeftMenuImage"));
		assertTrue(GameTest.<CCMenuItemImage>field(islands, "playRightMenuImage").isEnabled());

		tap("ccsplayRightButton");
		tick(600);
		assertTrue(visible(islands, "star03"));
		// On island 3 the right arrow is hidden.
		assertFalse(visible(islands, "playRightMenuImage"));
		tap("ccsplayLeftButton");
		tick(600);
		assertTrue(visible(islands, "mapisland2"));
		assertFalse(visible(islands, "mapisland3"));
		assertFalse(visible(islands, "star03"));

		open("ccsplayGame", ResultShowLayer.class);
		// Playing island 2 opens the level choice (scene 1) with stage 2.
		assertEquals(2, StageManager.stage);
		assertEquals(1, StageManager.currentScene);
	}

	private static boolean selectorOn(ResultShowLayer levels, String level) {
		CGPoint selector = GameTest.<CCNode>field(levels, "selectnumber").getPosition();
		CGPoint sprite = GameTest.<CCNode>field(levels, level).getPosition();
		// The selector marks a level by standing exactly at that level sprite's position.
		return selector.x == sprite.x && selector.y == sprite.y;
	}

	@Test
	public void levelChoiceOpensThePassedLevelsAndStartsOne() {
		// Levels up to 3 count as passed on stage 1, so the selector starts on level 3.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("motor_stagepassed_1", 3).commit();
		launch();
		open("ccsplay", SelectIslandLayer.class);
		open("ccsplayGame", ResultShowLayer.class);
		ResultShowLayer levels = find(ResultShowLayer.class);
		assertTrue(selectorOn(levels, "map103"));
		assertTrue(visible(levels, "map104"));
		assertTrue(visible(levels, "stage_1"));
		assertFalse(visible(levels, "stage_2"));

		// press takes scene coordinates (y up) and flips them to view y as 480 - y; level 5 is
		// past the passed ones, so the selector stays on 3.
		press(GameTest.<CCNode>field(levels, "map105").getPosition());
		assertTrue(selectorOn(levels, "map103"));
		press(GameTest.<CCNode>field(levels, "map102").getPosition());
		assertTrue(selectorOn(levels, "map102"));

		tap("ccsstartGame");
		// Starting shows the loading sprite and stops touches on the layer.
		assertTrue(visible(levels, "loading"));
		assertFalse(levels.isTouchEnabled());
		// After 200 ms the ride runs at stage 1, level 2, the level the selector was on.
		tick(200);
		assertNotNull(find(GameScene.class));
		assertEquals(1, StageManager.stage);
		assertEquals(2, StageManager.level);
	}

	@Test
	public void levelChoiceClosesToTheMenu() {
		launch();
		open("ccsplay", SelectIslandLayer.class);
		open("ccsplayGame", ResultShowLayer.class);
		// The close button leads back to the main menu.
		open("ccscloseBg", MMenuLayer.class);
	}
}
