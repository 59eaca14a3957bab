package game.play.mymotox.crazymx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import game.play.mymotox.crazymx.layers.GameLayer;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.rider.BikePhysics;
import game.play.mymotox.crazymx.rider.Rider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the game from its start, as a player does: taps, touches and the director's ticks. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<MXMayhemLiteActivity> controller;
	protected MXMayhemLiteActivity activity;

	/** launches the game with nothing kept from an earlier run */
	protected void launch() {
		// Statics persist between tests in one JVM, so each launch sets them again.
		StageManager.stage = 1;
		StageManager.level = 1;
		SoundManager.soundEnabled = true;
		SoundManager.musicEnabled = true;
		// Cleared so later assertions see only the effects played after this point.
		SoundEngine.sharedEngine().lastEffect = 0;
		// setup() runs create, start and resume; onCreate opens scene 0.
		controller = Robolectric.buildActivity(MXMayhemLiteActivity.class).setup();
		activity = controller.get();
		// Lets the director run its first frames so the menu scene is built.
		tick(100);
	}

	/** launches the game and rides stage 1, level 1 */
	protected GameLayer ride() {
		launch();
		// Scene 2 is the ride.
		StageManager.getInstance().switchScene(2);
		tick(50);
		return find(GameLayer.class);
	}

	protected static BikePhysics bike(GameLayer game) {
		return field(game, "bikePhysics");
	}

	protected static Rider rider(GameLayer game) {
		return field(game, "rider");
	}

	protected static String riderFrame(GameLayer game) {
		return rider(game).getSprite().displayedFrame().name;
	}

	/**
	 * Ends the director through onDestroy, so no scene carries into the next test.
	 */
	@After
	public void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	protected static void tick(long millis) {
		// Advances the main looper's clock and runs what falls due, the director's frames among
		// them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static List<CCNode> nodes() {
		List<CCNode> nodes = new ArrayList<>();
		collect(CCDirector.sharedDirector().getRunningScene(), nodes);
		return nodes;
	}

	private static void collect(CCNode node, List<CCNode> nodes) {
		nodes.add(node);
		for (CCNode child : node.getChildren()) {
			collect(child, nodes);
		}
	}

	/** the running scene's node of that class */
	protected static <T> T find(Class<T> type) {
		for (CCNode node : nodes()) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// Only the owner's own class is searched, so a field declared in a superclass fails as
			// an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** taps the menu item that calls the selector, where it stands on the screen */
	protected void tap(String selector) {
		for (CCNode node : nodes()) {
			if (node instanceof CCMenuItem && selector.equals(((CCMenuItem) node).getSelector())) {
				// The item's centre, converted to scene coordinates.
				press(node.convertToWorldSpace(node.getContentSize().width / 2, node.getContentSize().height / 2));
				return;
			}
		}
		throw new AssertionError("no menu item calls " + selector);
	}

	/** a one-finger tap at a point of the scene (y upwards) */
	protected void press(CGPoint p) {
		// Scene y grows upwards and view y downwards over 480: scene y 100 is view y 380.
		touch(MotionEvent.ACTION_DOWN, p.x, 480 - p.y);
		touch(MotionEvent.ACTION_UP, p.x, 480 - p.y);
	}

	/** a one-finger touch at view pixels (the view is 800x480) */
	protected void touch(int action, float x, float y) {
		touches(action, 0, 0, x, y);
	}

	/** a touch of the fingers given as id, x, y each (view pixels); index is the acting one's place */
	protected void touches(int action, int index, float... fingers) {
		// Triples of id, x, y; leftover values past the last full triple are ignored.
		int count = fingers.length / 3;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int n = 0; n < count; n++) {
			properties[n] = new MotionEvent.PointerProperties();
			properties[n].id = (int) fingers[3 * n];
			coords[n] = new MotionEvent.PointerCoords();
			coords[n].x = fingers[3 * n + 1];
			coords[n].y = fingers[3 * n + 2];
		}
		long now = SystemClock.uptimeMillis();
		// The acting pointer's index goes into the action's pointer-index bits, e.g. POINTER_DOWN
		// for index 1.
		MotionEvent event = MotionEvent.obtain(now, now, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view().dispatchTouchEvent(event);
		// The event is recycled after dispatch, so nothing may keep it.
		event.recycle();
	}

	protected View view() {
		// The content view holds the GL surface view.
		return activity.getWindow().getDecorView().findViewById(android.R.id.content);
	}
}
