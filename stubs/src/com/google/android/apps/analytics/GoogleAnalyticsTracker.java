/* Stand-in for the Google Analytics tracker: page views are dropped, nothing is sent. */
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * start ignores its arguments; no session is opened.
     */
    public void start(String accountId, int dispatchPeriod, Context context) {
    }

    public void trackPageView(String page) {
    }
}
