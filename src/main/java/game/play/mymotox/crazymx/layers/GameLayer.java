/*
 * Runs the ride. It owns a Box2D world holding the bike layer, the bike physics and the rider, all
 * added as children. On each scheduled update it steps the world, copies each body's position and
 * angle onto the cocos2d node stored as that body's user data, and scans the touching contacts to
 * set the drive state or start the rider's breakout. It then lets the bike and rider update. Input
 * state lives in static fields that the tilt callbacks write. reset clears them, and the
 * constructor turns the stored control preference into inputMode.
 */
package game.play.mymotox.crazymx.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.rider.BikeLayer;
import game.play.mymotox.crazymx.rider.BikePhysics;
import game.play.mymotox.crazymx.rider.Rider;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

/**
 * The ride: the Box2D world with the level, the bike and its rider.
 */
public class GameLayer extends CCLayer {
	public static GameLayer create() { return new GameLayer(); }

	/**
	 * Pixels per Box2D metre: a body at x = 2 m is drawn at x = 112.
	 */
	public static final float PTM_RATIO = 56.0f;

	/** the steering bar: 1 turns the bike clockwise, -1 the other way */
	public static int steering;
	/** 0 steering bar, 1 accelerometer, 2 tilt buttons */
	public static int inputMode;
	/** the accelerometer's lean: 1 forward, -1 back */
	public static int motorDirection;

	/**
	 * Copy of inputMode taken when the layer is built.
	 */
	public int controlType;
	/** 1 while the rear wheel touches the ground */
	public int driveState;
	public int tiltDirection;

	private World world;
	private BikePhysics bikePhysics;
	private Rider rider;
	private boolean paused;
	/**
	 * Reused on every update and filled by world.getBodies, so no new array is made each frame.
	 */
	private Array<Body> bodies = new Array<Body>();

	private GameLayer() {
		// The static input fields outlive earlier GameLayer instances, so they are cleared before
		// this ride starts.
		reset();
		// ControlLayer counts 0 accelerometer, 1 steering bar, 2 tilt buttons
		switch ((Integer)PreferenceStore.getInstance().getValue("motor_conftrol", 0)) {
		// Stored 0 gives inputMode 1 (accelerometer), stored 1 gives 0 (steering bar), and any
		// other value gives 2 (tilt buttons).
		case 0:
			inputMode = 1;
			break;
		case 1:
			inputMode = 0;
			break;
		default:
			inputMode = 2;
			break;
		}
		controlType = inputMode;

		// Gravity is -10 m/s² along y; the true argument lets resting bodies sleep.
		world = new World(new Vector2(0, -10), true);
		BikeLayer bikeLayer = new BikeLayer(world, this);
		addChild(bikeLayer);
		bikePhysics = new BikePhysics(world, this, null);
		addChild(bikePhysics);
		rider = new Rider(world, this, bikePhysics);
		addChild(rider);

		// Keeps the view following the rider's sprite inside the level's world rectangle.
		runAction(MapScrollAction.create(bikeLayer.getGameWorldRect(), rider.getSprite(), 1.0f));
		scheduleUpdate();
	}

	public void reset() {
		steering = 0;
		motorDirection = 0;
		driveState = 0;
		tiltDirection = 0;
		paused = false;
	}

	@Override
	public void update(float dt) {
		// 8 velocity and 3 position iterations per step.
		world.step(dt, 8, 3);

		world.getBodies(bodies);
		for (Body body : bodies) {
			if (body.getUserData() instanceof CCNode) {
				CCNode node = (CCNode)body.getUserData();
				node.setPosition(body.getPosition().x * PTM_RATIO, body.getPosition().y * PTM_RATIO);
				// Box2D angles are counterclockwise radians and cocos2d rotation is clockwise
				// degrees, so the value is negated: an angle of π/2 draws at -90.
				node.setRotation(-(float)Math.toDegrees(body.getAngle()));
			}
		}

		// Cleared every step, so driveState is 1 only while a touching contact with the rear wheel
		// exists in this step.
		driveState = 0;
		for (Contact contact : world.getContactList()) {
			if (!contact.isTouching()) {
				continue;
			}
			Body bodyA = contact.getFixtureA().getBody();
			Body bodyB = contact.getFixtureB().getBody();
			// Takes the non-static side of the contact; when neither body is static, only bodyA is
			// compared.
			Body touching = bodyA.getType() == BodyDef.BodyType.StaticBody ? bodyB : bodyA;
			if (touching == bikePhysics.getRearWheel()) {
				driveState = 1;
			} else if (touching == rider.getBody()) {
				// The rider's own body touching any static body starts the breakout.
				rider.breakout();
			}
		}

		// Runs after the contact scan so bike and rider see this step's driveState.
		bikePhysics.update(dt);
		rider.update(dt);
	}

	public void onTiltForward() {
		motorDirection = 1;
		tiltDirection = 1;
	}

	public void onTiltBackward() {
		motorDirection = -1;
		tiltDirection = -1;
	}

	public void onTiltNeutral() {
		motorDirection = 0;
		tiltDirection = 0;
	}

	/**
	 * Reflects only pauseGame and resumeGame, not the director's pause state.
	 */
	public boolean isGameActive() {
		return !paused;
	}

	public boolean isReady() {
		// Ready until the rider's breakout begins.
		return !rider.isBreakingOut();
	}

	public void pauseGame() {
		paused = true;
	}

	public void resumeGame() {
		paused = false;
	}

	@Override
	public void onExit() {
		super.onExit();
		// Frees the world's native memory, so this layer cannot step again after it leaves the
		// scene.
		world.dispose();
	}
}
