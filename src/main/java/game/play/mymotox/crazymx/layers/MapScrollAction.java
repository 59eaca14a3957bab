/*
 * Scrolls the map node it runs on so the runner node stays at a fixed screen point, 30% across and
 * halfway up. Each step, throttled to the director's frame interval, first checks whether the map
 * has scrolled past its end and reports a win once, then checks whether it has risen above 1200,
 * playing a sound and reporting out of bounds, and finally places the map at (offset - runner
 * position) * smoothing. The action finishes when the runner node stops running.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.managers.SoundManager;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MapScrollAction extends CCAction {
    /**
     * Read once when the class loads; steps are skipped until this much time has gathered.
     */
    protected static final float stepInterval = (float) CCDirector.sharedDirector().getAnimationInterval();

    CCNode runner;
    CGPoint offset;
    float smoothing = 1.0f;
    private float elapsed;
    private CGRect screenBounds;
    private boolean reachedEnd;
    private int counter = 0;

    protected MapScrollAction(CGRect rect, CCNode runner, float aSmoothingFactor) {
        screenBounds = rect;
        this.runner = runner;
        CGSize winSize = CCDirector.sharedDirector().winSize();
        // On an 800x480 window this is (240, 240), the screen point the runner is held at.
        offset = CGPoint.ccp(winSize.width * 0.3f, winSize.height * 0.5f);
        smoothing = aSmoothingFactor;
        reachedEnd = false;
        counter = 0;
    }

    private void notifyBoundary() {
        AppConfig.GameRestarter.onOutOfBounds();
    }

    public static MapScrollAction create(CGRect rect, CCNode runner, float aSmoothingFactor) {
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
        // Finished as soon as the runner node is no longer running in the scene.
        return !runner.isRunning();
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        if(elapsed < stepInterval) return;

        // The end threshold moves with the map width: for a 3000-wide rect the map must pass x =
        // -2250.
        if(target.getPosition().x < (-1) * (screenBounds.size.width - 750.0f)) {			
            if(!reachedEnd) {
            	reachedEnd = true;
            	AppConfig.GameRestarter.onReachedEnd();
                Log2.debug("#####", "win");
            }
            // elapsed is not reset here, so once the end is passed every later step returns at
            // this check.
            return;
        }
        
        // No once-only flag here, so the sound and boundary report repeat on each accepted step
        // while the map stays above 1200.
        if(target.getPosition().y > 1200) {
            SoundManager.getInstance().playEffect(12);
        	notifyBoundary();
        	Log2.debug("#####", "+win"+target.getPosition().y);
        }
        
        // follow the runner relative to the fixed screen offset
        CGPoint pos = CGPoint.ccpSub(offset, runner.getPosition());
        // With offset (240, 240), runner at (1000, 300) and smoothing 1, the map goes to (-760,
        // -60).
        target.setPosition(CGPoint.ccpMult(pos, smoothing));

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
