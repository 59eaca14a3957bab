/*
 * Rides stage 1, level 1 and checks its physics and flow through touches, simulated accelerometer
 * events and ticks. The tests cover gas and brake, leaning, a crash and a fall that both restart
 * the level, the win screen and its buttons, and pausing. Bike, wheel, rider frame, map file and
 * passed level are read through reflection and the preference store.
 */
package game.play.mymotox.crazymx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import game.play.mymotox.crazymx.controls.ControlType;
import game.play.mymotox.crazymx.layers.ControlLayer;
import game.play.mymotox.crazymx.layers.GameLayer;
import game.play.mymotox.crazymx.layers.GameWinLayer;
import game.play.mymotox.crazymx.layers.HudLayer;
import game.play.mymotox.crazymx.layers.MMenuLayer;
import game.play.mymotox.crazymx.layers.PauseLayer;
import game.play.mymotox.crazymx.layers.SelectIslandLayer;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.rider.BikeLayer;

import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class RideTest extends GameTest {

	private void accelerometer(float x, float y) {
		// Robolectric delivers the event to the registered listeners; z is fixed at 9. In these
		// tests (1, 5) leans forward, (3, -5) leans back and (1, 0) is neutral.
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 9 }).build());
	}

	/** holds the gas (the right-hand button) until the map's end */
	private GameWinLayer finish() {
		// (750, 240) is the right-hand gas button; the loop ticks up to 100 × 100 ms and stops
		// once a win layer appears, returning null if none does.
		touch(MotionEvent.ACTION_DOWN, 750, 240);
		for (int n = 0; n < 100 && find(GameWinLayer.class) == null; n++) {
			tick(100);
		}
		touch(MotionEvent.ACTION_UP, 750, 240);
		return find(GameWinLayer.class);
	}

	private void restarted(GameLayer before) {
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		// A restart sends broadcasts, and the second-to-last one carries this action.
		assertEquals("com.ebrothers.motox.inads", broadcasts.get(broadcasts.size() - 2).getAction());
		GameLayer after = find(GameLayer.class);
		assertNotNull(after);
		assertNotSame(before, after);
		assertEquals(1, StageManager.stage);
		assertEquals(1, StageManager.level);
	}

	@Test
	public void gasDrivesTheBikeAndTheMapFollowsItThenTheBrakeSlowsIt() {
		GameLayer game = ride();
		ControlLayer controls = find(ControlLayer.class);
		CCSprite help = (CCSprite) controls.getChildren().get(0);
		// Two reflective steps reach the loader's file for stage 1, level 1.
		assertEquals("moto1_1.plhs", field(field(find(BikeLayer.class), "loader"), "file"));
		assertEquals("help.png", help.displayedFrame().name);
		float start = bike(game).getBikePosition().x;

		touch(MotionEvent.ACTION_DOWN, 750, 240);
		assertTrue(controls.isPressed(ControlType.SpeedUp));
		tick(1000);
		// A negative wheel spin is clockwise, which rolls the bike toward +x.
		assertTrue(bike(game).getRearWheel().getAngularVelocity() < -20);
		assertTrue(bike(game).getBikePosition().x > start + 100);
		CCNode riderSprite = rider(game).getSprite();
		// Layer offset plus sprite x stays at 240 within 1 px, so the scroll keeps the rider
		// there.
		assertEquals(240, game.getPosition().x + riderSprite.getPosition().x, 1);
		assertEquals(R.raw.constant_speed1_2, SoundEngine.sharedEngine().lastEffect);
		// Once the gas is held, the help sprite has faded out fully.
		assertEquals(0, help.getOpacity());
		assertTrue(HudLayer.elapsedTime > 1);

		touch(MotionEvent.ACTION_UP, 750, 240);
		touch(MotionEvent.ACTION_DOWN, 50, 240);
		assertTrue(controls.isPressed(ControlType.Brake));
		float speed = bike(game).getRearWheel().getAngularVelocity();
		tick(300);
		// The brake raises the negative wheel spin by more than 20 rad/s within 300 ms, toward
		// zero.
		assertTrue(bike(game).getRearWheel().getAngularVelocity() > speed + 20);
		assertEquals(R.raw.bike_brake_1, SoundEngine.sharedEngine().lastEffect);
	}

	@Test
	public void brakingWhileStoppedKeepsTheBikeStill() {
		GameLayer game = ride();
		float start = bike(game).getBikePosition().x;
		touch(MotionEvent.ACTION_DOWN, 50, 240);
		tick(500);
		// With no speed, braking keeps the wheel still within 0.01 rad/s and the bike within 2 px.
		assertEquals(0, bike(game).getRearWheel().getAngularVelocity(), 0.01);
		assertEquals(start, bike(game).getBikePosition().x, 2);
	}

	@Test
	public void theAccelerometerLeansTheBikeAndTheRider() {
		GameLayer game = ride();
		accelerometer(1, 5);
		tick(50);
		assertEquals(1, GameLayer.motorDirection);
		assertEquals(1, game.tiltDirection);
		assertEquals(-3, bike(game).getBikeBody().getAngularVelocity(), 0.1);
		assertEquals("rider_front_10.png", riderFrame(game));

		// y at 3.1 and then 2.95 keeps the forward lean; y at 0 clears it.
		accelerometer(1, 3.1f);
		accelerometer(1, 2.95f);
		assertEquals(1, GameLayer.motorDirection);
		accelerometer(1, 0);
		tick(50);
		assertEquals(0, GameLayer.motorDirection);
		assertEquals("rider_front_1.png", riderFrame(game));

		// (3, -5) leans back: the bike spins at +3 rad/s.
		accelerometer(3, -5);
		tick(50);
		assertEquals(-1, GameLayer.motorDirection);
		assertEquals(3, bike(game).getBikeBody().getAngularVelocity(), 0.1);
		assertEquals("rider_back_10.png", riderFrame(game));
	}

	@Test
	public void theRiderCrashesOnTheGroundAndTheLevelStartsAgain() {
		GameLayer game = ride();
		accelerometer(1, 5);
		// Keeps leaning forward for up to 50 × 100 ms, until the rider's body touches static
		// ground and breaks out.
		for (int n = 0; n < 50 && !rider(game).isBreakingOut(); n++) {
			tick(100);
		}
		assertTrue(rider(game).isBreakingOut());
		assertFalse(game.isReady());
		accelerometer(3, 0);
		tick(50);
		assertEquals(R.raw.bike_crash_1, SoundEngine.sharedEngine().lastEffect);
		// After the crash the bike body has no joints left.
		assertEquals(0, bike(game).getBikeBody().getJointList().size);
		tick(500);
		assertTrue(riderFrame(game).startsWith("rider_die_"));
		// While the die frames play, the same GameLayer is still running; the restart comes about
		// 1.7 s later.
		assertSame(game, find(GameLayer.class));
		tick(1700);
		restarted(game);
	}

	@Test
	public void fallingBelowTheMapStartsTheLevelAgain() {
		GameLayer game = ride();
		World world = field(game, "world");
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		for (Body body : bodies) {
			// Moves every body 30 m down, 1680 px at 56 px per metre.
			body.setTransform(body.getPosition().x, body.getPosition().y - 30, body.getAngle());
		}
		tick(100);
		assertEquals(R.raw.pain_2, SoundEngine.sharedEngine().lastEffect);
		restarted(game);
	}

	@Test
	public void theMapsEndShowsTheWinAndNextRidesTheNextLevel() {
		GameLayer game = ride();
		GameWinLayer win = finish();
		assertNotNull(win);
		// The win layer is added as a child of the HUD.
		assertTrue(win.getParent() instanceof HudLayer);
		float time = HudLayer.elapsedTime;
		assertTrue(time > 2);
		tick(1000);
		// The timer has stopped, so elapsedTime does not change over the next second.
		assertEquals(time, HudLayer.elapsedTime, 0);
		// Rounds to hundredths: 12.3456 s gives round(12345.6) = 12346, /10 = 1234, % 100 = 34,
		// shown as "0012.34"; the HUD must show the same text.
		String shown = String.format("%04d.%02d", (int) time, Math.round(time * 1000) / 10 % 100);
		assertEquals(shown, GameTest.<org.cocos2d.opengl.CCBitmapFontAtlas>field(win, "timerUi3").getString());
		assertEquals(shown, GameTest.<org.cocos2d.opengl.CCBitmapFontAtlas>field(win.getParent(), "timerUi").getString());
		int wins = 0;
		for (CCNode node : nodes()) {
			wins += node instanceof GameWinLayer ? 1 : 0;
		}
		// Exactly one win layer exists.
		assertEquals(1, wins);

		tap("ccstoNext");
		tick(50);
		assertEquals(2, StageManager.level);
		// Next moves to level 2 and stores 2 as the passed level.
		assertEquals(2, PreferenceStore.getInstance().getValue("motor_stagepassed_1", 1));
		assertNotSame(game, find(GameLayer.class));
		assertNull(find(GameWinLayer.class));
	}

	@Test
	public void afterTheLastLevelNextOpensTheIslandChoice() {
		ride();
		// Set after the ride starts, so the map stays level 1's while the finish counts as level
		// 9.
		StageManager.level = 9;
		finish();
		tap("ccstoNext");
		tick(50);
		assertNotNull(find(SelectIslandLayer.class));
		// Next after level 9 opens the island choice and stores 9.
		assertEquals(9, PreferenceStore.getInstance().getValue("motor_stagepassed_1", 1));
	}

	@Test
	public void replayRidesTheLevelAgainAndMainMenuLeaves() {
		GameLayer game = ride();
		finish();
		// Continue rides level 1 again in a new GameLayer.
		tap("ccstoContinue");
		tick(50);
		assertEquals(1, StageManager.level);
		GameLayer again = find(GameLayer.class);
		assertNotSame(game, again);
		finish();
		tap("ccsexitToMenu");
		tick(50);
		assertNotNull(find(MMenuLayer.class));
	}

	@Test
	public void pauseStopsTheRideUntilResumed() {
		GameLayer game = ride();
		tap("ccspause");
		// The activity's onPause records the director as paused, so onResume leaves it paused.
		controller.pause().resume();
		assertTrue(CCDirector.sharedDirector().getIsPaused());
		assertFalse(game.isGameActive());
		assertNotNull(find(PauseLayer.class));
		float start = bike(game).getBikePosition().x;
		touch(MotionEvent.ACTION_DOWN, 750, 240);
		tick(500);
		assertFalse(find(ControlLayer.class).isPressed(ControlType.SpeedUp));
		// While paused, the gas is not pressed and the bike does not move at all.
		assertEquals(start, bike(game).getBikePosition().x, 0);
		accelerometer(1, 5);
		// The accelerometer lean is ignored while paused.
		assertEquals(0, GameLayer.motorDirection);
		touch(MotionEvent.ACTION_UP, 750, 240);

		tap("ccsControlSound");
		assertFalse(SoundManager.soundEnabled);
		// The pause layer's sound switch stores false under "issound".
		assertEquals(false, PreferenceStore.getInstance().getValue("issound", true));

		tap("ccstoContinue");
		assertNull(find(PauseLayer.class));
		assertFalse(CCDirector.sharedDirector().getIsPaused());
		touch(MotionEvent.ACTION_DOWN, 750, 240);
		tick(500);
		// After continue, the gas moves the bike more than 20 px in 500 ms.
		assertTrue(bike(game).getBikePosition().x > start + 20);
	}

	@Test
	public void mainMenuFromThePauseLeavesTheRide() {
		ride();
		tap("ccspause");
		tap("ccsexitToMenu");
		tick(50);
		assertNotNull(find(MMenuLayer.class));
		// Leaving to the menu from the pause layer leaves the director running.
		assertFalse(CCDirector.sharedDirector().getIsPaused());
	}
}
