/*
 * Results come back through ResultObservers rather than return values: one call delivers the
 * current AdsState, the other the PendingIntent for the disable-ads purchase.
 */
package com.syrato.ads;

import android.app.PendingIntent;
import android.content.Context;

import com.syrato.task.ObservableTask.ResultObserver;

public interface AdPurchaseManager {

    void loadAdsState(Context context, ResultObserver<AdsState> callback);

    void createPurchaseIntent(Context context, ResultObserver<PendingIntent> callback);
}
