/*
 * Main screen that shows the local IP address and network type, refreshes them every second and
 * shows a page in a WebView. onResume issues MSG_UPDATE_STATE, whose handler refreshes IPViewModel
 * and requeues itself after 1000 ms. The LiveData observers put the values on screen and queue
 * MSG_GO_WEB. MSG_GO_WEB with arg1 0 starts an IpPageWriterTask, whose cancel observer posts
 * MSG_GO_WEB with arg1 1 to load ipaddress.html into the WebView. The screen also hosts a banner
 * ad, a copy menu on the address and a EULA prompt.
 */
package pl.syrato.showmyip;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.syrato.about.AboutActivityBase;
import com.syrato.about.AboutUtils;
import com.syrato.about.WelcomeActivity;
import com.syrato.ads.AdSupportActivity;
import com.syrato.settings.SettingsActivity;
import com.syrato.task.ObservableTask;
import com.syrato.util.Debug;
import com.syrato.widget.AdMobView;
import pl.syrato.showmyip.lookup.HostProviders;
import pl.syrato.showmyip.lookup.IpPageWriterTask;

import java.lang.ref.WeakReference;

public class ShowMyIPActivity extends AdSupportActivity implements AboutActivityBase.AboutProvider {

	/**
	 * Result request codes; only REQUEST_CODE_EULA is handled here, and other codes go to the
	 * superclass.
	 */
	private static final int REQUEST_CODE_EULA = 1;
	private static final int REQUEST_CODE_SETTINGS = 2;

	@Override
	protected void openSettings() {
		startActivityForResult(SettingsActivity.createIntent(this, R.xml.settings), REQUEST_CODE_SETTINGS);
	}

	private void showLocalIp(@Nullable String address) {
		if (address == null) {
			// A null from the view model becomes a placeholder string, and the copy menu then
			// copies that placeholder.
			address = getString(R.string.IP_ADDRESS_NULL);
		}
		((TextView) findViewById(R.id.LOCAL_NETWORK_IP)).setText(address);
		// A new fetch is queued only when none is pending, so when one refresh changes both the
		// address and the type, only a single fetch starts.
		boolean hasMessage = getSafeHandler().hasMessages(MSG_GO_WEB);
		if (!hasMessage) {
			sendMessage(MSG_GO_WEB, 0, 0);
		}
	}

	private void showNetworkType(@Nullable String networkType) {
		if (networkType == null) {
			networkType = getString(R.string.NOT_CONNECTED);
		}
		((TextView) findViewById(R.id.NETWORK_TYPE)).setText(networkType);
		boolean hasMessage = getSafeHandler().hasMessages(MSG_GO_WEB);
		if (!hasMessage) {
			sendMessage(MSG_GO_WEB, 0, 0);
		}
	}

	private void copyLocalIpToClipboard() {
		TextView localNetworkIp = findViewById(R.id.LOCAL_NETWORK_IP);
		ClipboardManager clipboard = Debug.requireNonNullCast(getSystemService(Context.CLIPBOARD_SERVICE));
		ClipData clip = ClipData.newPlainText(getString(R.string.LOCAL_NETWORK_CAPTION), localNetworkIp.getText());
		clipboard.setPrimaryClip(clip);
	}

	private static final int MSG_UPDATE_STATE = 1;
	/**
	 * MSG_GO_WEB uses arg1 to choose between starting the fetch (0) and showing the page (1).
	 */
	private static final int MSG_GO_WEB = 2;

	private void refreshIpInfo() {
		IPViewModel model = ViewModelProviders.of(this).get(IPViewModel.class);
		model.refresh();
		Handler handler = getSafeHandler();
		// This guard keeps a single polling chain; without it every onResume would start another,
		// and two resumes would refresh twice a second.
		if (!handler.hasMessages(MSG_UPDATE_STATE)) {
			handler.sendMessageDelayed(Message.obtain(handler, MSG_UPDATE_STATE), 1000);
		}
	}

	private void fetchIpAddress() {
		IpPageWriterTask task = new IpPageWriterTask(this);
		// The page is shown from the cancel observer, so the WebView update arrives through
		// onCancel.
		task.addCancelObserver(new WeakActivityListener(this));
		task.executeOnExecutor(IpPageWriterTask.SERIAL_EXECUTOR);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void showWebView() {
		IPViewModel model = ViewModelProviders.of(this).get(IPViewModel.class);
		WebView webView = findViewById(R.id.WEB_VIEW);
		// Without a network type the WebView is hidden but keeps its layout space.
		if (model.getNetworkType().getValue() != null) {
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setJavaScriptEnabled(true);
			// getFileStreamPath resolves the name inside the app's private files directory.
			webView.loadUrl("file://" + getFileStreamPath("ipaddress.html"));
		} else {
			webView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			case MSG_UPDATE_STATE:
				refreshIpInfo();
				break;
			case MSG_GO_WEB:
				if (msg.arg1 == 0) {
					fetchIpAddress();
				} else {
					showWebView();
				}
				break;
			default:
				super.onMessage(msg);
		}
	}

	@Override
	public int getFirstReleaseYear() {
		return 2012;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_EULA:
				// The EULA prompt is relaunched after every return until it is accepted.
				if (!AboutUtils.isEulaAccepted(this)) {
					startActivityForResult(WelcomeActivity.newIntent(this, R.drawable.ic_launcher), REQUEST_CODE_EULA);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.MENU_COPY:
				copyLocalIpToClipboard();
				return true;
			default:
				return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		IPViewModel model = ViewModelProviders.of(this).get(IPViewModel.class);
		model.getLocalIp().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String address) {
				ShowMyIPActivity.this.showLocalIp(address);
			}
		});
		model.getNetworkType().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String networkType) {
				showNetworkType(networkType);
			}

		});
		registerForContextMenu(findViewById(R.id.LOCAL_NETWORK_IP));
		findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onActionItem(R.id.action_about);
			}
		});
		findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onActionItem(R.id.action_settings);
			}
		});
		// Layouts differ. One has ad_view, used for a standard banner with the primary host
		// provider; the other has large_ad_view, loaded with AdSize.LEADERBOARD and the fallback
		// provider.
		@Nullable AdMobView view = findViewById(R.id.ad_view);
		if (view != null) {
			loadBanner(view, HostProviders.createPrimaryProvider());
		} else {
			loadBannerWithSize(findViewById(R.id.large_ad_view), AdSize.LEADERBOARD, HostProviders.createFallbackProvider());
		}
		if (!AboutUtils.isEulaAccepted(this)) {
			startActivityForResult(WelcomeActivity.newIntent(this, R.drawable.ic_launcher), REQUEST_CODE_EULA);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.context, menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the once-a-second polling chain through onMessage.
		sendCommand(MSG_UPDATE_STATE);
	}

	/**
	 * Cancel observer that holds the activity weakly, so a running task does not keep it alive;
	 * once the activity is collected, the notification is dropped.
	 */
	private static class WeakActivityListener implements ObservableTask.CancelObserver {

		private final WeakReference<ShowMyIPActivity> activityRef;

		WeakActivityListener(ShowMyIPActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onCancel(ObservableTask<?, ?> observableTask) {
			ShowMyIPActivity activity = activityRef.get();
			if (activity != null) {
				activity.sendMessage(MSG_GO_WEB, 1, 0);
			}
		}
	}
}
