// Stand-in for cocos2d-android's CGPoint: the short-named point j.e under its plain names.
package org.cocos2d.types;

public class CGPoint extends org.cocos2d.j.e {
	public final float x;
	public final float y;

	public CGPoint(float x, float y) {
		super(x, y);
		this.x = x;
		this.y = y;
	}
}
