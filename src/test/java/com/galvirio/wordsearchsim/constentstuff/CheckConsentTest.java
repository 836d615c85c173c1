/*
 * Starts the main menu under Robolectric, which runs the consent check during setup, then reads
 * the consent status the messaging platform reports and asks CheckConsent whether ads may serve.
 * The region is chosen through the ump.region system property before the menu starts. With no
 * region set, the test expects NOT_REQUIRED and serving ads.
 */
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

    private MainMenuActivity mActivity;

    @After
    public void clearRegion() {
        // Cleared after every test so an EEA setting cannot carry into the next test, which
        // expects no region to be set.
        System.clearProperty("ump.region");
    }

    /** The menu runs CheckConsent.initConsentCheck as it starts. */
    private CheckConsent startMenu() {
        mActivity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Runs the tasks queued on the main looper so the consent update and form callbacks posted
        // during setup finish before any status is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A new CheckConsent over the started activity. The assertions read state that the menu's
        // own check left behind.
        return new CheckConsent(mActivity, mActivity);
    }

    private int consentStatus() {
        return UserMessagingPlatform.getConsentInformation(mActivity).getConsentStatus();
    }

    @Test
    public void inEeaTheFormIsShownAndConsentObtained() {
        // Must be set before startMenu, because the consent check runs while the activity is set
        // up.
        System.setProperty("ump.region", "EEA");
        CheckConsent checkConsent = startMenu();

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consentStatus());
        // Prefs keeps the status read before the update: UNKNOWN on a first run.
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, new Prefs(mActivity).getConsentStatus());
        // No TCF strings were stored, so personalised ads are not allowed.
        assertFalse(checkConsent.AdsAreServing());
    }

    @Test
    public void outsideEeaConsentIsNotRequiredAndAdsServe() {
        CheckConsent checkConsent = startMenu();

        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consentStatus());
        assertTrue(checkConsent.AdsAreServing());
    }
}
