package game.play.mymotox.crazymx.layers;

import org.cocos2d.e.k;
import org.cocos2d.layers.CCLayer;

public class CacheLayer extends CCLayer {

    protected k cache;

    public CacheLayer() {
        cache = k.a();
    }
}
