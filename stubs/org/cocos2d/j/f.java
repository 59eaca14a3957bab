// Stand-in for cocos2d-android's rectangle under its short name; every one handed out is a CGRect.
package org.cocos2d.j;

public class f {
	public final e a;
	public final g b;

	protected f(e origin, g size) {
		this.a = origin;
		this.b = size;
	}

	/** whether the rect holds the point */
	public static boolean a(f rect, e p) {
		return p.a >= rect.a.a && p.a <= rect.a.a + rect.b.a && p.b >= rect.a.b && p.b <= rect.a.b + rect.b.b;
	}
}
