// Stand-in for cocos2d-android's CGSize: the short-named size j.g under its plain names.
package org.cocos2d.types;

public class CGSize extends org.cocos2d.j.g {
	public final float width;
	public final float height;

	public CGSize(float width, float height) {
		super(width, height);
		this.width = width;
		this.height = height;
	}
}
