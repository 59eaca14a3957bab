/*
 * Checks each stored control mode through real touches on the 800x480 view. The steering bar sets
 * GameLayer.steering and spins the bike, and the tilt buttons lean the bike and the rider. Both
 * tests also check that the gas, brake and lean buttons follow each finger on its own. Each test
 * stores "motor_conftrol" before riding, so the GameLayer constructor picks that mode.
 */
package game.play.mymotox.crazymx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import game.play.mymotox.crazymx.controls.ControlType;
import game.play.mymotox.crazymx.controls.SteeringAnalogController;
import game.play.mymotox.crazymx.layers.ControlLayer;
import game.play.mymotox.crazymx.layers.GameLayer;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ControlModeTest extends GameTest {

	private GameLayer rideIn(int motorControl) {
		// commit writes the value synchronously, so it is stored before ride() launches the
		// activity.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("motor_conftrol", motorControl).commit();
		return ride();
	}

	private static float spin(GameLayer game) {
		// Box2D angular velocity in rad/s; negative is clockwise.
		return bike(game).getBikeBody().getAngularVelocity();
	}

	@Test
	public void theSteeringBarTurnsTheBike() {
		GameLayer game = rideIn(1);
		// Stored 1 maps to inputMode 0, the steering bar.
		assertEquals(0, GameLayer.inputMode);
		ControlLayer controls = find(ControlLayer.class);
		SteeringAnalogController bar = field(controls, "motionInput");
		CCSprite[] upper = field(bar, "upSegments");
		CCSprite[] lower = field(bar, "downSegments");

		// x = 760 is on the bar; view y grows downward, so moving from 240 to 70 drags upward.
		touch(MotionEvent.ACTION_DOWN, 760, 240);
		touch(MotionEvent.ACTION_MOVE, 760, 70);
		assertEquals(1, GameLayer.steering);
		assertTrue(upper[1].getVisible());
		tick(50);
		// Steering 1 turns clockwise, about -3 rad/s after 50 ms.
		assertEquals(-3, spin(game), 0.1);
		// y = 250 is back near the 240 start, so steering returns to 0.
		touch(MotionEvent.ACTION_MOVE, 760, 250);
		assertEquals(0, GameLayer.steering);
		touch(MotionEvent.ACTION_MOVE, 760, 420);
		assertEquals(-1, GameLayer.steering);
		tick(50);
		assertEquals(3, spin(game), 0.1);
		touch(MotionEvent.ACTION_MOVE, 760, 70);
		// After dragging from 420 back up to 70, the lower segments are hidden.
		assertFalse(lower[0].getVisible());
		touch(MotionEvent.ACTION_UP, 760, 70);
		assertEquals(0, GameLayer.steering);
		assertFalse(upper[0].getVisible());

		// the bar again where it was let go; a second finger's tap on the gas leaves it held
		touch(MotionEvent.ACTION_DOWN, 760, 240);
		touch(MotionEvent.ACTION_MOVE, 760, 70);
		assertEquals(1, GameLayer.steering);
		// Finger id 0 stays at (760, 70) and finger id 1 goes down at (100, 100) as pointer index
		// 1.
		touches(MotionEvent.ACTION_POINTER_DOWN, 1, 0, 760, 70, 1, 100, 100);
		assertTrue(controls.isPressed(ControlType.SpeedUp));
		touches(MotionEvent.ACTION_POINTER_UP, 1, 0, 760, 70, 1, 100, 100);
		assertFalse(controls.isPressed(ControlType.SpeedUp));
		// Lifting the second finger leaves the bar held by the first.
		assertEquals(1, GameLayer.steering);
		touch(MotionEvent.ACTION_UP, 760, 70);

		// On the left, y = 400 (the lower screen) is the brake and y = 100 is the gas.
		touch(MotionEvent.ACTION_DOWN, 100, 400);
		assertTrue(controls.isPressed(ControlType.Brake));
		touch(MotionEvent.ACTION_UP, 100, 400);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertTrue(controls.isPressed(ControlType.SpeedUp));
	}

	@Test
	public void theTiltButtonsLeanTheBikeAndTheRider() {
		GameLayer game = rideIn(2);
		// Stored 2 falls into the default branch, so inputMode and controlType are both 2.
		assertEquals(2, game.controlType);
		ControlLayer controls = find(ControlLayer.class);

		// beside the lean buttons and the gas and brake column, a touch presses nothing
		for (int x : new int[] { 300, 500 }) {
			touch(MotionEvent.ACTION_DOWN, x, 100);
			assertFalse(controls.isPressed(ControlType.TiltFore) || controls.isPressed(ControlType.SpeedUp));
			touch(MotionEvent.ACTION_UP, x, 100);
		}

		// Upper right (700, 100) is the forward lean button.
		touch(MotionEvent.ACTION_DOWN, 700, 100);
		assertTrue(controls.isPressed(ControlType.TiltFore));
		tick(50);
		// Leaning forward spins the bike at -3 rad/s, the same as steering 1.
		assertEquals(-3, spin(game), 0.1);
		assertEquals("rider_front_10.png", riderFrame(game));
		touch(MotionEvent.ACTION_UP, 700, 100);
		assertFalse(controls.isPressed(ControlType.TiltFore));
		tick(50);
		// Releasing the button returns the rider to the upright frame.
		assertEquals("rider_front_1.png", riderFrame(game));

		touch(MotionEvent.ACTION_DOWN, 700, 400);
		assertTrue(controls.isPressed(ControlType.TiltBack));
		tick(50);
		assertEquals(3, spin(game), 0.1);
		assertEquals("rider_back_10.png", riderFrame(game));
		touch(MotionEvent.ACTION_UP, 700, 400);

		// each finger's lift lets go of its own button, whichever finger lifts first
		for (int first : new int[] { 100, 700 }) {
			// The runs use first = 100, second = 700, then first = 700, second = 100.
			int second = 800 - first;
			touch(MotionEvent.ACTION_DOWN, first, 100);
			touches(MotionEvent.ACTION_POINTER_DOWN, 1, 0, first, 100, 1, second, 100);
			// Pointer index 0 (finger id 0 at first) lifts, leaving finger id 1 at second.
			touches(MotionEvent.ACTION_POINTER_UP, 0, 0, first, 100, 1, second, 100);
			// The button under the remaining finger: 700 is the forward lean and 100 is the gas.
			ControlType held = second == 700 ? ControlType.TiltFore : ControlType.SpeedUp;
			assertTrue(controls.isPressed(held));
			assertFalse(controls.isPressed(ControlType.TiltFore) && controls.isPressed(ControlType.SpeedUp));
			// The remaining finger id 1 is now alone at index 0 and lifts with ACTION_UP.
			touches(MotionEvent.ACTION_UP, 0, 1, second, 100);
			assertFalse(controls.isPressed(held));
		}
	}
}
