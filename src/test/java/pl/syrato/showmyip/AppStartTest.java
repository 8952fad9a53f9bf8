/*
 * Checks that the test run starts the app as it is installed. The manifest's application class is
 * in use, and Debug mode is off after startup. The launch intent resolves to ShowMyIPActivity,
 * which after setup shows both the local IP field and the banner ad view.
 */
package pl.syrato.showmyip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syrato.AppTestRule;
import com.syrato.util.Debug;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	@Test
	public void launcherStartsTheApplicationAndTheMainScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ShowMyIPApplication);
		// AppTestRule sets Debug's flag back to true after every test, so false here shows that
		// the application's own startup turned it off.
		assertFalse(Debug.isDebugMode());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ShowMyIPActivity.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(ShowMyIPActivity.class, launch).setup().get();
		// isShown requires the view and all its ancestors to be visible and attached to a window.
		assertTrue(activity.findViewById(R.id.LOCAL_NETWORK_IP).isShown());
		assertTrue(activity.findViewById(R.id.ad_view).isShown());
	}
}
