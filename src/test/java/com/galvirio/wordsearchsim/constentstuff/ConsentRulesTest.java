/*
 * Drives three consent helpers, CheckConsent, CheckConsentJava and ConsentFunctions, with IAB TCF
 * strings written into the default shared preferences, and compares their answers with tables of
 * expected results. tcf writes the four strings under their IABTCF keys. updateConsentInfo sets a
 * region, requests a consent update, drains the main looper and returns the resulting status. Each
 * table row is written and then the helpers are asked again, so the same helper instance is
 * expected to answer differently from row to row. The loop index goes into every assertion message
 * to name the failing row.
 */
package com.galvirio.wordsearchsim.constentstuff;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.ump.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentRulesTest {
    /**
     * Position i of a vendor string stands for vendor i+1, so 754 zeros followed by a one set only
     * position 755.
     */
    private static final String GOOGLE = "0".repeat(754) + "1"; // only vendor 755
    private final Activity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * The parameters are Object so table cells pass straight through. Each is cast to String, and
     * commit writes synchronously so the helpers see the new strings on the very next line.
     */
    private void tcf(Object purposes, Object purposeLI, Object vendors, Object vendorLI) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_PurposeConsents", (String) purposes)
                .putString("IABTCF_PurposeLegitimateInterests", (String) purposeLI)
                .putString("IABTCF_VendorConsents", (String) vendors)
                .putString("IABTCF_VendorLegitimateInterests", (String) vendorLI).commit();
    }

    private int updateConsentInfo(String region) { // the stand-in's answer for the region
        // A null region leaves the property unset.
        if (region != null) System.setProperty("ump.region", region);
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
        info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> { }, error -> { });
        // The update's callbacks are posted to the main looper, and idling runs them so
        // getConsentStatus reflects this request. Both callbacks are empty because only the status
        // is read.
        shadowOf(getMainLooper()).idle();
        // Cleared here rather than in an @After, so the property holds for this one request only.
        System.clearProperty("ump.region");
        return info.getConsentStatus();
    }

    @Test
    public void vendor755AndPurposesDecideAdsAndPersonalizedAds() {
        CheckConsent consent = new CheckConsent(activity, activity);
        // purposes, purpose LI, vendor consent, vendor LI -> canShowAds, canShowPersonalizedAds
        Object[][] cases = {
                {"1111111111", "", GOOGLE, "", true, true},                 // all by consent
                {"1011000000", "0100001011", GOOGLE, GOOGLE, true, true},   // 2,7,9,10 by LI
                {"1010000000", "0100001011", GOOGLE, GOOGLE, true, false},  // no consent to 4
                {"1001000000", "0100001011", GOOGLE, GOOGLE, true, false},  // no consent to 3
                {"1011000000", "0100001011", GOOGLE, "", false, false},     // LI, no vendor LI
                {"1111111111", "", "", "", false, false},                   // no vendor consent
        };
        // Purpose strings are read position by position from purpose 1. In the second row,
        // "1011000000" gives consent to purposes 1, 3 and 4, while "0100001011" gives legitimate
        // interest to purposes 2, 7, 9 and 10.
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            tcf(c[0], c[1], c[2], c[3]);
            // The table holds boxed Booleans, which compare by equals with the autoboxed result.
            assertEquals("case " + i, c[4], consent.canShowAds(activity));
            assertEquals("case " + i, c[5], consent.canShowPersonalizedAds(activity));
        }
    }

    @Test
    public void adsAreServingVariantsWhileConsentIsRequired() {
        // Consent must already be REQUIRED before the helpers are built, because this test covers
        // how they behave while consent is required.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, updateConsentInfo("EEA"));
        CheckConsent consent = new CheckConsent(activity, activity);
        CheckConsentJava consentJava = new CheckConsentJava(activity); // built before the form's answer
        // same strings -> CheckConsent, CheckConsentJava, ConsentFunctions
        Object[][] cases = {
                {"1111111111", "0100111111", GOOGLE, "", true, true, true},
                {"1000000000", "0100001011", GOOGLE, GOOGLE, false, false, false}, // canShowAds
                {"1", "0100001011", GOOGLE, "", false, true, false},
                {"11", "0100001011", "1" + "0".repeat(754), "", false, false, false}, // vendor 1, not 755
                {"1111111111", "0100001111", GOOGLE, "", true, false, false}, // LI not accepted
        };
        // In the third row the purpose string is the single character "1", and only
        // CheckConsentJava is expected to serve ads. The fourth row consents to vendor 1 only, so
        // all three helpers refuse.
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            tcf(c[0], c[1], c[2], c[3]);
            assertEquals("case " + i, c[4], consent.AdsAreServing());
            assertEquals("case " + i, c[5], consentJava.AdsAreServing());
            // ConsentFunctions is built anew for each row, while the other two helpers are reused
            // across all rows.
            assertEquals("case " + i, c[6], new ConsentFunctions(activity).AdsAreServing());
        }
    }

    @Test
    public void consentNotRequiredServesAdsWithoutAnyStrings() { // CheckConsent: CheckConsentTest
        // Only the status update runs here and no TCF strings are written, so the helpers must
        // allow ads on the status alone.
        updateConsentInfo(null);
        assertTrue(new CheckConsentJava(activity).AdsAreServing());
        assertTrue(new ConsentFunctions(activity).AdsAreServing());
    }
}
