// Stand-in for the ad service's InterstitialAd (outside code): only the members
// the app calls. No ad server exists, so every load fails and no ad is ever ready.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once inside loadAd; the real ad reports its load result later, asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (listener != null)
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Whether an ad is loaded and ready to show: never, here. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
