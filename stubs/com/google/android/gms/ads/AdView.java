// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: a banner
// view that keeps its unit id, size and last request; it fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastAdRequest;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only stores the request; the SDK would fetch and show an ad.
     */
    public void loadAd(AdRequest adRequest) {
        lastAdRequest = adRequest;
    }

    public AdRequest getLastAdRequest() {
        return lastAdRequest;
    }

    public void resume() {
    }

    public void pause() {
    }
}
