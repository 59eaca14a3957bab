// Stand-in for cocos2d-android's particle system node: no particle is read or drawn.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {

	public static CCParticleSystem particleWithFile(String plist) {
		// The plist is ignored here; the library reads the particles from it.
		return new CCParticleSystem();
	}
}
