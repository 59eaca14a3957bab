/*
 * A concrete right-side controller that adds nothing, so all its touch handlers return false.
 */
package game.play.mymotox.crazymx.controls;

import org.cocos2d.layers.CCLayer;

public class PlainSideController extends RightSideController {
	public PlainSideController(CCLayer layer) {
		super(layer);
	}
}
