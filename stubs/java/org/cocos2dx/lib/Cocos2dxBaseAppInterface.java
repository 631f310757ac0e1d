/*
 * Stand-in for the engine's app delegate interface: the activity hands it keys and its destroy.
 */
package org.cocos2dx.lib;

import android.view.KeyEvent;

public interface Cocos2dxBaseAppInterface {
	void beforeDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);
}
