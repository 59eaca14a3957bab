/*
 * A Box2D rider on a motorbike: a sprite with lean animations, and a small dynamic box welded to
 * the bike body from BikePhysics. On each update the rider shows dust and plays engine or brake
 * sounds while throttle or brake is held in drive state 1. Once a breakout starts, the rider and
 * bike joints are destroyed a single time, a death animation chosen by lean direction plays, and a
 * restart is queued 2 s later. Otherwise the rider leans by control type. rakeFront, rakeBack and
 * resetPosition share rakeStep and rakedFrames, so a lean can be played in steps and later
 * unwound.
 */
package game.play.mymotox.crazymx.rider;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import game.play.mymotox.crazymx.controls.ControlType;
import game.play.mymotox.crazymx.layers.GameLayer;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.common.Log2;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

public class Rider extends GameLayerBase {

	/**
	 * Current lean depth, from 0 (neutral) up to 10. It equals the number of frames held in
	 * rakedFrames.
	 */
	private int rakeStep;
	/**
	 * rider_front_1..10 in order, so index i is the frame for lean step i + 1.
	 */
	private ArrayList frontFrames;
	private ArrayList backFrames;
	private boolean breakingOut; // whether rider is in breakout physics state
	private boolean breakoutDone; // whether the breakout has been handled
	/**
	 * Counts update ticks while throttle or brake is held, to space out the repeated sounds. It is
	 * reset to 0 on release, so the sound plays on the first tick of the next press.
	 */
	int frameCounter = 0;
    
	// frames currently played by rake animations, used to animate back on reset
	private ArrayList rakedFrames;
    
    private ArrayList items = new ArrayList();
    
	private CCSprite riderSprite;
	private CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
	
	private Body body;
	private Joint weldJoint;
	private World world;
	
	private GameLayer gameLayer;
	private BikePhysics skeleton;
	private boolean active;
	private boolean enabled;

	private CCParticleSystem dustEffect;
	
	private CCSprite dieFrontSprite;
	private CCAnimate dieFrontAnim;
	private CCSprite dieBackSprite;
	private CCAnimate dieBackAnim;
	
	/**
	 * The order matters: loadFrames creates riderSprite, which createBody attaches dust to and
	 * stores as user data, and createJoint needs the body that createBody made.
	 */
	public Rider(World world, GameLayer gameLayer, BikePhysics skeleton) {
		this.world = world;
		this.gameLayer = gameLayer;
		this.skeleton = skeleton;
		
		rakedFrames = new ArrayList();
		
		loadFrames(gameLayer, skeleton);
		createBody(world, skeleton);
		createJoint(skeleton);
		
		breakingOut = false;
		breakoutDone = false;
		active = false;
		
		Log2.debug("Rider", "GameLayer.control_type = " + gameLayer.controlType);
		if(gameLayer.controlType == 0) {
			setEnabled(true);
		}
		setupDeathAnimations();
	}
	
	private void createBody(World world, BikePhysics skeleton) {

		// Dust exists only when AppConfig.enabled is false. setDustVisible checks the same flag
		// before touching it, so it never calls the null field.
		if(!AppConfig.enabled) {
			dustEffect = CCParticleSystem.particleWithFile("pracle.plist");
			dustEffect.setPosition(-20, -8);
			riderSprite.addChild(dustEffect);
			dustEffect.setVisible(false);
		} else {
			dustEffect = null;
		}
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		// Offset rider to align on bike's position
		CGPoint riderPos = skeleton.getBikePosition();
		// Pixels are converted to Box2D metres with PTM_RATIO, after moving the body 4 px left of
		// and 20 px above the bike position.
		bodyDef.position.set((riderPos.x - 4) / GameLayer.PTM_RATIO, (riderPos.y + 20) / GameLayer.PTM_RATIO);
		body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents, so the box is 0.6 × 0.7 m.
		shape.setAsBox(.3f, 0.35f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 3.0f;
		fixtureDef.friction = 0.1f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.shape = shape;
		// Fixtures that share a negative group index never collide, so this box ignores every
		// other fixture in group -1.
		fixtureDef.filter.groupIndex = -1;
		
		body.createFixture(fixtureDef);
		body.setUserData(riderSprite);
	}

	private void createJoint(BikePhysics skeleton) {
		WeldJointDef jd = new WeldJointDef();
		// Anchoring the weld at the rider's centre holds the rider fixed in its current place
		// relative to the bike until the joint is destroyed.
		jd.initialize(getBody(), skeleton.getBikeBody(), getBody().getWorldCenter());
		
		weldJoint = world.createJoint(jd);
	}

	private void loadFrames(CCLayer layer, BikePhysics skeleton) {
		riderSprite = CCSprite.sprite(frameCache.getSpriteFrame("rider.png"));
		CGPoint pos = skeleton.getBikePosition();
    	
        riderSprite.setPosition(pos.x + 10, pos.y - 5);

        riderSprite.setAnchorPoint(0.46f, 0.53f);
        layer.addChild(riderSprite);
        
        // Cache front frames
        frontFrames = new ArrayList();
        String path;
        String frameNum;
        // Builds the names rider_front_1.png through rider_front_10.png. The back loop below does
        // the same with rider_back_.
        for(int step = 0; step < 10; step++) {
        		frameNum = String.format("%d", step + 1);
        		path = frameNum + ".png";
        		frontFrames.add(frameCache.getSpriteFrame("rider_front_" + path));
        }

        // Cache back frames
        backFrames = new ArrayList();
        for(int step = 0; step < 10; step++) {
        		frameNum = String.format("%d", step + 1);
        		path = frameNum + ".png";
        		backFrames.add(frameCache.getSpriteFrame("rider_back_" + path));
        }
	}

	public void setupDeathAnimations() {
		// FRONT
		CCAnimation frDeathAnim = CCAnimation.animation("dead", 0.3f);
		String path;
		for(int step = 0; step < 10; step++) {
    			path = String.format("rider_die_front_%d", step + 1) + ".png";
    			frDeathAnim.addFrame(frameCache.getSpriteFrame(path));
		}
		dieFrontAnim = CCAnimate.action(frDeathAnim, false);
		dieFrontSprite = CCSprite.sprite("rider_die_front_1.png", true);
		gameLayer.addChild(dieFrontSprite);
		dieFrontSprite.setVisible(false);
		
		// REAR
		CCAnimation bkDeathAnim = CCAnimation.animation("dead", 0.3f);
		for(int step = 0; step < 10; step++) {
    			path = String.format("rider_die_back_%d", step + 1) + ".png";
    			bkDeathAnim.addFrame(frameCache.getSpriteFrame(path));
		}
		dieBackAnim = CCAnimate.action(bkDeathAnim, false);
		dieBackSprite = CCSprite.sprite("rider_die_back_1.png", true);
		gameLayer.addChild(dieBackSprite);
		dieBackSprite.setVisible(false);
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		
		// Throttle plays effect 8 on ticks 0, 30, 60…, and brake plays effect 0 on ticks 0, 35,
		// 70…. Neither runs during a breakout.
		if(isPressed(ControlType.SpeedUp) && gameLayer.driveState == 1 && !breakingOut) {
			setDustVisible(true);
			if (frameCounter % 30 == 0) {
				SoundManager.getInstance().playEffect(8);
			}
			frameCounter++;
		} else if(isPressed(ControlType.Brake) && gameLayer.driveState == 1 && !breakingOut) {
			setDustVisible(false);
			if (frameCounter % 35 == 0) {
				SoundManager.getInstance().playEffect(0);
			}
			frameCounter++;
		} else {
			setDustVisible(false);
			frameCounter = 0;
		}
		
		// breakoutDone makes this block run on only one update after startBreakout sets
		// breakingOut.
		if(breakingOut && !breakoutDone) {
			SoundManager.getInstance().playEffect(1);
			breakoutDone = true;
			
			// Physics: detach rider from bike
			world.destroyJoint(weldJoint);
			weldJoint = null;
			
			// The lean is read before the sprite is forced to 90°, so the animation is chosen from
			// the pose at the moment of the crash: a negative rotation gives the front death.
			float r = riderSprite.getRotation();
			
			Log2.debug("Rider", "rotation = " + r);
			
			riderSprite.setRotation(90);
			riderSprite.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
			
			// Play the death animation matching the rider's tilt
			if (r < 0) {
				riderSprite.runAction(dieFrontAnim);
			} else {
				riderSprite.runAction(dieBackAnim);
			}
			
			Log2.debug("Rider", "breakout&&&&&&&&&&&&&&");
			
			// Break the bike
			world.destroyJoint(skeleton.backShock);
			world.destroyJoint(skeleton.frontShock);
			world.destroyJoint(skeleton.chassisJoint);
			world.destroyJoint(skeleton.seatJoint);
			world.destroyJoint(skeleton.chainJoint);
			world.destroyJoint(skeleton.forkJoint);
			
			// Wait for effect to finish, then restart
			gameLayer.runAction(CCSequence.actions(CCDelayTime.action(2.0f),
					CCCallFuncN.action(this, "ccsrestart")));
		}
		
		// The crash animation plays out: no more leaning
		if(breakingOut) {
			return;
		}
		
		// Control type 2 leans by how far the button input goes, using getInputState. Control type
		// 1 leans fully, 10 steps, in the tilt direction.
		if(gameLayer.controlType == 2) {
			if(isPressed(ControlType.TiltBack)) {
				rakeBack(getInputState(ControlType.TiltBack));
			} else if(isPressed(ControlType.TiltFore)) {
				rakeFront(getInputState(ControlType.TiltFore));
			} else {
				resetPosition();
			}
		} else if(gameLayer.controlType == 1) {
			if(gameLayer.tiltDirection == 1) {
				rakeFront(10);
			} else if(gameLayer.tiltDirection == -1) {
				rakeBack(10);
			} else if(gameLayer.tiltDirection == 0) {
				resetPosition();
			}
		}
			
	}
	
	/**
	 * rakedFrames always holds the front or back frames 0..rakeStep-1 in order, so a lean needs
	 * only the frames between the old and new step. For example, going from step 3 to 7 plays and
	 * appends indices 3..6, and going from 7 to 3 plays those frames reversed and removes
	 * positions 6..3. steps must stay within 0..10, or frontFrames.get will fail.
	 */
	public void rakeFront(int steps) {
		// Leaning back: return to the neutral pose first
		if(!rakedFrames.isEmpty() && backFrames.contains(rakedFrames.get(0))) {
			resetPosition();
		}
		if(rakeStep == steps) {
			// Already at this step
			return;
		}
		
		int startStep = Math.min(rakeStep, steps);
		int endStep = Math.max(rakeStep, steps);
		
		ArrayList tmpList = new ArrayList();
		for(int frame = startStep; frame < endStep; frame++) {
			tmpList.add(frontFrames.get(frame));
		}
		
		// Going back: play the frames in reverse and drop them from the raked frames
		if(rakeStep > steps) {
			Collections.reverse(tmpList);
			// Removal starts at the highest index so the lower indices still point at the same
			// frames.
			for(int step = endStep - 1; step >= startStep; step--) {
				rakedFrames.remove(step);
			}
		} else {
			rakedFrames.addAll(tmpList);
		}
		CCAnimation anim = CCAnimation.animation("forerake", tmpList);
		
        riderSprite.runAction(CCAnimate.action(anim, false));
		
		rakeStep = steps;
	}

	public void setDustVisible(boolean flag) {

		if(!AppConfig.enabled) {
			if(flag) {
				dustEffect.setVisible(true);
			} else {
				dustEffect.setVisible(false);
			}
		}
	}
	
	public void breakout() {
		Log2.debug("Rider", "breakout");
		startBreakout();
	}
	
	/**
	 * Mirror of rakeFront, using backFrames. It first unwinds any front lean.
	 */
	public void rakeBack(int steps) {
		// Leaning forward: return to the neutral pose first
		if(!rakedFrames.isEmpty() && frontFrames.contains(rakedFrames.get(0))) {
			resetPosition();
		}
		if(rakeStep == steps) {
			// Already at this step
			return;
		}
		
		int startStep = Math.min(rakeStep, steps);
		int endStep = Math.max(rakeStep, steps);
		
		ArrayList tmpList = new ArrayList();
		for(int frame = startStep; frame < endStep; frame++) {
			tmpList.add(backFrames.get(frame));
		}
		
		// Going back: play the frames in reverse and drop them from the raked frames
		if(rakeStep > steps) {
			Collections.reverse(tmpList);
			for(int step = endStep - 1; step >= startStep; step--) {
				rakedFrames.remove(step);
			}
		} else {
			rakedFrames.addAll(tmpList);
		}
		CCAnimation anim = CCAnimation.animation("backrake", tmpList);
		
        riderSprite.runAction(CCAnimate.action(anim, false));
		
		rakeStep = steps;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	/**
	 * Only sets breakingOut and activates the body. The detaching and death animation happen on
	 * the next update. A null body or a breakout already under way makes this do nothing.
	 */
	public void startBreakout() {
		if(body == null || breakingOut) {
			return;
		}

		Log2.debug("Rider", "breakout*****************");
		
		breakingOut = true;
		
		body.setActive(true);
		SoundManager.getInstance().playEffect(13);
	}
	
	/**
	 * Called by name from the CCCallFuncN queued in update, so it must stay public and take a
	 * single Object.
	 */
	public void ccsrestart(Object sender) {
		AppConfig.GameRestarter.restart();
	}
	
	public boolean isBreakingOut() {
		return breakingOut;
	}

	/**
	 * Reverses rakedFrames in place and plays the frames from the deepest lean back toward
	 * neutral. It then clears the list and rakeStep, so both are back in the neutral state
	 * together.
	 */
	public void resetPosition() {
		if(rakedFrames.isEmpty()) {
			return;
		}
		
		Log2.info("Rider", "resetPostion1111111111111");
		riderSprite.stopAllActions();
		
		// Play the raked frames backwards to return to the neutral pose
		Collections.reverse(rakedFrames);
		
		CCAnimation anim = CCAnimation.animation("reset", rakedFrames);
		riderSprite.runAction(CCAnimate.action(anim, false));
		
		rakedFrames.clear();
		rakeStep = 0;
	}

	// getter
	public Body getBody() {
		return body;
	}
	// getter
	public CCSprite getSprite() {
		return riderSprite;
	}
	
	@Override
	public void onExit() {
		super.onExit();
	}
	

}
