// Stand-in for cocos2d-android's director under its short names: the same object as
// CCDirector, which holds the work.
package org.cocos2d.e;

import android.app.Activity;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public abstract class c {

	public static c e() {
		return CCDirector.sharedDirector();
	}

	public abstract CGSize winSize();

	public abstract Activity getActivity();

	public abstract void replaceScene(CCScene scene);

	public abstract double getAnimationInterval();

	public abstract void resume();

	public abstract CGPoint convertToGL(org.cocos2d.j.e p);

	public CGSize f() {
		return winSize();
	}

	public Activity b() {
		return getActivity();
	}

	public void b(CCScene scene) {
		replaceScene(scene);
	}

	public double d() {
		return getAnimationInterval();
	}

	public void n() {
		resume();
	}

	public CGPoint a(org.cocos2d.j.e p) {
		return convertToGL(p);
	}
}
