/*
 * Draws two scaled rectangles with lean-forward and lean-back hints, stacked on the right edge and
 * split at mid-height. A touch-down inside the right strip is converted with convertToGL. It
 * presses TiltFore above the middle or TiltBack below it, both with degree 10. The controller
 * remembers that finger so only its lift releases the action.
 */
package game.play.mymotox.crazymx.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Controller with two area represented by buttons, one for leaning forward,
 * another for leaning back.
 */
public class TiltController extends RightSideController {

	private int activePointerId = -1;
	private CGRect hitArea;

	public TiltController(CCLayer layer) {
		super(layer);

		CGSize winSize = CCDirector.sharedDirector().winSize();

		CCSprite upper;
		CCSprite lower;
		upper = CCSprite.sprite("digital_rect.png");
		upper.setAnchorPoint(1, 0);
		upper.setPosition(winSize.width, winSize.height / 2 + 2);
		// The scale fits each rectangle into half the height minus a 2-unit gap. setScale also
		// widens it by the same factor, which sets the hit strip width.
		float scaley = (winSize.height / 2 - 2)
				/ upper.getBoundingBox().size.height;
		upper.setScale(scaley);
		layer.addChild(upper);

		lower = CCSprite.sprite("digital_rect.png");
		lower.setAnchorPoint(1, 1);
		lower.setPosition(winSize.width, winSize.height / 2 - 2);
		lower.setScale(scaley);
		layer.addChild(lower);

		// Different from orthogonal cocos2d.ccp! Uiview is upside down compare
		// with cocos2d.ccp.
		hitArea = CGRect.make(winSize.width
				- upper.getBoundingBox().size.width, 0,
				upper.getBoundingBox().size.width, winSize.height);

		CCSprite upperHint = CCSprite.sprite("holdtoleanforeward.png");
		// Each hint copies the anchor, position and scale of its rectangle so it overlays it
		// exactly.
		upperHint.setAnchorPoint(upper.getAnchorPoint());
		upperHint.setPosition(upper.getPosition().x, upper.getPosition().y);
		upperHint.setScale(upper.getScale());
		layer.addChild(upperHint);

		CCSprite lowerHint = CCSprite.sprite("holdtoleanback.png");
		lowerHint.setAnchorPoint(lower.getAnchorPoint());
		lowerHint.setPosition(lower.getPosition().x, lower.getPosition().y);
		lowerHint.setScale(lower.getScale());
		layer.addChild(lowerHint);
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {

		int pointerIndex = event.getActionIndex();
		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);

		CGPoint point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(x, y));
		// After convertToGL, y grows upward, so point.y above half height means the upper
		// rectangle.
		if (hitArea.contains(point.x, point.y)) {
			if (point.y > CCDirector.sharedDirector().winSize().height / 2) {
				press(ControlType.TiltFore, 10);
			} else {
				press(ControlType.TiltBack, 10);
			}
			activePointerId = event.getPointerId(pointerIndex);
			// Returning true marks the touch as handled. Touches outside the strip fall through
			// and return false.
			return true;
		}

		return super.onTouchDown(event);
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		// Lifts of other fingers go on to the base and return false, leaving the held tilt in
		// place.
		if (activePointerId != -1) {
			int pointerIndex = event.getActionIndex();
			if (activePointerId == event.getPointerId(pointerIndex)) {
				release();
				activePointerId = -1;
				return true;
			}
		}

		return super.onTouchUp(event);
	}
}
