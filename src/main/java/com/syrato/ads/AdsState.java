/*
 * A mutable holder for whether ads are disabled and the disable-ads price text.
 */
package com.syrato.ads;

public class AdsState {
    public boolean adsDisabled;
    public String price;
}
