// Stand-in for cocos2d-android's CGSize.
package org.cocos2d.types;

/**
 * Width and height are final here, unlike cocos2d-android's CGSize, whose fields can be set.
 */
public class CGSize {
	public final float width;
	public final float height;

	public CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
