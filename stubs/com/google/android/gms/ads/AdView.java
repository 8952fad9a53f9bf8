/*
 * Stand-in for the ad service's banner view (ad service: plain stand-in). No ad is fetched: the
 * banner shows a plain box that tells its size, how often it was asked to load, with how many test
 * devices, and its lifecycle state.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize size;
    private int loads;
    private int testDevices;
    private String state = "created";

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        this.size = size;
        show();
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        loads++;
        testDevices = request.testDevices.size();
        show();
    }

    public void pause() {
        state = "paused";
        show();
    }

    public void resume() {
        state = "resumed";
        show();
    }

    public void destroy() {
        state = "destroyed";
        show();
    }

    private void show() {
        setText("Ad " + size + ", loads " + loads + ", test devices " + testDevices + ", " + state);
    }
}
