/* Stand-in for Google Mobile Ads' full-screen ad: it loads nothing and show() shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is dropped, not stored.
     */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
