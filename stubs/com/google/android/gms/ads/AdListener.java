// Stand-in for the ad service's AdListener (outside code, not served here): only the callbacks
// the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when a shown ad is closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
