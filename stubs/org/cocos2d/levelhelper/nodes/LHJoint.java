// Stand-in for LevelHelper's joint: it holds its Box2D joint.
package org.cocos2d.levelhelper.nodes;

import com.badlogic.gdx.physics.box2d.Joint;

public class LHJoint {
	private final Joint joint;

	public LHJoint(Joint joint) {
		this.joint = joint;
	}

	public Joint getJoint() {
		return joint;
	}
}
