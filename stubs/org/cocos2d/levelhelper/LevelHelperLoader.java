// Stand-in for the LevelHelper loader. No .plhs ships: addObjectsToWorld(world, layer) builds
// plain content at 56 px a metre. "moto.plhs" is the bike standing on the ground near the start:
// its sprites, bodies and named joints, all in collision group -1. Any other file is a level: a
// flat static ground across a game world of 3000x480 px.
package org.cocos2d.levelhelper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.levelhelper.nodes.LHJoint;
import org.cocos2d.levelhelper.nodes.LHSprite;
import org.cocos2d.types.CGRect;

public class LevelHelperLoader {
	private static final float PTM_RATIO = 56.0f;
	/** where the bike stands, in metres */
	private static final float BIKE_X = 3.0f;
	private static final float WHEEL_RADIUS = 0.3f;

	private String file;
	private World world;
	private CGRect gameWorld;
	private final List<Body> bodies = new ArrayList<>();
	private final Map<String, LHSprite> sprites = new HashMap<>();
	private final Map<String, LHJoint> joints = new HashMap<>();

	/** a switch of LevelHelper's that the stand-in leaves alone */
	public void a(boolean flag) {
	}

	/**
	 * This only keeps the name, where LevelHelper's loader reads and parses the file at this
	 * point.
	 */
	public void initWithContentOfFile(String file) {
		this.file = file;
	}

	public void addObjectsToWorld(World world, CCLayer layer) {
		this.world = world;
		if ("moto.plhs".equals(file)) {
			buildBike(layer);
		} else {
			// Every file but moto.plhs gets this fixed rect in place of a size read from the file.
			// The ground below has a half-width of 1500 / 56 ≈ 26.8 m and is centred at x 26.8 m,
			// so it spans 0 to 3000 px. Its centre at y -0.5 m with a half-height of 0.5 m puts
			// its top at y 0.
			gameWorld = CGRect.make(0, 0, 3000, 480);
			PolygonShape ground = new PolygonShape();
			ground.setAsBox(1500 / PTM_RATIO, 0.5f);
			body(BodyDef.BodyType.StaticBody, 1500 / PTM_RATIO, -0.5f, ground, 0, 0);
		}
	}

	private void buildBike(CCLayer layer) {
		Body frame = sprite("bike_body", box(BIKE_X, 0.75f, 0.6f, 0.15f, 2), layer);
		// These are fixed values: each wheel has a radius of 0.3 m and its centre at y 0.3 m, so
		// it rests on the ground's top at y 0. The wheels sit at x 2.4 and 3.6 m, about 134 and
		// 202 px.
		Body rear = sprite("bike_tire_rear", wheel(BIKE_X - 0.6f), layer);
		Body front = sprite("bike_tire_front", wheel(BIKE_X + 0.6f), layer);
		Body fork = box(BIKE_X + 0.6f, 0.5f, 0.05f, 0.2f, 1);
		Body chassis = box(BIKE_X, 0.52f, 0.3f, 0.08f, 1);
		Body seat = box(BIKE_X - 0.2f, 0.95f, 0.25f, 0.05f, 1);

		RevoluteJointDef backShock = new RevoluteJointDef();
		backShock.initialize(frame, rear, rear.getWorldCenter());
		joint("backwheel_shock", backShock);
		RevoluteJointDef frontShock = new RevoluteJointDef();
		frontShock.initialize(fork, front, front.getWorldCenter());
		joint("frontwheel_shock", frontShock);
		PrismaticJointDef suspension = new PrismaticJointDef();
		suspension.initialize(frame, fork, fork.getWorldCenter(), new Vector2(0, 1));
		suspension.enableLimit = true;
		suspension.lowerTranslation = -0.1f;
		suspension.upperTranslation = 0.05f;
		joint("Untitled_Joint_6", suspension);
		WeldJointDef chassisWeld = new WeldJointDef();
		chassisWeld.initialize(frame, chassis, chassis.getWorldCenter());
		joint("Untitled_Joint_1", chassisWeld);
		WeldJointDef seatWeld = new WeldJointDef();
		seatWeld.initialize(frame, seat, seat.getWorldCenter());
		joint("Untitled_Joint_4", seatWeld);
		DistanceJointDef chain = new DistanceJointDef();
		chain.initialize(frame, rear, frame.getWorldCenter(), rear.getWorldCenter());
		joint("Untitled_Joint_5", chain);
	}

	private Body box(float x, float y, float halfWidth, float halfHeight, float density) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight);
		return body(BodyDef.BodyType.DynamicBody, x, y, shape, density, -1);
	}

	private Body wheel(float x) {
		CircleShape shape = new CircleShape();
		shape.setRadius(WHEEL_RADIUS);
		return body(BodyDef.BodyType.DynamicBody, x, WHEEL_RADIUS, shape, 1, -1);
	}

	private Body body(BodyDef.BodyType type, float x, float y, Shape shape, float density, int group) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = density;
		fixture.friction = 0.9f;
		fixture.filter.groupIndex = (short) group;
		body.createFixture(fixture);
		shape.dispose();
		bodies.add(body);
		return body;
	}

	private Body sprite(String name, Body body, CCLayer layer) {
		LHSprite sprite = new LHSprite(body);
		sprite.setPosition(body.getPosition().x * PTM_RATIO, body.getPosition().y * PTM_RATIO);
		body.setUserData(sprite);
		layer.addChild(sprite);
		sprites.put(name, sprite);
		return body;
	}

	private void joint(String name, JointDef def) {
		joints.put(name, new LHJoint(world.createJoint(def)));
	}

	public LHSprite spriteWithUniqueName(String name) {
		return sprites.get(name);
	}

	public LHJoint jointWithUniqueName(String name) {
		return joints.get(name);
	}

	/** the game world's rect */
	public CGRect gameWorldSize() {
		return gameWorld;
	}

	/** removes all it built: the sprites from their layer, the bodies (and their joints) from the world */
	public void removeAllPhysics() {
		for (LHSprite sprite : sprites.values()) {
			sprite.removeFromParentAndCleanup(true);
		}
		for (Body body : bodies) {
			world.destroyBody(body);
		}
		sprites.clear();
		joints.clear();
		bodies.clear();
	}
}
