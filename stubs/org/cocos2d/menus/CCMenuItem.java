// Stand-in for cocos2d-android's menu item: activating it calls target.selector(item).
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean enabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public String getSelector() {
		return selector;
	}

	/**
	 * This calls even a disabled item, unlike cocos2d-android's CCMenuItem, which skips it.
	 */
	public void activate() {
		CCCallFuncN.call(target, selector, this);
	}

	public void setIsEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
