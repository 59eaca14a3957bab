/*
 * Turns device tilt and screen touches into game input for a GameLayer through two controllers: a
 * motion controller picked from the stored "motor_conftrol" preference and a touch controller
 * picked by touchMode. The game polls isPressed and getInput, which ask both controllers and give
 * false or 0 while the game is inactive. Touch events go to the motion controller first, then the
 * touch controller; in accelerometer mode, y tilt is turned straight into neutral, backward or
 * forward calls on the game layer.
 */
package game.play.mymotox.crazymx.layers;

import android.view.MotionEvent;

import game.play.mymotox.crazymx.controls.BaseController;
import game.play.mymotox.crazymx.controls.ControlType;
import game.play.mymotox.crazymx.controls.DigitalButtonController;
import game.play.mymotox.crazymx.controls.GasBrakeAnalogController;
import game.play.mymotox.crazymx.controls.PlainSideController;
import game.play.mymotox.crazymx.controls.SteeringAnalogController;
import game.play.mymotox.crazymx.controls.TiltController;
import game.play.mymotox.crazymx.managers.PreferenceStore;

import org.cocos2d.layers.CCLayer;

public class ControlLayer extends CCLayer {
    public static ControlLayer create(GameLayer gameLayer) {
        return new ControlLayer(gameLayer);
    }
	
    private BaseController motionInput;
    private BaseController touchInput;
	
	private GameLayer gameLayer;
	/**
	 * Holds the last y reading that passed the 0.2 change filter, not simply the last one
	 * received.
	 */
	private float lastAccelY;
	
	private int motorControl = 0;
	/**
	 * Private and never reassigned here, so the touch controller is always the digital-button one
	 * and case 1 below is not reached.
	 */
	private int touchMode = 2;
	
	private ControlLayer(GameLayer gameLayer) {
        this.gameLayer = gameLayer;
        lastAccelY = 0.0f;

        // 0 turns on the accelerometer for PlainSideController; 1 and 2 use touch-driven
        // controllers, so touch is enabled for those.
        motorControl = (Integer)PreferenceStore.getInstance().getValue("motor_conftrol", 0);
        switch (motorControl) {
			case 0:
				 setIsAccelerometerEnabled(true);
				 motionInput = new PlainSideController(this);
				 break;
			case 1:
		        setIsTouchEnabled(true);
		        motionInput = new SteeringAnalogController(this);
		        break;
			case 2:
		        setIsTouchEnabled(true);
		        motionInput = new TiltController(this);
		        break;
		}
        
        switch (touchMode) {
		case 1:
			setIsTouchEnabled(true);
			touchInput = new GasBrakeAnalogController(this);
			break;
		case 2:
			setIsTouchEnabled(true);
			// The flag tells the button controller whether accelerometer steering is in use.
			touchInput = new DigitalButtonController(this, motorControl == 0);
			break;
		}
    }
	
	public boolean isPressed(ControlType btn) {
		if (!gameLayer.isGameActive()) {
			return false;
		} else {
			// Either controller reporting the control active counts as pressed.
			return motionInput.isActive(btn) || touchInput.isActive(btn);
		}
	}
	
	public int getInput(ControlType btn) {
        int factor = 0;
		// Motion input wins: when both controllers report the control active, only the motion
		// controller's degree is returned.
		if (!gameLayer.isGameActive())
			factor = 0;
		else if (motionInput.isActive(btn))
			factor = motionInput.getDegree(btn);
		else if (touchInput.isActive(btn))
			factor = touchInput.getDegree(btn);

		return factor;
    }
	
	@Override
    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		if(!gameLayer.isGameActive()) return;
		if(motorControl == 0) {
			// ignore small changes along y
			if(Math.abs(accelY - lastAccelY) < .2) { return; }
			// Only accepted readings update lastAccelY, so slow drift still adds up: from 2.9, a
			// reading of 3.05 is dropped (change 0.15) but 3.15 is taken and gives a forward tilt.
			lastAccelY = accelY;
			// A reading of exactly 3 or -3 matches none of the three branches, so no call is made.
			if (accelY < 3 && accelY > -3) {
				gameLayer.onTiltNeutral();
			} else if (accelY < -3) {
				gameLayer.onTiltBackward();
			} else if (accelY > 3) {
				gameLayer.onTiltForward();
			}
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if(!gameLayer.isGameActive()) return true;
		// Only the first two pointers are passed on, and a controller returning true keeps the
		// event from the next one.
		if (event.getActionIndex() < 2) {
            if (motionInput.onTouchDown(event))
                return true;
            if (touchInput.onTouchDown(event))
                return true;
		}
		// The event is reported as handled in every case, including when the game is inactive or
		// neither controller took it.
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if(!gameLayer.isGameActive()) return true;
		
		if (event.getActionIndex() < 2) {
            if (motionInput.onTouchUp(event))
                return true;
            if (touchInput.onTouchUp(event))
                return true;
		}
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if(!gameLayer.isGameActive()) return true;
		
		if (event.getActionIndex() < 2) {
            if (motionInput.onTouchMove(event))
                return true;
            if (touchInput.onTouchMove(event))
                return true;
		}
		return true;
	}
}
