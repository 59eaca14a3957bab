/*
 * Calls launch() and checks the game's first state: find() gives a running MMenuLayer, the shared
 * SoundEngine has the menu music looping and not paused, and the first application broadcast
 * carries the ads action with isShow "1". It then prints the selector of each CCMenuItem that
 * nodes() returns.
 */
package game.play.mymotox.crazymx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import game.play.mymotox.crazymx.layers.MMenuLayer;

import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startShowsTheMainMenuWithItsMusic() {
		launch();

		MMenuLayer menu = find(MMenuLayer.class);
		assertNotNull(menu);
		assertTrue(menu.isRunning());
		SoundEngine sound = SoundEngine.sharedEngine();
		assertEquals(R.raw.menu_music, sound.music);
		assertTrue(sound.looping);
		assertFalse(sound.paused);
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		// Only the first broadcast is checked; if none was sent, get(0) throws
		// IndexOutOfBoundsException and the test fails.
		assertEquals("com.ebrothers.motox.ads", broadcasts.get(0).getAction());
		assertEquals("1", broadcasts.get(0).getStringExtra("isShow"));

		StringBuilder offers = new StringBuilder("Main menu:");
		for (CCNode node : nodes()) {
			if (node instanceof CCMenuItem) {
				offers.append(' ').append(((CCMenuItem) node).getSelector());
			}
		}
		System.out.println(offers);
	}
}
