/*
 * Draws a vertical bar on the left edge: a centre block, bar sprites above and below it, and eight
 * hidden segment sprites stacked each way. While a finger moves inside the left hit strip, its
 * distance from mid-height in block heights becomes a signed degree. The sign picks the lower or
 * upper stack, and the size sets how many segments light. Lifting the tracked finger hides them
 * all. The degree only drives the display and is not passed to press.
 */
package game.play.mymotox.crazymx.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.common.Log2;

/**
 * Controller with bar to control gas&break.
 */
public class GasBrakeAnalogController extends SideController {

	private int activePointerId = -1;

	private float barHeight;

	private CCSprite topBar;
	private CCSprite bottomBar;
	private CGRect hitArea;

	private CCSprite upSegments[];
	private CCSprite downSegments[];

	private int currentDegree;

	public GasBrakeAnalogController(CCLayer layer) {
		super(layer);

		CGSize winSize = CCDirector.sharedDirector().winSize();

		CCSprite block = CCSprite.sprite("ui_analog_block.png");
		CGSize spriteSize = block.getBoundingBox().size;
		// With anchor (0, 0.5), the block's left edge sits half a block width from the screen
		// edge, centred vertically.
		block.setPosition(spriteSize.width / 2, winSize.height / 2); // center left-side of screen
		block.setAnchorPoint(0, 0.5f);
		layer.addChild(block);

		float marginW = spriteSize.width;

		barHeight = spriteSize.height;

		topBar = CCSprite.sprite("ui_howto_bars.png");
		topBar.setAnchorPoint(0, 0);
		topBar.setPosition(block.getPosition().x, block.getPosition().y
				+ barHeight / 2);
		layer.addChild(topBar);

		bottomBar = CCSprite.sprite("ui_howto_bars.png");
		bottomBar.setAnchorPoint(0, 1);
		bottomBar.setPosition(block.getPosition().x, block.getPosition().y
				- barHeight / 2);
		layer.addChild(bottomBar);

		// The hit strip is two block widths wide from the left edge and covers the full height.
		hitArea = CGRect.make(0, 0, spriteSize.width + marginW,
				winSize.height);

		int segmentCount = 8;

		upSegments = new CCSprite[segmentCount];
		for (int i = 0; i < segmentCount; i++) {
			CCSprite seg = CCSprite.sprite("ui_analog_block.png");
			seg.setAnchorPoint(0, 0);
			// Up segment i sits i block heights above the block's top edge. The down segments
			// mirror this below it.
			seg.setPosition(block.getPosition().x, block.getPosition().y
					+ barHeight * i + barHeight / 2);
			seg.setVisible(false);
			layer.addChild(seg);

			upSegments[i] = seg;
		}

		downSegments = new CCSprite[segmentCount];
		for (int i = 0; i < segmentCount; i++) {
			CCSprite seg = CCSprite.sprite("ui_analog_block.png");
			seg.setAnchorPoint(0, 1);
			seg.setPosition(block.getPosition().x, block.getPosition().y
					- barHeight * i - barHeight / 2);
			seg.setVisible(false);
			layer.addChild(seg);

			downSegments[i] = seg;
		}

	}

	/**
	 * A positive degree lights down segments, and zero or negative lights up ones. A sign change
	 * first hides the other stack. Degree d lights segments 0..|d|-1 capped at index 7, so 0
	 * lights none, 3 lights three and 12 lights all eight.
	 */
	private void setDegree(int degree) {
		if (degree == currentDegree) {
			return;
		}

		CCSprite[] segments;
		if (degree > 0) {
			segments = downSegments;

			if (currentDegree < 0) {
				hideSegments();
			}
		} else {
			segments = upSegments;
			if (currentDegree > 0) {
				hideSegments();
			}
		}
		int absDegree = Math.abs(degree);
		absDegree = absDegree - 1;
		if (absDegree >= segments.length - 1) {
			absDegree = segments.length - 1;
		}

		Log2.info("GasBrakeAnalogController", "setControlBarDegree. absDegree="
				+ absDegree);

		for (int i = 0; i < segments.length; i++) {
			CCSprite seg = segments[i];
			seg.setVisible(i <= absDegree);
		}

		currentDegree = degree;

	}

	private void hideSegments() {
		// The fixed 8 matches segmentCount. Resetting currentDegree to 0 makes the next setDegree
		// redraw.
		for (int i = 0; i < 8; i++) {
			upSegments[i].setVisible(false);
			downSegments[i].setVisible(false);
		}
		currentDegree = 0;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		return super.onTouchDown(event);
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		Log2.info("GasBrakeAnalogController", "onTouchesMoved.");

		// Only the first pointer found inside the hit strip is used, because break stops the loop
		// there.
		int pc = event.getPointerCount();
		for (int i = 0; i < pc; i++) {
			float x = event.getX(i) * AppConfig.scaleX;
			float y = event.getY(i) * AppConfig.scaleY;

			if (hitArea.contains(x, y)) {
				// Any finger moving in the strip becomes the tracked one, so its lift clears the
				// bar.
				activePointerId = event.getPointerId(i);

				CGSize winSize = CCDirector.sharedDirector().winSize();
				// Whole block heights between mid-height and the scaled touch y, truncated toward
				// zero. With height 480 and block 40, y 100 gives (240-100)/40 = 3.5, so 3; y 380
				// gives -3.
				int degree = (int) ((winSize.height / 2 - y) / barHeight);

				setDegree(degree);
				break;
			}
		}

		return super.onTouchMove(event);
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		// Only the tracked finger's lift clears the bar, and the event still goes on to the base.
		if (activePointerId != -1) {
			int pointerIndex = event.getActionIndex();
			if (activePointerId == event.getPointerId(pointerIndex)) {
				hideSegments();
				activePointerId = -1;
			}

		}
		return super.onTouchUp(event);
	}
}
