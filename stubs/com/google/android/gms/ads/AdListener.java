// Stand-in for the ad service's listener (stubs/): not the real ad SDK, only what ShowPassword uses.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
