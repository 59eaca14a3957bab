// Stand-in for cocos2d-android's CGPoint (the engine is not shipped).
package org.cocos2d.types;

public class CGPoint {
	/**
	 * Coordinates are final here; the library's CGPoint fields can be changed.
	 */
	public final float x;
	public final float y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	/** p minus q */
	public static CGPoint ccpSub(CGPoint p, CGPoint q) {
		return new CGPoint(p.x - q.x, p.y - q.y);
	}

	/** p times k */
	public static CGPoint ccpMult(CGPoint p, float k) {
		return new CGPoint(p.x * k, p.y * k);
	}
}
