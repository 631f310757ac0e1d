/*
 * Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not part of this
 * project): it creates the GL view on realInit, hands keys to the app delegate and tells it of
 * the destroy.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class Cocos2dxActivity extends Activity {

	private static Cocos2dxGLSurfaceView sGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.sActivity = this;
	}

	public void realInit() {
		sGLView = new Cocos2dxGLSurfaceView(this);
		setContentView(sGLView);
	}

	public static Cocos2dxGLSurfaceView getGLView() {
		return sGLView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Cocos2dxBaseAppInterface delegate = Cocos2dxHelper.sAppDelegate;
		return delegate != null ? delegate.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Cocos2dxBaseAppInterface delegate = Cocos2dxHelper.sAppDelegate;
		return delegate != null ? delegate.onKeyUp(keyCode, event) : super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (Cocos2dxHelper.sAppDelegate != null) {
			Cocos2dxHelper.sAppDelegate.beforeDestroy();
		}
		Cocos2dxNotificationCenter.getInstance().removeEventListeners(this);
		super.onDestroy();
	}
}
