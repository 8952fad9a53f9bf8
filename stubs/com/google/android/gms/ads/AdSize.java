/*
 * Stand-in for the ad service's banner sizes (ad service: plain stand-in): g the standard banner,
 * e the large one.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize(320, 50);
    public static final AdSize e = new AdSize(728, 90);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
