// Stand-in for cocos2d-android's particle system node: no particle is read or drawn.
package org.cocos2d.f;

import org.cocos2d.nodes.CCNode;

public class g extends CCNode {

	public static g b(String plist) {
		return new g();
	}
}
