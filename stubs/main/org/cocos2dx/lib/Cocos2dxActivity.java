package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine itself is native code and is not
 * rebuilt here). It keeps the engine's run state where it can be seen: onResume and onPause reach
 * the engine through onCocosResume and onCocosPause, and runOnGLThread runs the runnable at once,
 * as the engine's GL thread would run it.
 */
public class Cocos2dxActivity extends Activity {
	private boolean mEngineRunning;

	@Override
	protected void onResume() {
		super.onResume();
		onCocosResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onCocosPause();
	}

	protected void onCocosResume() {
		mEngineRunning = true;
	}

	protected void onCocosPause() {
		mEngineRunning = false;
	}

	public boolean isEngineRunning() {
		return mEngineRunning;
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
