package game.play.mymotox.crazymx.controls;

import org.cocos2d.layers.CCLayer;

/**
 * References right hud. Such as steering or tilt controls.
 */
public abstract class RightSideController extends BaseController {

	public RightSideController(CCLayer layer) {
		super(layer);
	}

}
