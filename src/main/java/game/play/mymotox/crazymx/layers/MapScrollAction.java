package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.managers.SoundManager;

import org.cocos2d.actions.base.CCAction;

public class MapScrollAction extends CCAction {
    protected static final float stepInterval = (float) org.cocos2d.e.c.e().d();

    org.cocos2d.e.g runner;
    org.cocos2d.j.e offset;
    float smoothing = 1.0f;
    private float elapsed;
    private org.cocos2d.j.f screenBounds;
    private boolean reachedEnd;
    private int counter = 0;

    protected MapScrollAction(org.cocos2d.j.f rect, org.cocos2d.e.g runner, float aSmoothingFactor) {
        screenBounds = rect;
        this.runner = runner;
        org.cocos2d.j.g winSize = org.cocos2d.e.c.e().f();
        offset = org.cocos2d.j.e.c(winSize.a * 0.3f, winSize.b * 0.5f);
        smoothing = aSmoothingFactor;
        reachedEnd = false;
        counter = 0;
    }

    private void notifyBoundary() {
        AppConfig.GameRestarter.onOutOfBounds();
    }

    public static MapScrollAction create(org.cocos2d.j.f rect, org.cocos2d.e.g runner, float aSmoothingFactor) {
        return new MapScrollAction(rect, runner, aSmoothingFactor);
    }

    @Override
    public MapScrollAction copy() {
        MapScrollAction copy = new MapScrollAction(screenBounds, runner, smoothing);
        copy.setTag(getTag());
        return copy;
    }

    @Override
    public boolean isDone() {
        return !runner.isRunning();
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        if(elapsed < stepInterval) return;

        if(target.getPosition().a < (-1) * (screenBounds.b.a - 750.0f)) {			
            if(!reachedEnd) {
            	reachedEnd = true;
            	AppConfig.GameRestarter.onReachedEnd();
                Log2.debug("#####", "win");
            }
            return;
        }
        
        if(target.getPosition().b > 1200) {
            SoundManager.getInstance().playEffect(12);
        	notifyBoundary();
        	Log2.debug("#####", "+win"+target.getPosition().b);
        }
        
        // follow the runner relative to the fixed screen offset
        org.cocos2d.j.e pos = org.cocos2d.j.e.c(offset, runner.getPosition());
        target.setPosition(org.cocos2d.j.e.a(pos, smoothing));

        elapsed = 0;
    }
    
    public void update(float time) {
		
    }
    
    @Override
    public void stop() {
        target = null;
        super.stop();
    }
}
