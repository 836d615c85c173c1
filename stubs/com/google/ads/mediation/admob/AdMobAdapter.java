// Stand-in for the Mobile Ads SDK's AdMob adapter (com.google.ads.mediation.admob), which is not
// served: used only as the key of an ad request's network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
