/*
 * Robolectric tests of the settings screen reached from the main screen. The screen shows the
 * preference resource named in its intent and writes changes to the default shared preferences. It
 * returns the keys changed while it was open in its result intent and keeps that list across
 * recreation. The tests also check that it finishes on up and that a list preference's summary
 * stays equal to the entry of its value.
 */
package pl.syrato.showmyip;

import static com.syrato.AppTestRule.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.syrato.AppTestRule;
import com.syrato.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The default shared preferences, which the settings screen edits; commits made here count as
	 * changes for the open screen.
	 */
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	private static PreferenceFragment fragment(Activity activity) {
		return (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("com.syrato.settings_fragment");
	}

	/**
	 * Fails unless the screen has set RESULT_OK; the keys are sorted so the checks do not depend
	 * on the order the screen stores them in.
	 */
	private static String[] changedKeys(Activity activity) {
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String[] keys = shadowOf(activity).getResultIntent().getStringArrayExtra("com.syrato.settings_changed_prefs");
		Arrays.sort(keys);
		return keys;
	}

	@Test
	public void settingsButtonOpensTheSwitchWhoseChangeComesBack() {
		ShowMyIPActivity main = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		// Discards the request already made during setup, so the next one read is the settings
		// screen.
		shadowOf(main).getNextStartedActivityForResult();
		main.findViewById(R.id.settings).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(R.xml.settings, started.intent.getIntExtra("com.syrato.settings_resource_id", 0));

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
		String key = app.getString(R.string.pref_key_error_reporting);
		SwitchPreference reporting = (SwitchPreference) fragment(settings).findPreference(key);
		assertTrue(reporting.isChecked());
		reporting.setChecked(false);
		assertFalse(preferences.getBoolean(key, true));
		assertArrayEquals(new String[]{key}, changedKeys(settings));
	}

	@Test
	public void changedKeysCollectAcrossRecreationAndUpLeaves() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
				SettingsActivity.createIntent(app, R.xml.settings)).setup();
		preferences.edit().putString("a", "1").commit();
		preferences.edit().putString("b", "1").commit();
		// Keys changed before recreate are still reported after it, and changing a again does not
		// list it twice.
		controller.recreate();
		assertArrayEquals(new String[]{"a", "b"}, changedKeys(controller.get()));
		preferences.edit().putString("a", "2").commit();
		SettingsActivity settings = controller.get();
		assertArrayEquals(new String[]{"a", "b"}, changedKeys(settings));

		// Up is handled and finishes the screen.
		assertTrue(settings.onNavigateUp());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void listPreferenceSummaryFollowsItsValue() {
		preferences.edit().putString("list", "1").commit();
		// Only create runs first, so the list preference joins the screen before start and resume,
		// the point at which the test expects its summary set.
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
				SettingsActivity.createIntent(app, R.xml.settings)).create();
		ListPreference list = new ListPreference(controller.get());
		list.setKey("list");
		list.setEntries(new String[]{"One", "Two"});
		list.setEntryValues(new String[]{"1", "2"});
		fragment(controller.get()).getPreferenceScreen().addPreference(list);
		controller.start().resume();
		assertEquals("One", list.getSummary());
		preferences.edit().putString("list", "2").commit();
		assertEquals("Two", list.getSummary());
		// A value missing from the entry values leaves the summary at the last entry shown.
		preferences.edit().putString("list", "9").commit();
		assertEquals("Two", list.getSummary());
	}
}
