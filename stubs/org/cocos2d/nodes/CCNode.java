// Stand-in for cocos2d-android's CCNode (the engine is not shipped; nothing is drawn).
// A node keeps its children, place, anchor, size, scale, rotation, visibility, opacity,
// actions and whether it is running; the director ticks its update and actions.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<>();
	private final List<CCAction> actions = new ArrayList<>();
	private CGPoint position = new CGPoint(0, 0);
	private CGPoint anchorPoint = new CGPoint(0, 0);
	private CGSize contentSize = new CGSize(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private int opacity = 255;
	private boolean running;
	private boolean updateScheduled;
	/** layers and scenes place their children from their position, whatever their anchor */
	protected boolean relativeAnchorPoint = true;

	public void addChild(CCNode child) {
		child.parent = this;
		children.add(child);
		if (running) {
			child.onEnter();
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent == null) {
			return;
		}
		parent.children.remove(this);
		parent = null;
		if (running) {
			onExit();
		}
		if (cleanup) {
			stopAllActions();
			updateScheduled = false;
		}
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<>(children)) {
			child.onEnter();
		}
		running = true;
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<>(children)) {
			child.onExit();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void setPosition(float x, float y) {
		position = new CGPoint(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = new CGPoint(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		setAnchorPoint(p.x, p.y);
	}

	public CGPoint getAnchorPoint() {
		return anchorPoint;
	}

	protected void setContentSize(CGSize size) {
		contentSize = size;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/** whether this node and every node above it are visible */
	public boolean isVisibleInTree() {
		return visible && (parent == null || parent.isVisibleInTree());
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	/** the box in the parent's space, from position, anchor, size and scale */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX;
		float height = contentSize.height * scaleY;
		CGPoint origin = convertToParentSpace(0, 0);
		return CGRect.make(origin.x, origin.y, width, height);
	}

	private CGPoint convertToParentSpace(float x, float y) {
		float left = position.x - (relativeAnchorPoint ? anchorPoint.x * contentSize.width * scaleX : 0);
		float bottom = position.y - (relativeAnchorPoint ? anchorPoint.y * contentSize.height * scaleY : 0);
		return new CGPoint(left + x * scaleX, bottom + y * scaleY);
	}

	/** a point of this node's own space in the scene's space (rotation is not drawn, so not kept) */
	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = convertToParentSpace(x, y);
		return parent == null ? p : parent.convertToWorldSpace(p.x, p.y);
	}

	public void runAction(CCAction action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		List<CCAction> stopped = new ArrayList<>(actions);
		actions.clear();
		for (CCAction action : stopped) {
			action.stop();
		}
	}

	public void scheduleUpdate() {
		updateScheduled = true;
	}

	public void update(float dt) {
	}

	/** one director tick for this running tree: scheduled updates, then actions */
	public void tick(float dt) {
		if (updateScheduled) {
			update(dt);
		}
		for (CCAction action : new ArrayList<>(actions)) {
			if (!actions.contains(action)) {
				continue;
			}
			action.step(dt);
			if (action.isDone() && actions.remove(action)) {
				action.stop();
			}
		}
		for (CCNode child : new ArrayList<>(children)) {
			if (child.parent == this) {
				child.tick(dt);
			}
		}
	}
}
