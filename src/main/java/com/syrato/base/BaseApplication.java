/*
 * Application subclass that sets the debug mode when the class loads, then on creation checks
 * logging and loads the AsyncTask class.
 */
package com.syrato.base;

import android.annotation.SuppressLint;
import android.app.Application;

import com.syrato.util.Debug;

@SuppressLint("Registered")
public class BaseApplication extends Application {

	static {
		Debug.setDebugMode(null);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Debug.warnIfLoggingEnabled();
		preloadAsyncTask();
	}

	private void preloadAsyncTask() {
		// Catching Throwable means a failed load never stops onCreate().
		try {
			// Load the AsyncTask class early, from the main thread.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignored) {
			// ok
		}
	}
}
