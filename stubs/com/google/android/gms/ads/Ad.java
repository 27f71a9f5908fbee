/*
 * Stand-in for the ad network, which is not rebuilt here: it reaches no server and serves no ad.
 * Only a test's own call to serve() puts up the ad that the next load gets.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class Ad {
    private static Ad served;

    public final String headline;
    private Runnable onClosed;

    public Ad(String headline) {
        this.headline = headline;
    }

    public static void serve(Ad ad) {
        served = ad;
    }

    /** The served ad, once; null when there is none. */
    public static Ad load(Context context) {
        Ad ad = served;
        served = null;
        return ad;
    }

    public void show(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    /** What the user's closing of a shown ad does. */
    public void close() {
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
