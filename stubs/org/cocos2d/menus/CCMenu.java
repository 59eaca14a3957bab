// Stand-in for cocos2d-android's menu: a layer of menu items. While it and the nodes above it
// are visible and it takes touches, it claims a touch that lands on a visible, enabled item,
// and activates that item when the touch is lifted over it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	private CCMenuItem selected;

	public CCMenu() {
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	public boolean touchBegan(MotionEvent event) {
		if (!isRunning() || !isTouchEnabled() || !isVisibleInTree()) {
			return false;
		}
		selected = itemAt(event);
		return selected != null;
	}

	public void touchEnded(MotionEvent event) {
		if (selected != null && itemAt(event) == selected) {
			selected.activate();
		}
		selected = null;
	}

	private CCMenuItem itemAt(MotionEvent event) {
		int index = event.getActionIndex();
		CGPoint p = CCDirector.sharedDirector().convertToGL(new CGPoint(event.getX(index), event.getY(index)));
		List<CCNode> children = getChildren();
		for (int n = children.size() - 1; n >= 0; n--) {
			if (children.get(n) instanceof CCMenuItem) {
				CCMenuItem item = (CCMenuItem) children.get(n);
				CGPoint low = item.convertToWorldSpace(0, 0);
				CGPoint high = item.convertToWorldSpace(item.getContentSize().width, item.getContentSize().height);
				if (item.getVisible() && item.isEnabled()
						&& CGRect.make(low.x, low.y, high.x - low.x, high.y - low.y).contains(p.x, p.y)) {
					return item;
				}
			}
		}
		return null;
	}
}
