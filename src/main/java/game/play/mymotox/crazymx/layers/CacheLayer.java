/*
 * Base layer that takes the shared sprite frame cache once so subclasses can load and release
 * frames through it.
 */
package game.play.mymotox.crazymx.layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class CacheLayer extends CCLayer {

    protected CCSpriteFrameCache cache;

    public CacheLayer() {
        cache = CCSpriteFrameCache.sharedSpriteFrameCache();
    }
}
