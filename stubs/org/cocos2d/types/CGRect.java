// Stand-in for cocos2d-android's CGRect.
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(CGPoint origin, CGSize size) {
		this.origin = origin;
		this.size = size;
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(new CGPoint(x, y), new CGSize(width, height));
	}

	/** whether the rect holds the point */
	public static boolean containsPoint(CGRect rect, CGPoint p) {
		return rect.contains(p.x, p.y);
	}

	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
