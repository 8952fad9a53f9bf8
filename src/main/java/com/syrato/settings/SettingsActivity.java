/*
 * Hosts a SettingsFragment that inflates the preference XML whose id arrives in the launching
 * intent, and reports back which preference keys were changed. Each change the fragment reports is
 * added to a key set, and the whole set goes into the result intent, so a caller using
 * startActivityForResult gets every key changed during the session. The resource id and the key
 * set survive recreation through saved state. The empty lifecycle hooks exist only because
 * SettingsFragment.Host requires them.
 */
package com.syrato.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.syrato.R;
import com.syrato.base.BaseActivity;
import com.syrato.util.Debug;

import java.util.Arrays;
import java.util.HashSet;

@SuppressLint("Registered")
public class SettingsActivity extends BaseActivity implements SettingsFragment.Host {

	/**
	 * Holds the same string as EXTRA_RESOURCE_ID, so the single getInt call in onCreate reads the
	 * id from either the launch extras or the saved state.
	 */
	private final static String STATE_RESOURCE_ID = "com.syrato.settings_resource_id";
	private final static String STATE_CHANGED_PREFS = "com.syrato.settings_changed_prefs";
	private final static String FRAGMENT_TAG = "com.syrato.settings_fragment";
	private final static String EXTRA_RESOURCE_ID = "com.syrato.settings_resource_id";
	private final static String EXTRA_CHANGED_PREFS = "com.syrato.settings_changed_prefs";

	/**
	 * Creates intent that can be optionally used in {@link android.app.Activity#startActivityForResult(Intent, int)}.
	 *
	 * @param context    The context to build intent for.
	 * @param resourceId preference resource id to use.
	 * @return the intent that can be optionally used in {@link android.app.Activity#startActivityForResult(Intent, int)}.
	 */
	public static Intent createIntent(Context context, int resourceId) {
		Intent i = new Intent(context, SettingsActivity.class);
		i.putExtra(EXTRA_RESOURCE_ID, resourceId);
		return i;
	}

	private final HashSet<String> changedPrefs = new HashSet<>();
	private int resourceId;

	@Override
	public void onPreferenceChanged(PreferenceFragment f, String key) {
		// Duplicates collapse in the set, and the result is replaced on every change; for example,
		// changes to keys a, b, a leave the result carrying {a, b}.
		changedPrefs.add(key);
		setChangedPrefsResult();
	}

	private void setChangedPrefsResult() {
		Intent data = new Intent();
		data.putExtra(EXTRA_CHANGED_PREFS, changedPrefs.toArray(new String[0]));
		setResult(Activity.RESULT_OK, data);
	}

	@Override
	public void onFragmentStart(PreferenceFragment f) {
	}

	@Override
	public void onFragmentStop(PreferenceFragment f) {
	}

	@Override
	public void onPreferencesCreating() {
	}

	@Override
	public boolean navigateUpTo(Intent upIntent) {
		// Up is routed to Back and reported as handled.
		onBackPressed();
		return true;
	}

	@Override
	@SuppressWarnings("ConstantConditions")
	protected void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate because restoring the fragment there runs its
		// onCreate, which asks getPreferencesResId for this value. On a fresh start the launch
		// extras must be present, or Debug.requireNonNull rejects them.
		resourceId = (savedInstanceState != null ? savedInstanceState : Debug.requireNonNull(getIntent().getExtras())).getInt(STATE_RESOURCE_ID);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		// On recreation the fragment manager restores the existing fragment, so adding another one
		// here would duplicate it.
		if (savedInstanceState == null) {
			getFragmentManager()
					.beginTransaction()
					.add(R.id.container, SettingsFragment.newInstance(this), FRAGMENT_TAG).commit();
		} else {
			changedPrefs.addAll(Arrays.asList(Debug.requireNonNull(savedInstanceState.getStringArray(STATE_CHANGED_PREFS))));
			// The result does not survive recreation, so the restored keys are put back into it.
			if (!changedPrefs.isEmpty()) {
				setChangedPrefsResult();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_RESOURCE_ID, resourceId);
		outState.putStringArray(STATE_CHANGED_PREFS, changedPrefs.toArray(new String[0]));
	}

	@Override
	public int getPreferencesResId() {
		return resourceId;
	}
}
