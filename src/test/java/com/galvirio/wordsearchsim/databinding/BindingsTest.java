/*
 * Inflates four generated view bindings for the premium and purchase screens. For each one, it
 * checks that the binding's priceinfo field is the very view found under R.id.priceinfo in that
 * binding's own root. assertSame compares identity, so a field holding a view from another layout
 * would fail.
 */
package com.galvirio.wordsearchsim.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvirio.wordsearchsim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void premiumBindingsBindTheViewsOfTheirLayouts() {
        // The inflater comes from a set-up activity, so the layouts inflate with that activity's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(
                Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        ActivityPremiumBinding premium = ActivityPremiumBinding.inflate(inflater);
        ActivityPremiumOnetimeBinding onetime = ActivityPremiumOnetimeBinding.inflate(inflater);
        ActivityPremiumSubscriptionBinding subs =
                ActivityPremiumSubscriptionBinding.inflate(inflater);
        ContentPurchasemainBinding main = ContentPurchasemainBinding.inflate(inflater);
        View[][] bound = {{premium.getRoot(), premium.priceinfo},
                {onetime.getRoot(), onetime.priceinfo}, {subs.getRoot(), subs.priceinfo},
                {main.getRoot(), main.priceinfo}};
        // findViewById searches the root and all its descendants, so the match holds whether
        // priceinfo is the root itself or nested inside it.
        for (View[] b : bound) {
            assertSame(b[1], b[0].findViewById(R.id.priceinfo));
        }
    }
}
