// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: a plain ad
// service that fetches nothing from any network, so there is nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing; the SDK starts itself here.
     */
    public static void initialize(Context context) {
    }
}
