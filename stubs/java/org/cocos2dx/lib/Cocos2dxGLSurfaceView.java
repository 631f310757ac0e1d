/*
 * Stand-in for the engine's GL view: no renderer, and the main looper serves as its GL thread,
 * so queued events run there one after another, in the order they were queued.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {

	private final Handler mGLThread = new Handler(Looper.getMainLooper());

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void queueEvent(Runnable event) {
		mGLThread.post(event);
	}
}
