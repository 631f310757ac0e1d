/*
 * Stand-in for the engine's notification center: methods registered for an event are invoked on
 * their targets, in the order they were registered, each time the event is dispatched.
 */
package org.cocos2dx.lib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Cocos2dxNotificationCenter {

	private static Cocos2dxNotificationCenter sInstance;

	private final List<Object[]> mListeners = new ArrayList<Object[]>();

	public static Cocos2dxNotificationCenter getInstance() {
		if (sInstance == null) {
			sInstance = new Cocos2dxNotificationCenter();
		}
		return sInstance;
	}

	public void addEventListener(Object target, String event, Method method) {
		mListeners.add(new Object[] { target, event, method });
	}

	void removeEventListeners(Object target) {
		for (int i = mListeners.size() - 1; i >= 0; i--) {
			if (mListeners.get(i)[0] == target) {
				mListeners.remove(i);
			}
		}
	}

	public void dispatchEvent(String event) {
		for (Object[] listener : new ArrayList<Object[]>(mListeners)) {
			if (event.equals(listener[1])) {
				try {
					((Method) listener[2]).invoke(listener[0]);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
