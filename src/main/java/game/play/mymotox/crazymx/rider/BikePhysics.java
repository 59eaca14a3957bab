/*
 * Builds the motorbike from moto.plhs in the Box2D world, finds its body, wheels and joints by
 * unique name, and drives it each frame from player input. update tilts the bike through spin in
 * one of three input modes read from GameLayer's static state. It then sets the rear wheel's
 * angular velocity for throttle, or slows both wheels when braking. The object registers itself as
 * the world's contact listener, but its callbacks are empty. getThrottle reports the last rear
 * wheel speed scaled between minSpeed and maxSpeed.
 */
package game.play.mymotox.crazymx.rider;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;

import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.controls.ControlType;
import game.play.mymotox.crazymx.layers.GameLayer;

import org.cocos2d.levelhelper.LevelHelperLoader;
import org.cocos2d.levelhelper.nodes.LHSprite;
import org.cocos2d.types.CGPoint;

public class BikePhysics extends GameLayerBase implements ContactListener {

	private LevelHelperLoader loader;

	private LHSprite bikeNode;

	private Body rearWheel;

	private Body frontWheel;

	public RevoluteJoint backShock;

	public RevoluteJoint frontShock;

	public WeldJoint chassisJoint;

	public WeldJoint seatJoint;

	public DistanceJoint chainJoint;

	public PrismaticJoint forkJoint;

	private GameLayer playLayer;

	private float previousSpeed;

	private float throttle;

	private boolean accelerating;

	private float accelTime;

	private float lastVelocity;

	private float minSpeed;

	private float maxSpeed;

	public BikePhysics(World world, GameLayer layer, CGPoint bikePosition) {
		loader = new LevelHelperLoader();
		playLayer = layer;
		// Runs before anything is loaded, so the speed limits are in place before the first
		// update.
		resetState();
		world.setContactListener(this);
		loader.initWithContentOfFile("moto.plhs");
		loader.addObjectsToWorld(world, layer);
		bikeNode = loader.spriteWithUniqueName("bike_body");

		// Each cast assumes the named joint has that Box2D type; any other type throws
		// ClassCastException.
		backShock = (RevoluteJoint) loader.jointWithUniqueName("backwheel_shock").getJoint();
		frontShock = (RevoluteJoint) loader.jointWithUniqueName("frontwheel_shock").getJoint();
		chassisJoint = (WeldJoint) loader.jointWithUniqueName("Untitled_Joint_1").getJoint();
		seatJoint = (WeldJoint) loader.jointWithUniqueName("Untitled_Joint_4").getJoint();
		chainJoint = (DistanceJoint) loader.jointWithUniqueName("Untitled_Joint_5").getJoint();
		forkJoint = (PrismaticJoint) loader.jointWithUniqueName("Untitled_Joint_6").getJoint();

		rearWheel = loader.spriteWithUniqueName("bike_tire_rear").getBody();
		frontWheel = loader.spriteWithUniqueName("bike_tire_front").getBody();

		Log2.debug("**************************",
				bikeNode.getBody().getMassData().mass + "          "
				+ rearWheel.getMass() + "      " + frontWheel.getMass() + "    "
				+ (bikeNode.getPosition().x - frontWheel.getPosition().x)
				+  "        "
				+ (rearWheel.getPosition().x - frontWheel.getPosition().x));
	}


	/**
	 * Sets the angular velocity to 3 for forward or -3 otherwise in a single impulse. For example,
	 * with dt = 1/60 and a current angular velocity of 1, the target is (3 - 1) / 60, dividing by
	 * dt gives 2, and the impulse 2 * inertia raises the velocity to 3. The wrap below changes the
	 * result only when the difference times dt exceeds 6.24.
	 */
	private void spin(float dt, boolean forward) {
		float targetVelocity = (forward ? 3.0f * dt : -3.0f * dt)
				- getBikeBody().getAngularVelocity() * dt;
		// keep the angle change within one turn
		while (targetVelocity > 6.24) {
			targetVelocity -= 6.24;
		}
		while (targetVelocity < -6.24) {
			targetVelocity += 6.24;
		}
		targetVelocity = targetVelocity / dt;
		float impulse = targetVelocity * getBikeBody().getInertia();
		getBikeBody().applyAngularImpulse(impulse, true);
	}

	/**
	 * Both limits are negative rear wheel velocities, with throttle ramping from -20 toward -80,
	 * so in update "throttle > minSpeed" means below the starting drive speed.
	 */
	private void resetState() {
		accelerating = false;
		accelTime = 0f;
		throttle = 0;
		previousSpeed = 0f;
		minSpeed = -20.0f;
		maxSpeed = -80.0f;
	}

	public Body getBikeBody() {
		return bikeNode.getBody();
	}

	@Override
	public void update(float dt) {

			// Mode 0 reads GameLayer.steering, mode 1 motorDirection and mode 2 the TiltBack and
			// TiltFore controls; -1 or TiltBack spins with forward true. Every mode also needs
			// playLayer.isReady(), and a zero torque leaves the body to its own motion.
			if (GameLayer.inputMode == 0 && playLayer.isReady()) {
				if (GameLayer.steering == -1) {
					spin(dt, true);
				} else if (GameLayer.steering == 1) {
					spin(dt, false);
				} else {
					getBikeBody().applyTorque(0, true);
				}
			} else if (GameLayer.inputMode == 1 && playLayer.isReady()) {
				if (GameLayer.motorDirection == -1) {
					spin(dt, true);
				} else if (GameLayer.motorDirection == 1) {
					spin(dt, false);
				} else {
					getBikeBody().applyTorque(0, true);
				}
			} else if (GameLayer.inputMode == 2 && playLayer.isReady()) {
				if (this.isPressed(ControlType.TiltBack)) {
					spin(dt, true);
				} else if (this.isPressed(ControlType.TiltFore)) {
					spin(dt, false);
				} else {
					getBikeBody().applyTorque(0, true);
				}
			}

		// The first held frame starts from the rear wheel's current velocity. Any value above -20,
		// such as 0 at rest, snaps to -20 and resets accelTime. Later frames subtract 40 *
		// sin(accelTime / 4 * pi / 2); at dt = 1/60 the first step is about 0.26, and steps grow
		// through 4 seconds of holding. Once throttle is at or below -80 it stops changing.
		if (this.isPressed(ControlType.SpeedUp)) {
			if (!accelerating) {
				accelerating = true;
				previousSpeed = rearWheel.getAngularVelocity();
				throttle = previousSpeed;
			}
			if (throttle > minSpeed) {
				previousSpeed = minSpeed;
				throttle = minSpeed;
				accelTime = 0;
			} else if (throttle > maxSpeed) {
				accelTime += dt;
				float phi = accelTime / 4.0f * (float) Math.PI / 2.0f;
				float s = (float) Math.sin(phi);
				throttle -= s * 40.0f;
			}
			// The rear shock motor is on while accelerating and is switched off only when neither
			// SpeedUp nor Brake is held.
			backShock.enableMotor(true);
			rearWheel.setAngularVelocity(throttle);
		} else {
			if (this.isPressed(ControlType.Brake)) {
				accelTime = 0;
				accelerating = false;
				// lastVelocity is the rear wheel velocity from the previous frame; a negative
				// value moves 2 toward zero per frame (-10 becomes -8), and anything else becomes
				// 0.
				if (lastVelocity < 0) {
					lastVelocity += 2;
				} else {
					lastVelocity = 0;
				}
				rearWheel.setAngularVelocity(lastVelocity);
				frontWheel.setAngularVelocity(lastVelocity);
			} else {
				accelerating = false;
				accelTime = 0;
				backShock.enableMotor(false);
			}

		}
		// Read after this frame's wheel changes, so the next brake step and getThrottle use it.
		lastVelocity = rearWheel.getAngularVelocity();

	}

	public Body getRearWheel() {
		return rearWheel;
	}

	@Override
	public void beginContact(Contact contact) {

	}

	public CGPoint getBikePosition() {
		return bikeNode.getPosition();
	}

	/**
	 * With limits -20 and -80, this is (v + 20) / -60: -50 gives 0.5, -20 gives 0, and 0 gives
	 * -1/3, with no clamping.
	 */
	public float getThrottle() {
		return (this.lastVelocity - minSpeed) / (maxSpeed - minSpeed);
	}

	@Override
	public void endContact(Contact contact) {

	}

	/**
	 * Has the loader remove the physics it added to the world.
	 */
	@Override
	public void onExit() {
		loader.removeAllPhysics();
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	@Override
	public void preSolve(Contact contact, Manifold manifold) {

	}

}
