// Stand-in for cocos2d-android's CCDirector (the engine and its renderer are not shipped).
// While attached to a view it ticks on the main Looper every animation interval: a tick swaps
// in the scene asked for, then, unless paused, runs the scheduled updates and the actions.
// The view's touches go to the running scene: menus first, then touch-enabled layers.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector instance;

	private CCGLSurfaceView view;
	private Handler handler;
	private CGSize winSize = new CGSize(0, 0);
	private double animationInterval = 1.0 / 60;
	private CCScene runningScene;
	private CCScene nextScene;
	private boolean paused;
	private CCMenu touchedMenu;
	private int touchedPointerId;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, (long) (animationInterval * 1000));
			drawScene();
		}
	};

	public static CCDirector sharedDirector() {
		if (instance == null) {
			instance = new CCDirector();
		}
		return instance;
	}

	public void attachInView(CCGLSurfaceView view) {
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(tick, (long) (animationInterval * 1000));
	}

	public void setScreenSize(float width, float height) {
		winSize = new CGSize(width, height);
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	public double getAnimationInterval() {
		return animationInterval;
	}

	public CGSize winSize() {
		return winSize;
	}

	public Activity getActivity() {
		return view == null ? null : (Activity) view.getContext();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean getIsPaused() {
		return paused;
	}

	public void end() {
		if (runningScene != null) {
			runningScene.onExit();
		}
		runningScene = null;
		nextScene = null;
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		view = null;
	}

	/** view pixels to the win size, y upwards */
	public CGPoint convertToGL(CGPoint p) {
		float width = view == null || view.getWidth() == 0 ? winSize.width : view.getWidth();
		float height = view == null || view.getHeight() == 0 ? winSize.height : view.getHeight();
		return new CGPoint(p.x * winSize.width / width, winSize.height - p.y * winSize.height / height);
	}

	private void drawScene() {
		if (nextScene != null) {
			CCScene previous = runningScene;
			runningScene = nextScene;
			nextScene = null;
			touchedMenu = null;
			if (previous != null) {
				previous.onExit();
			}
			runningScene.onEnter();
		}
		if (!paused && runningScene != null) {
			// Each tick advances the scene by the fixed animation interval, where
			// cocos2d-android's director passes the time measured since the last frame. At 1/60 s
			// the tick is posted every 16 ms, because the cast truncates 16.67.
			runningScene.tick((float) animationInterval);
		}
	}

	/** the running scene's nodes, topmost first */
	private List<CCNode> nodesOnTop() {
		List<CCNode> nodes = new ArrayList<>();
		if (runningScene != null) {
			collect(runningScene, nodes);
		}
		Collections.reverse(nodes);
		return nodes;
	}

	private void collect(CCNode node, List<CCNode> nodes) {
		nodes.add(node);
		for (CCNode child : node.getChildren()) {
			collect(child, nodes);
		}
	}

	public void onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int pointerId = event.getPointerId(event.getActionIndex());
		List<CCNode> nodes = nodesOnTop();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			for (CCNode node : nodes) {
				if (node instanceof CCMenu && ((CCMenu) node).touchBegan(event)) {
					touchedMenu = (CCMenu) node;
					touchedPointerId = pointerId;
					return;
				}
			}
		} else if (touchedMenu != null && pointerId == touchedPointerId) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
				touchedMenu.touchEnded(event);
				touchedMenu = null;
			}
			return;
		}
		for (CCNode node : nodes) {
			if (node instanceof CCLayer && !(node instanceof CCMenu) && node.isRunning()
					&& ((CCLayer) node).isTouchEnabled()) {
				CCLayer layer = (CCLayer) node;
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
					layer.ccTouchesBegan(event);
				} else if (action == MotionEvent.ACTION_MOVE) {
					layer.ccTouchesMoved(event);
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
					layer.ccTouchesEnded(event);
				}
			}
		}
	}
}
