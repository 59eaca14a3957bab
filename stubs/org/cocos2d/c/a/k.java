// Stand-in for LevelHelper's joint holder: a() is its Box2D joint.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Joint;

public class k {
	private final Joint joint;

	public k(Joint joint) {
		this.joint = joint;
	}

	public Joint a() {
		return joint;
	}
}
