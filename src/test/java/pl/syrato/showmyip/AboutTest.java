/*
 * Drives the About screen through Robolectric. It covers opening the screen from the main screen,
 * the header texts, the intents its links start, and the agreement and third-party pages it swaps
 * in and out. After each click the test calls idle(0), so work posted to the main looper runs
 * before any views or started intents are checked. The last test also recreates the activity to
 * show that an open licence page keeps its title and its lines.
 */
package pl.syrato.showmyip;

import static com.syrato.AppTestRule.idle;
import static com.syrato.AppTestRule.idleUntil;
import static com.syrato.AppTestRule.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syrato.AppTestRule;
import com.syrato.about.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Earlier started intents are cleared first, so the one returned can only come from this
	 * click. The result is null if the click started nothing.
	 */
	private Intent clickAndGetStarted(Activity activity, int id) {
		shadowOf(app).clearNextStartedActivities();
		activity.findViewById(id).performClick();
		idle(0);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void aboutButtonOpensTheAboutScreenOnceResumed() {
		ActivityController<ShowMyIPActivity> controller = Robolectric.buildActivity(ShowMyIPActivity.class).setup();
		// setup leaves the activity resumed; pausing it shows that a click while paused starts
		// nothing right away.
		controller.pause();
		shadowOf(app).clearNextStartedActivities();
		controller.get().findViewById(R.id.about).performClick();
		idle(0);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Once resumed, the click's effect arrives, and the next started activity is the About
		// screen.
		controller.resume();
		idle(0);
		Intent about = shadowOf(app).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

		// The intent the main screen built is reused, so the header reflects what that intent
		// carries.
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals(app.getString(R.string.app_name), text(activity, R.id.about_app_name));
		assertEquals("1.0", text(activity, R.id.about_version));
		// The year text comes from the intent; the next test shows that newIntent with another
		// start year changes it.
		assertEquals("2012–2019", text(activity, R.id.about_copyright_years));
	}

	@Test
	public void aboutOfTheLastYearShowsOneYear() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app, 2019)).setup().get();
		assertEquals("2019", text(activity, R.id.about_copyright_years));
	}

	@Test
	public void aboutLinksOpenTheStoreMailAndPrivacyPolicy() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app, 2012)).setup().get();
		// The publisher link is started as a market URI, not as a web address.
		assertEquals("market://search?q=pub:Example%20Developer", clickAndGetStarted(activity, R.id.about_link).getDataString());

		Intent mail = clickAndGetStarted(activity, R.id.about_email);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[]{"contact@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject pairs the app name with its version.
		assertEquals(app.getString(R.string.app_name) + " 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent privacy = clickAndGetStarted(activity, R.id.about_privacy_policy);
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals("http://developer.example/privacy-policy.html", privacy.getDataString());
	}

	@Test
	public void agreementAndThirdPartyScreensStepBackToAbout() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app, 2012)).setup().get();
		activity.findViewById(R.id.about_license_agreement).performClick();
		idle(0);
		Button accept = activity.findViewById(R.id.eula_accept);
		// On the first visit the button reads accept; after accepting, the same page shows OK
		// instead.
		assertEquals(app.getString(R.string.button_accept), accept.getText().toString());
		accept.performClick();
		idle(0);
		assertTrue(activity.findViewById(R.id.about_app_name).isShown());
		activity.findViewById(R.id.about_license_agreement).performClick();
		idle(0);
		assertEquals(app.getString(R.string.button_ok), text(activity, R.id.eula_accept));
		// Up is sent as the home menu item, and true means the screen handled it by returning to
		// About.
		RoboMenuItem up = new RoboMenuItem(android.R.id.home);
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, up));
		idle(0);
		assertTrue(activity.findViewById(R.id.about_app_name).isShown());

		activity.findViewById(R.id.about_third_party_components).performClick();
		idle(0);
		// With no third-party extras in the intent, the extra entry stays hidden; the last test
		// adds them.
		assertEquals(View.GONE, activity.findViewById(R.id.third_party_extra).getVisibility());
		assertEquals("http://openclipart.org", clickAndGetStarted(activity, R.id.third_party_images_openclipart).getDataString());
		assertEquals("http://pixabay.com", clickAndGetStarted(activity, R.id.third_party_images_pixabay).getDataString());
		// The first back leaves the third-party page for About, and only the second one finishes
		// the activity.
		activity.onBackPressed();
		idle(0);
		assertTrue(activity.findViewById(R.id.about_app_name).isShown());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The open page is the container's first child, a ListView when a licence is shown.
	 */
	private static ListView rows(Activity activity) {
		return (ListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
	}

	@Test
	public void thirdPartyEntryShowsItsLicenceTextLineByLine() throws Exception {
		// These extras add a third-party entry, named by a string resource, whose licence is an
		// asset file.
		Intent intent = AboutActivity.newIntent(app, 2012)
				.putExtra("com.syrato.third_party_name_id", R.string.third_party_play_services)
				.putExtra("com.syrato.third_party_license_asset", "eula.html");
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, intent).setup();
		AboutActivity activity = controller.get();
		CharSequence defaultTitle = activity.getTitle();
		activity.findViewById(R.id.about_third_party_components).performClick();
		idle(0);
		TextView extra = activity.findViewById(R.id.third_party_extra);
		assertEquals(app.getString(R.string.third_party_play_services), extra.getText().toString());
		extra.performClick();
		// The licence is loaded in the background, and the wait ends once the page holding the
		// entry has been replaced.
		idleUntil(() -> controller.get().findViewById(R.id.third_party_extra) == null);

		// String.split drops trailing empty strings, so this counts lines only up to the last
		// non-empty one.
		String[] lines = new String(app.getAssets().open("eula.html").readAllBytes(), "UTF-8").split("\\n");
		assertEquals(app.getString(R.string.third_party_play_services), activity.getTitle().toString());
		assertEquals(lines.length, rows(activity).getAdapter().getCount());
		// recreate rebuilds the activity as a configuration change would, and the title and rows
		// must come back without another click.
		controller.recreate();
		activity = controller.get();
		assertEquals(app.getString(R.string.third_party_play_services), activity.getTitle().toString());
		ListView list = rows(activity);
		assertEquals(lines.length, list.getAdapter().getCount());
		// getView with a null convertView builds row 1, whose text must equal the asset's second
		// line.
		assertEquals(lines[1], ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

		// Back from the licence page returns to the third-party list with the default title and
		// leaves the activity running.
		activity.onBackPressed();
		idle(0);
		assertTrue(activity.findViewById(R.id.third_party_extra).isShown());
		assertEquals(defaultTitle, activity.getTitle());
		assertFalse(activity.isFinishing());
	}
}
