/*
 * Robolectric tests for the interstitial wrapper, the adaptive banner and the advertising-id
 * lookup. The tests read the main looper's queue as a count of ad work: a pending task is taken as
 * a load request or a show. State is shared through Prefs; the purchased flag and the stored ad id
 * steer what the ad classes do, and each test sets them before it acts. The banner test runs
 * twice, with a consent update in between, to check the same rules under two consent states.
 */
package com.galvirio.wordsearchsim.admobstuff;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvirio.wordsearchsim.utilskotlin.Prefs;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A real AppCompatActivity taken through setup, used as both the context and the activity for
     * the ad classes.
     */
    private final Activity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Writes the same preferences the ad classes read, so the tests set the purchased flag and the
     * ad id through it.
     */
    private final Prefs prefs = new Prefs(activity);
    /**
     * Controls the paused main looper; the tests inspect its pending tasks and run them by hand.
     */
    private final ShadowLooper looper = shadowOf(getMainLooper());
    private static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";

    @Test
    public void interstitialLoadsAtOnceAndIsShownOnceUnlessPurchased() {
        // A pending task is a load request: at construction, and after a shown ad's dismissal
        looper.idle();
        // The queue was drained just above, so with purchased set, construction must add nothing
        // to it.
        prefs.setPurchased(true);
        new InterstitAdvertising(activity, activity);
        assertTrue(looper.isIdle());          // a purchased user gets no request
        prefs.setPurchased(false);
        InterstitAdvertising ads = new InterstitAdvertising(activity, activity);
        // Construction without a purchase queues the load request.
        assertFalse(looper.isIdle());
        // Runs the load, so an ad is ready for the show calls below.
        looper.idle();
        prefs.setPurchased(true);
        ads.showInterstitial();               // not shown, the ad is kept
        prefs.setPurchased(false);
        ads.showInterstitial();               // shown
        ads.showInterstitial();               // the shown ad is gone: nothing happens
        // The single effective show has left work in the queue.
        assertFalse(looper.isIdle());
        looper.runOneTask();                  // one show, one request
        assertTrue(looper.isIdle());
    }

    @Test
    public void zeroAdIdAsksForNonPersonalisedAdsAndPurchasedUsersGetNoBanner() {
        // The test expects the banner wrapper to put its AdView in the container as its first
        // child at construction, and reads it back from there.
        FrameLayout container = new FrameLayout(activity);
        AdmobAdsAdaptive banner = new AdmobAdsAdaptive(activity, container);
        AdView adView = (AdView) container.getChildAt(0);
        prefs.setPurchased(true);
        banner.prepareAdmobBanner();
        // When purchased, the container is hidden and the AdView has recorded no request.
        assertEquals(View.GONE, container.getVisibility());
        assertNull(adView.getLastAdRequest());
        prefs.setPurchased(false);
        for (int pass = 0; pass < 2; pass++) { // consent status unknown, then not required
            for (String id : new String[]{ZERO_ID, "38400000-8cf0-11bd-b23e-10b96e40000d"}) {
                // Stores the id that the ad classes read when they build requests.
                prefs.setAdIdValue(id);
                banner.prepareAdmobBanner();
                new InterstitAdvertising(activity, activity);
                assertEquals(View.VISIBLE, container.getVisibility());
                // The same check is applied to the banner's last request and to the last
                // interstitial request.
                for (AdRequest r : new AdRequest[]{adView.getLastAdRequest(),
                        InterstitialAd.getLastAdRequest()}) {
                    Bundle extras = r.getNetworkExtrasBundle(AdMobAdapter.class);
                    // For ZERO_ID, both requests must carry "1" under the npa extra; for the other
                    // id, the key or the whole bundle must be absent.
                    assertEquals(id.equals(ZERO_ID) ? "1" : null,
                            extras == null ? null : extras.getString("npa"));
                }
            }
            // Updates the consent information between the passes; idling the looper delivers the
            // update before the second pass.
            UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                    new ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
            looper.idle();
        }
    }

    /**
     * Robolectric shadow that replaces the static Play services call; the test sets id before each
     * lookup.
     */
    @Implements(AdvertisingIdClient.class)
    public static class ShadowAdvertisingIdClient { // Play services' answer: an id, or none
        static String id;

        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            // The second Info argument is the limit-ad-tracking flag, here false.
            return new AdvertisingIdClient.Info(id, false);
        }
    }

    @Test
    @Config(shadows = ShadowAdvertisingIdClient.class)
    public void adIdLookupStoresTheIdAndKeepsItWhenPlayServicesGiveNone() throws Exception {
        // Catches exceptions thrown on the background lookup thread, which would otherwise not
        // fail the test.
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is replaced for this test and restored in finally, so later tests keep the
        // old one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.set(e));
        try {
            looper.idle();
            // The second round gives no id, and the value stored in the first round must survive
            // it.
            for (String id : new String[]{"38400000-8cf0-11bd-b23e-10b96e40000d", null}) {
                ShadowAdvertisingIdClient.id = id;
                new GetAdInfo(activity).getAdId();
                // The lookup ends by handing on to the main thread.
                for (int i = 0; i < 500 && looper.isIdle() && escaped.get() == null; i++) Thread.sleep(10);
                assertNull(escaped.get());
                // Runs the posted main-thread work that stores the id.
                looper.idle();
                // The same id is expected in both rounds: a lookup that finds no id leaves the
                // earlier value in place.
                assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", prefs.getAdIdValue());
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
