/*
 * Robolectric tests that drive ShowMyIPActivity through its lifecycle against faked system
 * services and check what it shows and starts. The helpers set the Wi-Fi address, the active
 * network and the installed packages on Robolectric shadows of the app's services. The activity
 * reads these again on its later refreshes, so a helper called between idle steps changes what the
 * next assertions see. Each test builds its own activity and runs under AppTestRule.
 */
package pl.syrato.showmyip;

import static com.syrato.AppTestRule.idle;
import static com.syrato.AppTestRule.idleUntil;
import static com.syrato.AppTestRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrato.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	/**
	 * The application Robolectric gives this test; the activity gets its system services from it,
	 * which is why faking them here reaches the activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private void setWifiAddress(String address) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName(address));
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	/**
	 * Passing null leaves no active network, which the first test expects to be shown as the
	 * NOT_CONNECTED string.
	 */
	private void setNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	/**
	 * A connected mobile network of subtype LTE; the first test expects the type shown as the type
	 * name followed by the subtype name in brackets, MOBILE (LTE).
	 */
	private static NetworkInfo mobileLte() {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
		// Robolectric's NetworkInfo carries no names: set them as the platform does
		ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
		ReflectionHelpers.setField(info, "mSubtypeName", "LTE");
		return info;
	}

	@Test
	public void addressAndTypeAreShownAndRefreshedEachSecondWhileResumed() throws Exception {
		setWifiAddress("192.0.2.10");
		setNetwork(mobileLte());
		ActivityController<ShowMyIPActivity> controller = Robolectric.buildActivity(ShowMyIPActivity.class).setup();
		ShowMyIPActivity activity = controller.get();
		idle(0);
		assertEquals("192.0.2.10", text(activity, R.id.LOCAL_NETWORK_IP));
		assertEquals("MOBILE (LTE)", text(activity, R.id.NETWORK_TYPE));

		setWifiAddress("192.0.2.11");
		setNetwork(null);
		// A second later the refresh has read both changes: the new address and, with null as the
		// network, the not-connected text.
		idle(1000);
		assertEquals("192.0.2.11", text(activity, R.id.LOCAL_NETWORK_IP));
		assertEquals(app.getString(R.string.NOT_CONNECTED), text(activity, R.id.NETWORK_TYPE));

		// While paused no refresh runs, so the address set next is still not shown after three
		// seconds.
		controller.pause();
		setWifiAddress("192.0.2.12");
		idle(3000);
		assertEquals("192.0.2.11", text(activity, R.id.LOCAL_NETWORK_IP));
		controller.resume();
		idle(0);
		assertEquals("192.0.2.12", text(activity, R.id.LOCAL_NETWORK_IP));
		// A pause and resume in a row must leave exactly one refresh queued; two chains polling
		// side by side would make the count 2.
		controller.pause().resume();
		idle(0);
		assertEquals(1, pendingRefreshes(activity));

		// Wi-Fi disconnected: its zero address is not shown, the interfaces are asked instead
		setWifiAddress("0.0.0.0");
		idle(1000);
		assertNotEquals("0.0.0.0", text(activity, R.id.LOCAL_NETWORK_IP));
	}

	/** The refresh messages (MSG_UPDATE_STATE) waiting in the main looper: one a polling chain. */
	private static int pendingRefreshes(ShowMyIPActivity activity) {
		int count = 0;
		// MessageQueue keeps pending messages as a list starting at its private mMessages field
		// and linked through each Message's private next field, hence reflection.
		Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		for (Message m = head; m != null; m = ReflectionHelpers.getField(m, "next")) {
			if (m.getTarget() == activity.getSafeHandler() && m.what == 1) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void lookupPageIsWrittenOnceAndShownWithANetwork() throws Exception {
		setNetwork(mobileLte());
		ShowMyIPActivity activity = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		final WebView webView = activity.findViewById(R.id.WEB_VIEW);
		final File page = activity.getFileStreamPath("ipaddress.html");
		idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals("file://" + page, shadowOf(webView).getLastLoadedUrl());
		assertTrue(new String(Files.readAllBytes(page.toPath())).contains("ip-location-lookup-module.php"));

		// Overwriting the page and then causing a refresh shows the file is not written again: its
		// text stays kept while the web view still loads it anew.
		try (FileWriter writer = new FileWriter(page)) {
			writer.write("kept");
		}
		// Loading a blank page first lets the wait below tell the reload apart from the earlier
		// load of the same file URL.
		webView.loadUrl("about:blank");
		setWifiAddress("192.0.2.20");
		idle(1000);
		idleUntil(() -> !"about:blank".equals(shadowOf(webView).getLastLoadedUrl()));
		assertEquals("kept", new String(Files.readAllBytes(page.toPath())));

		setNetwork(null);
		idle(1000);
		idleUntil(() -> webView.getVisibility() == View.INVISIBLE);
	}

	@Test
	public void copyMenuPutsTheShownAddressOnTheClipboard() throws Exception {
		setWifiAddress("192.0.2.30");
		ShowMyIPActivity activity = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		idle(0);
		// A long click on the address opens a list dialog whose first item is the copy entry;
		// clicking that item puts the shown address on the system clipboard.
		assertTrue(activity.findViewById(R.id.LOCAL_NETWORK_IP).performLongClick());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.menu_copy), menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("192.0.2.30", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/**
	 * The ad_view and large_ad_view ids name a container whose first child is the banner; its text
	 * reports size, load count, test devices and state.
	 */
	private static String banner(View adMobView) {
		return ((TextView) ((ViewGroup) adMobView).getChildAt(0)).getText().toString();
	}

	@Test
	public void bannerLoadsAfterResumeAndFollowsConnectivityAndTheActivity() {
		ActivityController<ShowMyIPActivity> controller = Robolectric.buildActivity(ShowMyIPActivity.class).setup();
		View adView = controller.get().findViewById(R.id.ad_view);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals("Ad 320x50, loads 1, test devices 9, resumed", banner(adView));

		// A connectivity broadcast while resumed asks for another ad; the same broadcast while
		// paused asks for none, and resuming asks again, giving 3 loads; destroying the activity
		// destroys the banner.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		assertEquals("Ad 320x50, loads 2, test devices 9, resumed", banner(adView));
		controller.pause();
		assertEquals("Ad 320x50, loads 2, test devices 9, paused", banner(adView));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		assertEquals("Ad 320x50, loads 2, test devices 9, paused", banner(adView));
		controller.resume();
		assertEquals("Ad 320x50, loads 3, test devices 9, resumed", banner(adView));
		controller.pause().stop().destroy();
		assertEquals("Ad 320x50, loads 3, test devices 9, destroyed", banner(adView));
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenBannerUsesTheLargeSize() {
		// Under the large qualifier the layout has no ad_view; the banner sits in large_ad_view
		// and uses the 728x90 size.
		ShowMyIPActivity activity = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		assertNull(activity.findViewById(R.id.ad_view));
		assertEquals("Ad 728x90, loads 1, test devices 9, resumed", banner(activity.findViewById(R.id.large_ad_view)));
	}

	@Test
	public void missingPlayServicesAreOfferedAtMostEvery14Days() {
		// No Play services package is installed here, so setup shows the install dialog, and its
		// positive button opens the store page of that package.
		ActivityController<ShowMyIPActivity> controller = Robolectric.buildActivity(ShowMyIPActivity.class).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.common_google_play_services_install_title), shadowOf(dialog).getTitle());
		assertEquals(app.getString(R.string.common_google_play_services_install_text), shadowOf(dialog).getMessage());
		shadowOf(app).clearNextStartedActivities();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("market://details?id=com.google.android.gms", shadowOf(app).getNextStartedActivity().getDataString());

		// Another resume right after does not show the dialog a second time: only the first is
		// among the shown dialogs.
		controller.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	private void installPlayServices(boolean enabled) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.enabled = enabled;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void enabledPlayServicesShowNoDialog() {
		installPlayServices(true);
		Robolectric.buildActivity(ShowMyIPActivity.class).setup();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void disabledPlayServicesAreOfferedToBeEnabled() {
		// A disabled package gets the enable dialog, whose positive button opens the app details
		// settings for that package.
		installPlayServices(false);
		Robolectric.buildActivity(ShowMyIPActivity.class).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.common_google_play_services_enable_title), shadowOf(dialog).getTitle());
		shadowOf(app).clearNextStartedActivities();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.google.android.gms", settings.getDataString());
	}

	@Test
	public void actionItemsShareRateAndShowOtherApps() {
		ShowMyIPActivity activity = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		// Clears intents started during setup so each getNextStartedActivity below returns the one
		// the action item just started.
		shadowOf(app).clearNextStartedActivities();

		// Share wraps an ACTION_SEND with the app name as subject and the Play Store web link as
		// text in a chooser.
		assertTrue(activity.onActionItem(R.id.action_share));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://play.google.com/store/apps/details?id=pl.syrato.showmyip", send.getStringExtra(Intent.EXTRA_TEXT));

		assertTrue(activity.onActionItem(R.id.action_rate_app));
		assertEquals("market://details?id=pl.syrato.showmyip", shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(activity.onActionItem(R.id.action_other_apps));
		assertEquals("market://search?q=pub:Example%20Developer", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void storeLinksFallBackToTheWebWithoutAStoreApp() {
		ShowMyIPActivity activity = Robolectric.buildActivity(ShowMyIPActivity.class).setup().get();
		shadowOf(app).clearNextStartedActivities();
		// With checkActivities on, Robolectric throws for an intent no activity resolves; only the
		// web link resolves here, so the activity must fall back to it.
		shadowOf(app).checkActivities(true);
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=pl.syrato.showmyip");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser.example";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

		assertTrue(activity.onActionItem(R.id.action_rate_app));
		assertEquals(web, shadowOf(app).getNextStartedActivity().getData());
	}
}
