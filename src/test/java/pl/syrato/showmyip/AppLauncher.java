/*
 * Starts the app through its launch intent under Robolectric with native graphics and reports on
 * the main screen instead of asserting. The package manager resolves the launcher activity, which
 * is built and set up by class name. Then real sleeps and main-looper time alternate so background
 * work and posted callbacks both progress. Views, started intents and shown dialogs are then
 * printed, and the decor view is drawn into a bitmap that is written to disk.
 */
package pl.syrato.showmyip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher would, in Robolectric: the manifest's application, then the
 * activity of its MAIN/LAUNCHER intent. It prints what the main screen shows and saves a
 * screenshot to target/screenshot.png. Run it with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		System.out.println("application: " + context.getClass().getName());
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The unchecked cast is needed because Class.forName returns Class<?>.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
		// Thirty rounds of a 100 ms sleep plus 100 ms of looper time give background threads about
		// three seconds of real time, while the main looper's clock advances by the same amount.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		System.out.println("activity: " + activity.getClass().getName() + ", title: " + activity.getTitle());
		System.out.println("local IP: " + ((TextView) activity.findViewById(R.id.LOCAL_NETWORK_IP)).getText());
		System.out.println("network type: " + ((TextView) activity.findViewById(R.id.NETWORK_TYPE)).getText());
		WebView webView = activity.findViewById(R.id.WEB_VIEW);
		System.out.println("web view: " + visibility(webView) + ", url: " + shadowOf(webView).getLastLoadedUrl());
		// A layout may have ad_view or large_ad_view, and whichever is found first is reported.
		View banner = activity.findViewById(R.id.ad_view);
		if (banner == null) {
			banner = activity.findViewById(R.id.large_ad_view);
		}
		System.out.println("banner: " + visibility(banner));
		// This drains the started-activity queue and prints each intent in start order.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("started: " + started);
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / showing " + dialog.isShowing());
		}

		View decor = activity.getWindow().getDecorView();
		// setup has laid out the decor view, so its size gives the bitmap size, and native
		// graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative, so the file lands under the working directory of the test run.
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality argument has no effect on PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	/**
	 * Any value other than VISIBLE or INVISIBLE prints as GONE.
	 */
	private static String visibility(View view) {
		int v = view.getVisibility();
		return v == View.VISIBLE ? "VISIBLE" : v == View.INVISIBLE ? "INVISIBLE" : "GONE";
	}
}
