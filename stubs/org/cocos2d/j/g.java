// Stand-in for cocos2d-android's size under its short name; every size handed out is a CGSize.
package org.cocos2d.j;

public class g {
	public final float a;
	public final float b;

	protected g(float a, float b) {
		this.a = a;
		this.b = b;
	}
}
