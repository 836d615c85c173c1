// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: callbacks
// of a full-screen ad; each does nothing unless overridden.
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
