// Stand-in for cocos2d-android's CCCallFuncND: calls target.selector(node, data) once.
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFuncN {
	private final Object data;

	private CCCallFuncND(Object callTarget, String selector, Object data) {
		super(callTarget, selector);
		this.data = data;
	}

	public static CCCallFuncND action(Object target, String selector, Object data) {
		return new CCCallFuncND(target, selector, data);
	}

	@Override
	public void update(float t) {
		call(callTarget, selector, target, data);
	}
}
