/*
 * Reads an asset's bytes on AsyncTask's background thread and decodes them as UTF-8.
 * ObservableTask's observers then receive the result. If the application context has been
 * collected by the time the work starts, the result is a plain null rather than a pair.
 */
package com.syrato.task;

import android.content.Context;
import android.util.Pair;

import com.syrato.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Reads an asset as UTF-8 text; the result holds the text in first, or the failure in second.
 */
public class AssetTextTask extends ObservableTask<Void, Pair<String, Exception>> {

	/**
	 * Only the application context is held, and only weakly, so the task keeps no activity alive.
	 */
	private final WeakReference<Context> contextRef;
	private final String asset;

	public AssetTextTask(Context context, String asset) {
		this.contextRef = new WeakReference<>(context.getApplicationContext());
		this.asset = asset;
	}

	@Override
	protected Pair<String, Exception> doInBackground(Void... params) {
		Context context = contextRef.get();
		if (context == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = context.getAssets().open(asset);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return new Pair<>(out.toString("UTF-8"), null);
		} catch (Exception e) {
			// Any failure, such as FileNotFoundException for a missing asset, is returned in the
			// pair instead of escaping the background thread.
			return new Pair<>(null, e);
		} finally {
			// This runs on both paths. When open itself failed, in is still null and IoUtils skips
			// it.
			IoUtils.close(in);
		}
	}
}
