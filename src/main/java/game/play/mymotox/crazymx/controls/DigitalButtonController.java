/*
 * Draws tap zones for gas and brake and turns a touch-down inside them into a held action through
 * press. The action is released only when that same finger lifts. In two-button mode a left strip
 * brakes and a right strip speeds up. Otherwise one left strip is split by touch y at half the
 * window height. On the first level a help image is added, and the first accepted touch fades
 * every layer child once.
 */
package game.play.mymotox.crazymx.controls;

import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.managers.StageManager;

/**
 * Controller with two area represented by buttons, one for speed up, another
 * for brake.
 */
public class DigitalButtonController extends SideController {

	/**
	 * Id of the finger that pressed a zone, or -1 when none is held. Only that finger's lift
	 * releases the action.
	 */
	private int activePointer = -1;
	private CGRect brakeArea;
	private CGRect speedUpArea;
	private boolean twoButtons;

	public DigitalButtonController(CCLayer layer, boolean twoButtons) {
		super(layer);
		this.twoButtons = twoButtons;

		CGSize winSize = CCDirector.sharedDirector().winSize();

		// The help image is shown only on stage 1, level 1. As a layer child it is also faded by
		// fadeOutHints.
		if (StageManager.stage == 1 && StageManager.level == 1) {
			CCSprite help = CCSprite.sprite("help.png");
			help.setAnchorPoint(0, 0);
			help.setPosition(0, 0);
			layer.addChild(help);
		}

		if (this.twoButtons) {
			// Brake
			CCSprite rect1 = CCSprite.sprite("digital_rect.png");
			rect1.setAnchorPoint(0, 0);
			rect1.setPosition(0, 0);

			// Each sprite is stretched to full window height and a quarter of the window width.
			// For example, an 800x480 window and a 100x100 sprite give scaleX 2 and scaleY 4.8.
			float scaleY = winSize.height / rect1.getBoundingBox().size.height;
			float scaleX = (winSize.width / 4)
					/ rect1.getBoundingBox().size.width;
			rect1.setScaleX(scaleX);
			rect1.setScaleY(scaleY);

			layer.addChild(rect1);

			// Speed up
			CCSprite rect2 = CCSprite.sprite("digital_rect.png");
			rect2.setAnchorPoint(1, 0);
			rect2.setPosition(winSize.width, 0);
			rect2.setScaleX(scaleX);
			rect2.setScaleY(scaleY);

			layer.addChild(rect2);

			// Different from orthogonal cocos2d.ccp! Uiview is upside down
			// compare with cocos2d.ccp.
			float size = rect1.getBoundingBox().size.width;
			// The width is measured after scaling, so size is a quarter of the window width. With
			// the example above, the strips span x 0..200 and x 600..800.
			brakeArea = CGRect.make(0, 0, size, winSize.height);
			speedUpArea = CGRect.make(winSize.width - size, 0, size,
					winSize.height);

		} else {
			CCSprite bottomHalf;
			CCSprite topHalf;
			float scaley;

			topHalf = CCSprite.sprite("digital_rect.png");
			topHalf.setAnchorPoint(0, 0);
			// Each half is offset 2 units from the middle, leaving a 4-unit gap. setScale scales
			// both axes, so the width grows by the same factor.
			topHalf.setPosition(0, winSize.height / 2 + 2);
			scaley = (winSize.height / 2 - 2)
					/ topHalf.getBoundingBox().size.height;
			topHalf.setScale(scaley);

			layer.addChild(topHalf);

			bottomHalf = CCSprite.sprite("digital_rect.png");
			bottomHalf.setAnchorPoint(0, 1);
			bottomHalf.setPosition(0, winSize.height / 2 - 2);
			bottomHalf.setScale(scaley);
			layer.addChild(bottomHalf);

			// One strip covers both halves at the scaled sprite width, and onTouchDown chooses the
			// action by y.
			brakeArea = CGRect.make(0, 0,
					topHalf.getBoundingBox().size.width, winSize.height);
		}

	}

	private void fadeOutHints() {
		// The flag makes the fade run only once, on the first accepted touch.
		if (!fadedOut) {
			// Every child of the layer fades out over one second, not just the hint sprites.
			for (Object o : layer.getChildren()) {
				CCNode node = (CCNode) o;
				CCFadeOut fadeOut = CCFadeOut.action(1);
				node.runAction(fadeOut);
			}
			fadedOut = true;
		}
	}

	private boolean fadedOut;

	@Override
	public boolean onTouchDown(MotionEvent event) {

		int pointerIndex = event.getActionIndex();
		// Raw touch coordinates are multiplied by the shared scale factors before hit testing.
		float x = event.getX(pointerIndex) * AppConfig.scaleX;
		float y = event.getY(pointerIndex) * AppConfig.scaleY;

		if (twoButtons) {
			if (brakeArea.contains(x, y)) {
				// Brake is pressed with degree 0 and speed-up with degree 10.
				press(ControlType.Brake, 0);
				fadeOutHints();

				activePointer = event.getPointerId(pointerIndex);
			} else if (speedUpArea.contains(x, y)) {
				press(ControlType.SpeedUp, 10);
				fadeOutHints();
				activePointer = event.getPointerId(pointerIndex);
				return true;
			}

		} else { // The button can be pressed at any place in brake or
					// accelerator area.
			if (brakeArea.contains(x, y)) {

				if (y > CCDirector.sharedDirector().winSize().height / 2) {
					press(ControlType.Brake, 0);
					fadeOutHints();
				} else {
					press(ControlType.SpeedUp, 10);
					fadeOutHints();
				}

				activePointer = event.getPointerId(pointerIndex);
				return true;
			}
		}
		// Touches outside every zone fall through to the base, which returns false.
		return super.onTouchDown(event);
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		// Lifts of other fingers are ignored, so a second touch cannot end the held action.
		if (activePointer != -1) {
			int pointerIndex = event.getActionIndex();
			if (activePointer == event.getPointerId(pointerIndex)) {
				release();
				activePointer = -1;
				return true;
			}
		}

		return super.onTouchUp(event);
	}
}
