/*
 * Mirror of the gas bar on the right edge, used for steering: a centre block, bar sprites, and
 * eight hidden segments each way. On move, a finger in the right hit strip is converted with
 * convertToGL and turned into a signed degree of block heights from mid-height. That degree is
 * shown as lit segments and written to the shared GameLayer.steering as -1, 0 or 1. Lifting the
 * tracked finger hides all segments and sets steering back to 0.
 */
package game.play.mymotox.crazymx.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import game.play.mymotox.crazymx.layers.GameLayer;

/**
 * Controller with bar to control steering.
 */
public class SteeringAnalogController extends RightSideController {

	private int activePointerId = -1;

	private float barHeight;

	private CCSprite topBar;
	private CCSprite bottomBar;
	private CGRect hitArea;

	private CCSprite upSegments[];
	private CCSprite downSegments[];

	private int currentDegree;

	public SteeringAnalogController(CCLayer layer) {
		super(layer);

		CGSize winSize = CCDirector.sharedDirector().winSize();

		CCSprite block = CCSprite.sprite("ui_analog_block.png");
		CGSize spriteSize = block.getBoundingBox().size;
		// With anchor (1, 0.5) set after positioning, the block's right edge sits half a block
		// width from the right screen edge.
		block.setPosition(winSize.width - spriteSize.width / 2,
				winSize.height / 2); // center right-side of screen
		block.setAnchorPoint(1, 0.5f);
		layer.addChild(block);

		float marginW = spriteSize.width;

		barHeight = spriteSize.height;

		topBar = CCSprite.sprite("ui_howto_bars.png");
		topBar.setAnchorPoint(1, 0);
		topBar.setPosition(block.getPosition().x, block.getPosition().y
				+ barHeight / 2);
		layer.addChild(topBar);

		bottomBar = CCSprite.sprite("ui_howto_bars.png");
		bottomBar.setAnchorPoint(1, 1);
		bottomBar.setPosition(block.getPosition().x, block.getPosition().y
				- barHeight / 2);
		layer.addChild(bottomBar);

		// The strip is two block widths wide, ends at the right edge and covers the full height.
		hitArea = CGRect.make(winSize.width - spriteSize.width - marginW, 0,
				spriteSize.width + marginW, winSize.height);

		int segmentCount = 8;

		upSegments = new CCSprite[segmentCount];
		for (int i = 0; i < segmentCount; i++) {
			CCSprite seg = CCSprite.sprite("ui_analog_block.png");
			seg.setAnchorPoint(1, 0);
			seg.setPosition(block.getPosition().x, block.getPosition().y
					+ barHeight * i + barHeight / 2);
			seg.setVisible(false);
			layer.addChild(seg);

			upSegments[i] = seg;
		}

		downSegments = new CCSprite[segmentCount];
		for (int i = 0; i < segmentCount; i++) {
			CCSprite seg = CCSprite.sprite("ui_analog_block.png");
			seg.setAnchorPoint(1, 1);
			seg.setPosition(block.getPosition().x, block.getPosition().y
					- barHeight * i - barHeight / 2);
			seg.setVisible(false);
			layer.addChild(seg);

			downSegments[i] = seg;
		}

	}

	private void setDegree(int degree) {
		if (degree == currentDegree) {
			return;
		}

		CCSprite[] segments;
		// A zero or negative degree uses the up stack and a positive one the down stack. A sign
		// change hides the other stack first.
		if (degree <= 0) {
			segments = upSegments;

			if (currentDegree > 0) {
				hideSegments();
			}
		} else {
			segments = downSegments;
			if (currentDegree < 0) {
				hideSegments();
			}
		}

		// There is a dead zone of one block each way: degree -1..1 gives steering 0, below -1
		// gives 1 and above 1 gives -1. For example, -3 gives 1 and 2 gives -1.
		if (degree < -1) {
			GameLayer.steering = 1;
		} else if (1 >= degree && degree >= -1) {
			GameLayer.steering = 0;
		} else if (degree > 1) {
			GameLayer.steering = -1;
		}

		// Lights segments 0..|degree|-1, capped at index 7, as in the gas bar.
		int absDegree = Math.abs(degree);
		absDegree = absDegree - 1;
		if (absDegree >= segments.length - 1) {
			absDegree = segments.length - 1;
		}

		for (int i = 0; i < segments.length; i++) {
			CCSprite seg = segments[i];
			seg.setVisible(i <= absDegree);
		}

		currentDegree = degree;

	}

	private void hideSegments() {
		for (int i = 0; i < 8; i++) {
			upSegments[i].setVisible(false);
			downSegments[i].setVisible(false);
		}
		currentDegree = 0;
		// Steering is also cleared here, so a lifted finger leaves it at 0.
		GameLayer.steering = 0;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		return super.onTouchDown(event);
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		int pc = event.getPointerCount();
		for (int i = 0; i < pc; i++) {
			float x = event.getX(i);
			float y = event.getY(i);

			// Unlike the gas bar, touch points go through convertToGL rather than the AppConfig
			// scale factors, so y grows upward here.
			CGPoint point = CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(x, y));
			if (hitArea.contains(point.x, point.y)) {
				activePointerId = event.getPointerId(i);

				CGSize winSize = CCDirector.sharedDirector().winSize();
				// For example, with height 480 and block 40, GL y 400 gives (240-400)/40 = -4.
				// That lights four up segments and sets steering to 1.
				int degree = (int) ((winSize.height / 2 - point.y) / barHeight);

				setDegree(degree);
				break;
			}
		}

		return super.onTouchMove(event);
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		// Only the tracked finger's lift resets the bar, and the event still returns the base
		// result.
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
