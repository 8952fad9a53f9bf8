/*
 * A base activity that shows a banner and an interstitial unless the shared AdsState says ads are
 * disabled, and that offers a purchase to disable them. After each resume, refreshIpInfo asks the
 * purchase manager for the state while none is cached. applyAdsState then stores that state in a
 * static field and shows or hides the ads. The disable-ads action requests a PendingIntent and
 * launches it, and a RESULT_OK return reloads the state. The connectivity receiver and delayed
 * interstitial retries set up on resume are removed in onPause, and the banner is paused, resumed
 * and destroyed along with the activity.
 */
package com.syrato.ads;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.syrato.AppResources;
import com.syrato.playservices.PlayServicesActivity;
import com.syrato.playservices.PlayServicesChecker;
import com.syrato.task.ObservableTask;
import com.syrato.task.ObservableTask.ResultObserver;
import com.syrato.widget.AdMobView;
import com.syrato.widget.ListItem;
import com.syrato.widget.ListItemAdapter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public abstract class AdSupportActivity extends PlayServicesActivity {
    /**
     * onActivityResult uses this request code to tell the purchase result apart from results it
     * passes to the superclass.
     */
    private static final int RC_BUY_DISABLE_ADS = 223;
    /**
     * Preference key for the epoch-millisecond time before which showInterstitial loads no
     * interstitial.
     */
    private static final String PREF_INTERSTITIAL_NAME = "interstitial_ad_next_show_time";
    /**
     * Static, so the last known state outlives a single activity instance; it stays null until
     * applyAdsState first runs.
     */
    private static AdsState adsState;
    /**
     * Also static: the visibility last chosen by applyAdsState, which loadBannerWithSize applies
     * to banners attached later. It starts as GONE, so a banner stays hidden until a state with
     * ads enabled has been applied.
     */
    private static int adVisibility = View.GONE;
    /**
     * showBanner only acts while this is zero.
     */
    private int adLockCount = 0;
    private AdPurchaseManager purchaseManager;
    private AdMobView adView;
    private InterstitialHolder interstitial;
    private Handler handler;
    private ConnectivityReceiver connectivityReceiver;

    private void scheduleServicesCheck() {
        final SharedPreferences preferences = getSharedPreferences("adsupportactivity", MODE_PRIVATE);
        final Date scheduledTime = new Date(preferences.getLong("check_google_play_services_time", 0));
        // A missing preference reads as 0, the epoch, which is never after now, so the first call
        // always checks. The next time is stored before the check runs.
        if (!scheduledTime.after(new Date())) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DAY_OF_MONTH, 14);
            preferences.edit()
                    .putLong("check_google_play_services_time", c.getTimeInMillis())
                    .apply();

            // check Play Services availability at most once every 14 days
            PlayServicesChecker.isAvailableOrReport(this, this);
        }
    }

    /**
     * The result returns to onActivityResult under RC_BUY_DISABLE_ADS. A SendIntentException is
     * rethrown unchecked with the cause attached.
     */
    private void startPurchaseIntent(PendingIntent pendingResponse) {
        final IntentSender intent = pendingResponse.getIntentSender();
        try {
            startIntentSenderForResult(intent, RC_BUY_DISABLE_ADS, null,
                    0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            throw new RuntimeException("Disable ads purchase failed", e);
        }
    }

    /**
     * Called with each loaded state: it stores the state statically, then hides or shows the
     * banner and drops or loads the interstitial. Once the interstitial is set to null here it
     * stays null, so later showInterstitial calls do nothing.
     */
    private void applyAdsState(AdsState adsState) {
        AdSupportActivity.adsState = adsState;
        if (adView != null) {
            if (adsState.adsDisabled) {
                adVisibility = View.GONE;
                adView.setVisibility(View.GONE);
            } else {
                adVisibility = View.VISIBLE;
                showBanner();
            }
        }

        if (interstitial != null) {
            if (adsState.adsDisabled) {
                interstitial = null;
            } else {
                showInterstitial();
            }
        }

        invalidateOptionsMenu();
    }

    /**
     * Writes the price into the disable-ads item's label. When no price is known (state not
     * loaded, or price null or empty), the item is removed instead, so it never appears without a
     * price.
     */
    private void updateDisableAdsItem(final ListItemAdapter adapter) {
        final ListItem item = adapter.getItemById(AppResources.IdResources.action_disable_ads);
        if (item != null) {
            final String price = getDisableAdsPrice();
            if (!TextUtils.isEmpty(price)) {
                adapter.setItemText(AppResources.IdResources.action_disable_ads,
                        getString(AppResources.StringResources.action_disable_ads, price));
            } else {
                adapter.remove(item);
            }
        }
    }

    private String getDisableAdsPrice() {
        final AdsState adsState = AdSupportActivity.adsState;
        return adsState != null ? adsState.price : null;
    }

    /**
     * Requests the purchase PendingIntent; PurchaseCallback launches it only if it arrives
     * non-null and the activity is still reachable.
     */
    private void disconnectClient() {
        purchaseManager.createPurchaseIntent(this, new PurchaseCallback(this));
    }

    /**
     * Does nothing once ads are known to be disabled. Otherwise, when a banner or interstitial
     * exists, it either loads the state first (no cached state and a manager present, so
     * applyAdsState shows the ads later) or shows the ads directly and listens for connectivity
     * broadcasts to reload the banner.
     */
    private void refreshIpInfo() {
        AdsState state = adsState;
        if (state != null && state.adsDisabled) {
            return;
        }

        scheduleServicesCheck();

        if (adView != null || interstitial != null) {
            if (adsState == null && purchaseManager != null) {
                showWebView();
            } else {
                showBanner();
                showInterstitial();

                // The guard makes repeated resumes register only one receiver; onPause unregisters
                // it and clears the field.
                if (connectivityReceiver == null) {
                    connectivityReceiver = new ConnectivityReceiver();
                    registerReceiver(connectivityReceiver, new IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION));
                }
            }
        }
    }

    private void fetchIpAddress() {
        disconnectClient();
    }

    private void showWebView() {
        purchaseManager.loadAdsState(this, new AdsStateCallback(this));
    }

    /**
     * Each call makes the banner visible and starts a new load.
     */
    private void showBanner() {
        if (adView != null && adLockCount == 0) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd();
        }
    }

    /**
     * Loads only when no interstitial is held yet. If the stored time is still ahead, it posts a
     * retry for the remaining delay instead: a time 90000 ms ahead runs InterstitialRetry 90 s
     * later, which calls back here. A missing preference reads as 0, so the first call loads at
     * once.
     */
    @SuppressLint("MissingPermission")
    private void showInterstitial() {
        if (interstitial != null && interstitial.interstitialAd == null) {
            final SharedPreferences preferences = getSharedPreferences("adsupportactivity", MODE_PRIVATE);
            final Date scheduledTime = new Date(preferences.getLong(PREF_INTERSTITIAL_NAME, 0));
            final Date now = new Date();
            long delay = scheduledTime.getTime() - now.getTime();
            if (delay > 0) {
                // One Runnable is reused, so onPause can cancel it by identity with
                // removeCallbacks.
                if (interstitial.retryTask == null) {
                    interstitial.retryTask = new InterstitialRetry();
                }
                handler.postDelayed(interstitial.retryTask, delay);
            } else {
                interstitial.interstitialAd = new InterstitialAd(this);
                interstitial.interstitialAd.setAdUnitId(AdUtils.resolveLicenseKey(this, interstitial.adUnitSource));
                interstitial.interstitialAd.loadAd(AdUtils.buildAdRequest());
            }
        }
    }

    /**
     * Subclasses attach their banner here. If ads are already known disabled, the view is hidden
     * and not kept, so later ad calls ignore it. Otherwise it is kept, set up with the key source,
     * and given the static visibility.
     */
    protected void loadBannerWithSize(AdMobView adView, AdSize size, AdUtils.KeySource adUnitSource) {
        final AdsState adsState = AdSupportActivity.adsState;
        if (adsState != null && adsState.adsDisabled) {
            adView.setVisibility(View.GONE);
        } else {
            this.adView = adView;
            adView.setup(this, size, adUnitSource);
            adView.setVisibility(adVisibility);
        }
    }

    protected void loadBanner(AdMobView adView, AdUtils.KeySource adUnitSource) {
        loadBannerWithSize(adView, AdSize.BANNER, adUnitSource);
    }

    @Override
    public void onWidgetEvent(ListItemAdapter adapter) {
        // The disable-ads item is refreshed before the superclass handles the event.
        updateDisableAdsItem(adapter);
        super.onWidgetEvent(adapter);
    }

    @Override
    public boolean onActionItem(int resId) {
        // The disable-ads action starts the purchase request and consumes the event; every other
        // ID goes to the superclass.
        if (resId == AppResources.IdResources.action_disable_ads) {
            fetchIpAddress();
            return true;
        }
        return super.onActionItem(resId);
    }

    @Override
    protected boolean shouldAttemptSignIn(boolean userInteraction) {
        // Returns false whatever userInteraction is.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_BUY_DISABLE_ADS:
                // Only a successful purchase reloads the state; applyAdsState then hides the ads
                // if the new state disables them.
                if (resultCode == RESULT_OK) {
                    showWebView();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Undoes what the resume path set up. The receiver is unregistered and nulled so
        // refreshIpInfo can register a fresh one, and a pending interstitial retry is cancelled so
        // that showInterstitial reposts it on the next resume.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (adView != null) {
            adView.pause();
        }
        if (handler != null && interstitial != null && interstitial.retryTask != null) {
            handler.removeCallbacks(interstitial.retryTask);
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        // Runs after the superclass has resumed, so every return to the foreground rechecks the
        // state and reschedules the ads.
        super.onPostResume();
        refreshIpInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Per-activity interstitial bookkeeping. The ad object is null until a load starts, which
     * gates reloading; the holder also keeps the key source for the ad unit and the reusable
     * retry.
     */
    private static class InterstitialHolder {
        InterstitialAd interstitialAd;
        AdUtils.KeySource adUnitSource;
        InterstitialRetry retryTask;
    }

    /**
     * Holds the activity weakly so a pending load does not keep a destroyed activity alive;
     * results from cancelled tasks or for collected activities are ignored.
     */
    private static class AdsStateCallback implements ResultObserver<AdsState> {
        private final WeakReference<AdSupportActivity> activityRef;

        AdsStateCallback(AdSupportActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(ObservableTask<?, ?> task, AdsState adsState) {
            if (!task.isCancelled()) {
                AdSupportActivity activity = activityRef.get();
                if (activity != null) {
                    activity.applyAdsState(adsState);
                }
            }
        }
    }

    /**
     * Same weak-reference pattern as AdsStateCallback; a null PendingIntent is dropped, so no
     * purchase screen opens.
     */
    private static class PurchaseCallback implements ResultObserver<PendingIntent> {
        private final WeakReference<AdSupportActivity> activityRef;

        PurchaseCallback(AdSupportActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(ObservableTask<?, ?> task, PendingIntent pendingIntent) {
            if (!task.isCancelled() && pendingIntent != null) {
                AdSupportActivity activity = activityRef.get();
                if (activity != null) {
                    activity.startPurchaseIntent(pendingIntent);
                }
            }
        }
    }

    /**
     * An inner class because it calls showBanner. It reads the static state on each broadcast, so
     * a purchase completed in the meantime stops the reloads.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adsState != null && adsState.adsDisabled) {
                return;
            }
            showBanner();
        }
    }

    /**
     * Posted by showInterstitial; running it rechecks the stored time, so it may post itself
     * again.
     */
    private class InterstitialRetry implements Runnable {
        @Override
        public void run() {
            showInterstitial();
        }
    }
}
