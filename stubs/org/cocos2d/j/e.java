// Stand-in for cocos2d-android's point under its short name (the engine is not shipped).
// Every point handed out is a CGPoint, the same value under its plain names.
package org.cocos2d.j;

import org.cocos2d.types.CGPoint;

public class e {
	public final float a;
	public final float b;

	protected e(float a, float b) {
		this.a = a;
		this.b = b;
	}

	public static CGPoint c(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint a(float x, float y) {
		return new CGPoint(x, y);
	}

	/** p minus q */
	public static CGPoint c(e p, e q) {
		return new CGPoint(p.a - q.a, p.b - q.b);
	}

	/** p times k */
	public static CGPoint a(e p, float k) {
		return new CGPoint(p.a * k, p.b * k);
	}
}
