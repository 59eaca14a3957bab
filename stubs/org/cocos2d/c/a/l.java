// Stand-in for LevelHelper's sprite: a sprite that carries its Box2D body, c().
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

public class l extends org.cocos2d.e.i {
	private final Body body;

	public l(Body body) {
		this.body = body;
	}

	public Body c() {
		return body;
	}
}
