/*
 * Wraps a Google Mobile Ads AdView in a centred LinearLayout. The AdView is created by setup, so
 * setup must run before loadAd, resume, pause or destroy. A wrapper listener forwards ad events to
 * the optional listener from setAdListener; that field is read at event time, so it may be set
 * before or after setup. The wrapper also hides the whole view when a load fails with code 2
 * before any ad has loaded. loadAd unwraps runtime failures to their root cause, ignores two known
 * WebView failures and reports everything else through Debug.assertTrue.
 */
package com.syrato.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syrato.ads.AdUtils;
import com.syrato.util.Debug;

public class AdMobView extends LinearLayout {

	private AdView adView;
	private AdListener adListener;

	public AdMobView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("MissingPermission")
	public void loadAd() {
		try {
			adView.loadAd(AdUtils.buildAdRequest());
		} catch (NullPointerException | ExceptionInInitializerError e) {
			Debug.assertTrue(false, new RuntimeException("Unknown root cause", e));
		} catch (AndroidRuntimeException e) {
			// Known failures of a broken WebView installation are ignored
			Throwable cause = e;
			while (cause.getCause() != null) cause = cause.getCause();
			// Matching uses the exact root-cause type and message; any other message falls through
			// to the report branch.
			if (cause instanceof PackageManager.NameNotFoundException && cause.getMessage().equals("com.google.android.webview")) {
				// WebView package not found
			} else if (cause instanceof UnsatisfiedLinkError && cause.getMessage().equals("dlopen failed: \"/data/app/com.google.android.webview-1/lib/arm/libwebviewchromium.so\" is 32-bit instead of 64-bit")) {
				// WebView native library has the wrong ABI
			} else {
				Debug.assertTrue(false, new RuntimeException("Unknown root cause", e));
			}
		}
	}

	public void setup(Activity activity, AdSize size, AdUtils.KeySource keySource) {
		adView = new AdView(activity);
		adView.setAdUnitId(AdUtils.resolveLicenseKey(activity, keySource));
		adView.setAdSize(size);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addView(adView, params);
		adView.setAdListener(new AdListener() {
			// Becomes true once onAdLoaded() has run, so a later failure with code 2 no longer hides
			// a view that has already loaded an ad.
			boolean adLoaded;

			@Override
			public void onAdLoaded() {
				// In every override the outer listener is called before the base implementation.
				if (adListener != null) adListener.onAdLoaded();
				super.onAdLoaded();
				adLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int i) {
				if (adListener != null) adListener.onAdFailedToLoad(i);
				super.onAdFailedToLoad(i);
				if (i == 2 && !adLoaded) AdMobView.this.setVisibility(GONE);
			}

			@Override
			public void b() {
				if (adListener != null) adListener.b();
				super.b();
			}

			@Override
			public void c() {
				if (adListener != null) adListener.c();
				super.c();
			}

			@Override
			public void d() {
				if (adListener != null) adListener.d();
				super.d();
			}

			@Override
			public void e() {
				if (adListener != null) adListener.e();
				super.e();
			}

			@Override
			public void f() {
				if (adListener != null) adListener.f();
				super.f();
			}
		});
	}

	public void resume() {
		adView.resume();
	}

	public void pause() {
		adView.pause();
	}

	public void destroy() {
		adView.destroy();
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
}
