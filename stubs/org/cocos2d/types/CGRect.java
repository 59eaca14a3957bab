// Stand-in for cocos2d-android's CGRect: the short-named rectangle j.f under its plain names.
package org.cocos2d.types;

public class CGRect extends org.cocos2d.j.f {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(CGPoint origin, CGSize size) {
		super(origin, size);
		this.origin = origin;
		this.size = size;
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(new CGPoint(x, y), new CGSize(width, height));
	}

	public boolean contains(float x, float y) {
		return a(this, new CGPoint(x, y));
	}
}
