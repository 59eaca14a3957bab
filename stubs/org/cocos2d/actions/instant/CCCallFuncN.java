// Stand-in for cocos2d-android's CCCallFuncN: calls target.selector(node) once.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.cocos2d.actions.base.CCAction;

public class CCCallFuncN extends CCAction {
	protected final Object callTarget;
	protected final String selector;

	protected CCCallFuncN(Object callTarget, String selector) {
		this.callTarget = callTarget;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void update(float t) {
		call(callTarget, selector, target);
	}

	/** calls the public method named selector that takes one Object for each argument */
	public static void call(Object target, String selector, Object... args) {
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, Object.class);
		// A failure here throws a RuntimeException, where cocos2d-android's CCCallFuncN prints the
		// stack trace and carries on.
		try {
			Method method = target.getClass().getMethod(selector, types);
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
