package com.google.android.gms.analytics;

import android.content.Context;

/**
 * A plain stand-in for the analytics service's GoogleAnalytics, not the real library: it only hands
 * out trackers that record their hits in memory.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /**
     * The context is ignored here; the library uses it for setup.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker; the configuration resource is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
