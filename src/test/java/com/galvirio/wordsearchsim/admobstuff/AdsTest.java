package com.galvirio.wordsearchsim.admobstuff;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvirio.wordsearchsim.utilskotlin.Prefs;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Activity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final Prefs prefs = new Prefs(activity);
    private final ShadowLooper looper = shadowOf(getMainLooper());

    @Test
    public void interstitialLoadsAtOnceAndIsShownOnceUnlessPurchased() {
        // A pending task is a load request: at construction, and after a shown ad's dismissal
        looper.idle();
        InterstitAdvertising ads = new InterstitAdvertising(activity, activity);
        assertFalse(looper.isIdle());
        looper.idle();
        prefs.setPurchased(true);
        ads.showInterstitial();               // not shown, the ad is kept
        prefs.setPurchased(false);
        ads.showInterstitial();               // shown
        ads.showInterstitial();               // the shown ad is gone: nothing happens
        assertFalse(looper.isIdle());
        looper.runOneTask();                  // one show, one request
        assertTrue(looper.isIdle());
    }

    @Test
    public void zeroAdIdAsksForNonPersonalisedBannerAds() {
        FrameLayout container = new FrameLayout(activity);
        AdmobAdsAdaptive banner = new AdmobAdsAdaptive(activity, container);
        AdView adView = (AdView) container.getChildAt(0);
        for (int pass = 0; pass < 2; pass++) { // consent status unknown, then not required
            prefs.setAdIdValue("00000000-0000-0000-0000-000000000000");
            banner.prepareAdmobBanner();
            assertEquals("1", adView.getLastAdRequest()
                    .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
            prefs.setAdIdValue("38400000-8cf0-11bd-b23e-10b96e40000d");
            banner.prepareAdmobBanner();
            assertNull(adView.getLastAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
            UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                    new ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
            looper.idle();
        }
    }
}
