/*
 * Base class for touch controllers drawn on a CCLayer. The touch handlers here return false, so
 * events a subclass does not handle fall through. Subclasses record a single held action with
 * press and release, and isActive and getDegree report it.
 */
package game.play.mymotox.crazymx.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import game.play.mymotox.crazymx.common.Log2;

public abstract class BaseController {
	protected CCLayer layer;

	private int pressedDegree;
	private ControlType pressedControl;

	public BaseController(CCLayer layer) {
		this.layer = layer;
	}

	public CCLayer getLayer() {
		return layer;
	}

	/**
	 * Should be called from implementation subclasses (or <code>onTouchDown()
	 * </code>
	 * 
	 * @param action
	 * @param degree
	 */
	protected void press(ControlType action, int degree) {
		// Only the first press is kept. A second press before release is ignored, so a second
		// finger cannot switch the held action.
		if (pressedControl == null) {
			Log2.info("GameController", "onControlPress. action=" + action
					+ ", degree=" + degree);
			pressedControl = action;
			pressedDegree = degree;
		}
	}

	/**
	 * Should be called from implementation subclasses (or
	 * <code>onTouchUp()</code>
	 */
	protected void release() {
		Log2.info("GameController", "onControlRelease.");
		pressedControl = null;
		pressedDegree = 0;
	}

	public boolean onTouchDown(MotionEvent event) {
		return false;
	}

	public boolean onTouchMove(MotionEvent event) {
		return false;
	}

	public boolean onTouchUp(MotionEvent event) {
		return false;
	}

	public boolean isActive(ControlType control) {
		return control.equals(pressedControl);
	}

	/**
	 * The argument is ignored: this returns the degree of whatever action is held, or 0 after
	 * release.
	 */
	public int getDegree(ControlType control) {
		return pressedDegree;
	}
}
