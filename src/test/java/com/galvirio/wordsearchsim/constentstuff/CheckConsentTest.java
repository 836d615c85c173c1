package com.galvirio.wordsearchsim.constentstuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvirio.wordsearchsim.presentation.ui.activity.MainMenuActivity;
import com.galvirio.wordsearchsim.utilskotlin.Prefs;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckConsentTest {

    @After
    public void clearRegion() {
        System.clearProperty("ump.region");
    }

    private CheckConsent runConsentCheck(MainMenuActivity activity) {
        CheckConsent checkConsent = new CheckConsent(activity, activity);
        checkConsent.initConsentCheck();
        shadowOf(Looper.getMainLooper()).idle();
        return checkConsent;
    }

    @Test
    public void inEeaTheFormIsShownAndConsentObtained() {
        System.setProperty("ump.region", "EEA");
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        CheckConsent checkConsent = runConsentCheck(activity);

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        // Prefs keeps the status read before the update: UNKNOWN on a first run.
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, new Prefs(activity).getConsentStatus());
        // No TCF strings were stored, so personalised ads are not allowed.
        assertFalse(checkConsent.AdsAreServing());
    }

    @Test
    public void outsideEeaConsentIsNotRequiredAndAdsServe() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        CheckConsent checkConsent = runConsentCheck(activity);

        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        assertTrue(checkConsent.AdsAreServing());
    }
}
