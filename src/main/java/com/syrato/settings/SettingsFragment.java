/*
 * Shows preferences inflated from the host activity's resource and keeps each ListPreference
 * summary equal to the label of its current value. The host is taken from the attaching context
 * and is asked for the resource id during onCreate. From onStart to onStop the fragment listens
 * for shared-preference changes, refreshes the summary of the changed preference and forwards its
 * key to the host.
 */
package com.syrato.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.syrato.util.Debug;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	public interface Host {
		int getPreferencesResId();

		void onPreferencesCreating();

		void onPreferenceChanged(PreferenceFragment f, String key);

		void onFragmentStart(PreferenceFragment f);

		void onFragmentStop(PreferenceFragment f);
	}

	public static SettingsFragment newInstance(Context context) {
		return (SettingsFragment) PreferenceFragment.instantiate(context, SettingsFragment.class.getName());
	}

	private Host host;

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This throws ClassCastException when the activity does not implement Host; the Context
		// overload below does the same on API 23 and later.
		host = (Host) activity;
	}

	@TargetApi(23)
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		host = (Host) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before inflation, so the host gets a chance to prepare first.
		host.onPreferencesCreating();
		addPreferencesFromResource(host.getPreferencesResId());
	}

	@Override
	public void onDetach() {
		host = null;
		super.onDetach();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		Preference p = findPreference(key);
		if (p instanceof ListPreference) {
			ListPreference lp = (ListPreference) p;
			// findIndexOfValue gives -1 for an unknown or missing value, and that leaves the old
			// summary in place.
			int i = lp.findIndexOfValue(sp.getString(key, null));
			if (i >= 0) {
				lp.setSummary(lp.getEntries()[i]);
			}
		}
		if (host != null) {
			host.onPreferenceChanged(this, key);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		host.onFragmentStart(this);
		SharedPreferences sp = getPreferenceManager().getSharedPreferences();
		// Fills in summaries for every stored key before listening starts; keys without a
		// ListPreference are skipped.
		for (String key : sp.getAll().keySet()) {
			Preference p = findPreference(key);
			if (p instanceof ListPreference) {
				ListPreference lp = (ListPreference) p;
				try {
					lp.setSummary(lp.getEntries()[lp.findIndexOfValue(sp.getString(key, null))]);
				} catch (IndexOutOfBoundsException e) {
					lp.setSummary("");
					String v = sp.getString(key, null);
					int i = lp.findIndexOfValue(v);
					CharSequence[] entries = lp.getEntries();
					StringBuilder b = new StringBuilder("201802221956");
					b.append(" i=").append(i).append(" l=").append(entries.length);
					b.append(" k=").append(key).append(" v=").append(v);
					for (CharSequence s : entries) b.append(" {").append(s).append('}');
					Debug.reportException(e, b.toString());
				}
			}
		}
		sp.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		host.onFragmentStop(this);
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
}
