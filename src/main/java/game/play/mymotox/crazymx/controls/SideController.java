package game.play.mymotox.crazymx.controls;

import org.cocos2d.layers.CCLayer;

/**
 * References left hud. Such as gas&break.
 */
public abstract class SideController extends BaseController {

	public SideController(CCLayer layer) {
		super(layer);
	}

}
