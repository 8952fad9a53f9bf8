/*
 * Base activity that routes commands through a Handler owned by a retained PauseStateFragment, so
 * work queued while the activity is paused or being recreated runs once it has resumed. onCreate()
 * adds that fragment on first creation only, onPause() stops delivery and onPostResume() restarts
 * it. Queued messages come back through onMessage(), which runs a posted Runnable or dispatches
 * the negative command codes. onActionItem() maps menu action ids to about, other apps, rate,
 * settings and share; subclasses must implement AboutActivityBase.AboutProvider for openAbout()
 * and override openSettings() for the settings action.
 */
package com.syrato.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.syrato.AppResources.IdResources;
import com.syrato.AppResources.StringResources;
import com.syrato.about.AboutActivity;
import com.syrato.about.AboutActivityBase;
import com.syrato.dialog.PermissionRationaleDialog;
import com.syrato.util.Debug;
import com.syrato.util.MarketLinks;
import com.syrato.widget.ListItemAdapter;
import com.syrato.widget.NavigationDrawerDelegate;

public abstract class BaseActivity extends Activity implements PauseStateFragment.MessageCallback,
		PermissionRationaleDialog.PermissionRequester {

	private static final String PREFERENCES_ID = "com.syrato.syrato_activity";

	private static final String TAGS_PREFIX = PREFERENCES_ID + ".";

	private static final String TAG_PAUSE_STATE_FRAGMENT = TAGS_PREFIX + "pause_state_fragment";
	private static final String TAG_PERMISSION_RATIONALE = TAGS_PREFIX + "permission_rationale_dialog";

	private static final int CMD_OPEN_ABOUT = -2;
	private static final int CMD_OTHER_APPS = -3;
	private static final int CMD_SHOW_PERMISSION_RATIONALE = -1;

	private PauseStateFragment getPauseStateFragment() {
		return (PauseStateFragment) getFragmentManager().findFragmentByTag(TAG_PAUSE_STATE_FRAGMENT);
	}

	protected void openAbout() {
		// The cast throws ClassCastException unless the concrete activity implements
		// AboutActivityBase.AboutProvider.
		startActivity(AboutActivity.newIntent(this, ((AboutActivityBase.AboutProvider) this).getFirstReleaseYear()));
	}

	protected void openSettings() {
		throw new UnsupportedOperationException("Override openSettings() and onActivityResult() to support settings.");
	}

	/**
	 * Goes through the handler rather than calling openAbout() directly, so the about screen opens
	 * only while the activity is resumed.
	 */
	private void requestOpenAbout() {
		sendCommand(CMD_OPEN_ABOUT);
	}

	public Handler getSafeHandler() {
		PauseStateFragment f = getPauseStateFragment();
		// The fragment added in onCreate() is committed asynchronously, so findFragmentByTag()
		// still returns null during the first onCreate().
		if (f == null) {
			Debug.assertTrue(false, "getSafeHandler() cannot be called from onCreate()");
			throw new IllegalStateException();
		}

		return f.getHandler();
	}

	public void sendCommand(int what) {
		Handler handler = getSafeHandler();
		// Message.obtain() sets the handler as target; delivery then goes through
		// SafeHandler.dispatchMessage(), which queues the message while paused.
		handler.sendMessage(Message.obtain(handler, what));
	}

	public void sendMessage(int what, int arg1, int arg2) {
		Handler handler = getSafeHandler();
		handler.sendMessage(Message.obtain(handler, what, arg1, arg2));
	}

	public void sendMessageWithData(int what, Bundle data) {
		Handler handler = getSafeHandler();
		Message message = Message.obtain(handler, what);
		message.setData(data);
		handler.sendMessage(message);
	}

	@Override
	public void onMessage(Message message) {
		// Messages with a callback, such as those from Handler.post(), carry a Runnable and no
		// command code, so they run as they are.
		Runnable task = message.getCallback();
		if (task != null) {
			task.run();
			return;
		}

		switch (message.what) {
			case CMD_OPEN_ABOUT:
				openAbout();
				break;
			case CMD_OTHER_APPS:
				showOtherApps();
				break;
			case CMD_SHOW_PERMISSION_RATIONALE:
				// Because delivery happens only between onPostResume() and onPause(), this dialog
				// transaction is never committed after the activity state is saved.
				PermissionRationaleDialog.newInstance(this, message.getData())
						.show(getFragmentManager(), TAG_PERMISSION_RATIONALE);
				break;
			default:
				Debug.unreachable();
				break;
		}
	}

	@Override
	public MenuInflater getMenuInflater() {
		try {
			return super.getMenuInflater();
		} catch (NullPointerException e) {
			// Rethrows with the concrete class name in the message, so the failing subclass can be
			// identified from the crash report.
			throw new RuntimeException("MA201410162038: class=" + this.getClass().getName());
		}
	}

	public void onWidgetEvent(ListItemAdapter item) {
		// Override
	}

	public void onDrawerInteraction() {
		// Override
	}

	private NavigationDrawerDelegate navigationDrawer;

	private final Placeholder helper = new Placeholder();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (navigationDrawer != null) {
			navigationDrawer.syncState();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (navigationDrawer != null) {
			navigationDrawer.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			// On recreation the fragment manager already holds this fragment, so it is added only
			// when there is no saved state.
			PauseStateFragment f = PauseStateFragment.newInstance(this);
			getFragmentManager().beginTransaction()
					.add(f, TAG_PAUSE_STATE_FRAGMENT)
					.commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A drawer delegate that consumes the key stops the event; otherwise the default handling
		// runs.
		return (navigationDrawer != null && navigationDrawer.onKeyBack(keyCode))
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return (navigationDrawer != null && navigationDrawer.onOptionsItemSelected(item))
				|| super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Delivery stops before super.onPause(), so no queued command runs once the activity
		// starts pausing; requireNonNull relies on onCreate()'s commit having run by now.
		Debug.requireNonNull(getPauseStateFragment())
				.pauseDelivery();

		super.onPause();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		// Delivery restarts only after super.onPostResume(), so queued messages run once the
		// activity and its fragments are fully resumed.
		Debug.requireNonNull(getPauseStateFragment())
				.resumeDelivery();
	}

	public boolean onActionItem(int id) {
		if (id == IdResources.action_about) {
			requestOpenAbout();
			return true;
		}

		if (id == IdResources.action_other_apps) {
			showOtherApps();
			return true;
		}

		if (id == IdResources.action_rate_app) {
			rateApp();
			return true;
		}

		if (id == IdResources.action_settings) {
			openSettings();
			return true;
		}

		if (id == IdResources.action_share) {
			shareApp();
			return true;
		}

		Debug.unreachable();
		return false;
	}

	private void showOtherApps() {
		MarketLinks.openInStore(this,
				MarketLinks.searchPublisherUri(getString(StringResources.app_developer)));
	}

	private void rateApp() {
		MarketLinks.openInStore(this,
				MarketLinks.marketDetailsUri(getPackageName()));
	}

	private void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, AboutActivityBase.getAppName(this));
		intent.putExtra(Intent.EXTRA_TEXT, MarketLinks.webDetailsUri(getPackageName()).toString());

		// If no app can handle the chooser intent, sharing does nothing.
		try {
			Intent share = Intent.createChooser(intent, getString(StringResources.action_share));
			startActivity(share);
		} catch (ActivityNotFoundException e) {
			// ok
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Debug.unreachable();
	}
}
