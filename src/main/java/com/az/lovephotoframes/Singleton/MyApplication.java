/*
 * Builds one app-wide interstitial ad and requests it when the process starts, so any screen that
 * reaches this Application can call adShow; if no ad has loaded yet, adShow does nothing.
 */
package com.az.lovephotoframes.Singleton;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the interstitial ad when one has loaded. */
    public void adShow() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
