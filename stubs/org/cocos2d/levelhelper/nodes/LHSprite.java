// Stand-in for LevelHelper's sprite: a sprite that carries its Box2D body.
package org.cocos2d.levelhelper.nodes;

import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.nodes.CCSprite;

public class LHSprite extends CCSprite {
	private final Body body;

	public LHSprite(Body body) {
		this.body = body;
	}

	public Body getBody() {
		return body;
	}
}
