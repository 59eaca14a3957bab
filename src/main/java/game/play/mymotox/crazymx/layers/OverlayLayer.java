/*
 * An empty layer; create ignores the game layer it is given.
 */
package game.play.mymotox.crazymx.layers;

import org.cocos2d.layers.CCLayer;

public class OverlayLayer extends CCLayer {
	public static OverlayLayer create(GameLayer gameLayer) { return new OverlayLayer(); }
}
