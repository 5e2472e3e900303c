// Stand-in for the ad service's full-screen ad (com.google.android.gms.ads), which is not served
// here. It never loads an ad: isLoaded() stays false, so callers never show one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Always false, unlike the library's, which turns true after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
