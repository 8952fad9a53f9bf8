/*
 * Stand-in for the ad service's interstitial ad (ad service: plain stand-in); this app never
 * creates one.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class i {

    public i(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d_2 request) {
    }
}
