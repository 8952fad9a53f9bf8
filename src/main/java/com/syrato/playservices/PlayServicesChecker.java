/*
 * Checks whether Play services can be used and, when they cannot, shows a dialog on the activity
 * that leads the user to a remedy. The package lookup picks the case: a package that is installed
 * but disabled gets the enable texts and a button to its app-details settings screen, and a
 * missing package gets the install texts and a button that opens its store details page through
 * MarketLinks. The dialog is shown and false comes back at once, before the user has pressed
 * anything.
 */
package com.syrato.playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.syrato.AppResources.StringResources;
import com.syrato.util.MarketLinks;

public class PlayServicesChecker {
	private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	/**
	 * True when Play services are installed and enabled. Otherwise the activity shows a dialog
	 * whose button opens the store page to install them, or their settings to enable them.
	 */
	public static boolean isAvailableOrReport(Context context, final Activity activity) {
		boolean found;
		try {
			if (context.getPackageManager().getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled) {
				return true;
			}
			found = true;
		} catch (PackageManager.NameNotFoundException e) {
			found = false;
		}
		// A final copy is needed because the anonymous click listener captures it; found is
		// assigned on two paths and so cannot be final.
		final boolean installed = found;
		new AlertDialog.Builder(activity)
				.setTitle(installed ? StringResources.common_google_play_services_enable_title
						: StringResources.common_google_play_services_install_title)
				.setMessage(installed ? StringResources.common_google_play_services_enable_text
						: StringResources.common_google_play_services_install_text)
				.setPositiveButton(installed ? StringResources.common_google_play_services_enable_button
						: StringResources.common_google_play_services_install_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (installed) {
							activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
									Uri.parse("package:" + PLAY_SERVICES_PACKAGE)));
						} else {
							MarketLinks.openInStore(activity, MarketLinks.marketDetailsUri(PLAY_SERVICES_PACKAGE));
						}
					}
				})
				.show();
		return false;
	}
}
