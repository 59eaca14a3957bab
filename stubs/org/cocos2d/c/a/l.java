// Stand-in for LevelHelper's sprite: a sprite that carries its Box2D body, c().
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.nodes.CCSprite;

public class l extends CCSprite {
	private final Body body;

	public l(Body body) {
		this.body = body;
	}

	public Body c() {
		return body;
	}
}
