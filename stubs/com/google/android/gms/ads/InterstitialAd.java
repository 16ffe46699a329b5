// Stand-in for Google's ads SDK, which no registry here serves: only the members the app calls.
// It loads no ad, so it never has one to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false; the real one is true once an ad loads.
        return false;
    }

    public void show() {
    }
}
