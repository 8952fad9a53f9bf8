/*
 * Robolectric tests of the first-start welcome flow: the main screen starts WelcomeActivity for a
 * result until the license agreement is accepted. Accepting it, by the continue button or from the
 * agreement page opened through the statement link, finishes the welcome. The acceptance is
 * recorded, so later starts skip the welcome.
 */
package pl.syrato.showmyip;

import static com.syrato.AppTestRule.idle;
import static com.syrato.AppTestRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrato.AppTestRule;
import com.syrato.about.AboutUtils;
import com.syrato.about.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads the next activity started for a result, checks it is the welcome screen, and returns
	 * null when none was started.
	 */
	private static IntentForResult nextWelcome(Activity main) {
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		if (started != null) {
			assertEquals(WelcomeActivity.class.getName(), started.intent.getComponent().getClassName());
		}
		return started;
	}

	@Test
	public void firstStartShowsTheWelcomeUntilContinueAcceptsTheAgreement() {
		ShowMyIPActivity main = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		IntentForResult started = nextWelcome(main);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, started.intent).setup().get();

		ImageView logo = welcome.findViewById(R.id.welcome_image);
		assertEquals(R.drawable.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.app_name), text(welcome, R.id.welcome_title));
		Spanned statement = (Spanned) ((TextView) welcome.findViewById(R.id.welcome_statement)).getText();
		String link = app.getString(R.string.link_license_agreement);
		assertEquals(app.getString(R.string.welcome_statement, link), statement.toString());
		// The link text inside the statement carries a ForegroundColorSpan of opaque blue,
		// 0xFF0000FF in ARGB, that starts and ends exactly at the link.
		ForegroundColorSpan span = statement.getSpans(0, statement.length(), ForegroundColorSpan.class)[0];
		assertEquals(0xFF0000FF, span.getForegroundColor());
		assertEquals(statement.toString().indexOf(link), statement.getSpanStart(span));
		assertEquals(statement.toString().indexOf(link) + link.length(), statement.getSpanEnd(span));

		// Back does not leave the welcome; only continue finishes it and records acceptance, after
		// which a new main screen starts nothing.
		welcome.onBackPressed();
		assertFalse(welcome.isFinishing());
		welcome.findViewById(R.id.welcome_continue).performClick();
		assertTrue(welcome.isFinishing());
		assertTrue(AboutUtils.isEulaAccepted(app));

		ShowMyIPActivity restarted = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		assertNull(nextWelcome(restarted));
	}

	@Test
	public void returningWithoutAcceptanceStartsTheWelcomeAgain() {
		ShowMyIPActivity main = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		IntentForResult started = nextWelcome(main);
		// A cancelled result without acceptance makes the main screen start the welcome again,
		// with the same request code and the launcher logo as its logo_id extra.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		IntentForResult again = nextWelcome(main);
		assertEquals(started.requestCode, again.requestCode);
		assertEquals(R.drawable.ic_launcher, again.intent.getIntExtra("logo_id", 0));

		// Once continue has recorded acceptance, the same cancelled result starts nothing, so the
		// main screen goes by the stored acceptance, not the result code.
		Robolectric.buildActivity(WelcomeActivity.class, again.intent).setup().get()
				.findViewById(R.id.welcome_continue).performClick();
		shadowOf(main).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
		assertNull(nextWelcome(main));
	}

	@Test
	public void statementLinkShowsTheAgreementWhoseAcceptFinishes() {
		Intent intent = WelcomeActivity.newIntent(app, R.drawable.ic_launcher);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		// Clicking the statement swaps the welcome content for the agreement page, which loads
		// eula.html from the assets.
		welcome.findViewById(R.id.welcome_statement).performClick();
		idle(0);
		assertNull(welcome.findViewById(R.id.welcome_statement));
		assertEquals(app.getString(R.string.eula_title, app.getString(R.string.app_name)),
				text(welcome, R.id.eula_title));
		assertEquals("file:///android_asset/eula.html", shadowOf((WebView) welcome.findViewById(R.id.eula_view)).getLastLoadedUrl());
		Button accept = welcome.findViewById(R.id.eula_accept);
		assertEquals(app.getString(R.string.button_accept), accept.getText().toString());
		accept.performClick();
		assertTrue(welcome.isFinishing());
		assertTrue(AboutUtils.isEulaAccepted(app));

		// With the agreement already accepted, the same page's button reads OK instead of accept.
		WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		second.findViewById(R.id.welcome_statement).performClick();
		idle(0);
		assertEquals(app.getString(R.string.button_ok), text(second, R.id.eula_accept));
	}
}
