/*
 * Reaches settings the way a user would: a click on the main menu's settings button. That started
 * intent is replayed into SettingsActivity, and its preference fragment is taken from the content
 * frame. Each test clicks one preference by key, idles the main looper, reads the activity the
 * click started, then starts that activity to check its screen.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.premiumversion.SubscriptionActivityMulti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The fragment is looked up at android.R.id.content, so SettingsActivity must host
     * PrefsFragment there for the cast to succeed.
     */
    private PrefsFragment openSettings() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.settings_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Building with the captured intent passes on any extras the menu put in it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return (PrefsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Idling before reading the started intent lets a click handler that posts its work still be
     * caught.
     */
    private Intent clickAndGetStarted(PrefsFragment fragment, String key) {
        fragment.findPreference(key).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void privacyEntryOpensAboutWithShippedPage() {
        Intent intent = clickAndGetStarted(openSettings(), "privacy_pref");
        assertEquals(AboutActivitynew.class.getName(), intent.getComponent().getClassName());
        AboutActivitynew about = Robolectric.buildActivity(AboutActivitynew.class, intent).setup().get();
        WebView content = about.findViewById(R.id.content);
        // The page is expected to be the packaged asset, not a remote address.
        assertEquals("file:///android_asset/about.html", shadowOf(content).getLastLoadedUrl());
    }

    @Test
    public void premiumEntryOpensSubscriptionPlans() {
        Intent intent = clickAndGetStarted(openSettings(), "premium");
        assertEquals(SubscriptionActivityMulti.class.getName(), intent.getComponent().getClassName());
        Activity premium = Robolectric.buildActivity(SubscriptionActivityMulti.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // All three plan buttons must be visible once the subscription screen has settled on the
        // main looper.
        for (int id : new int[] {R.id.premiumbuttonmonthly, R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly}) {
            assertEquals(View.VISIBLE, premium.findViewById(id).getVisibility());
        }
    }
}
