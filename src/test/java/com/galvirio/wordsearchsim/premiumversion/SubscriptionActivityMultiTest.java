/*
 * Tests the multi-plan subscription screen: which plan buttons show, what price text they get, and
 * whether the purchased flag is recomputed on resume. start replaces the activity's Resources
 * before setup with one that answers the three plan flag strings with test values and hands every
 * other id to the real resources, so the screen reads the test flags during creation. plan builds
 * a ProductDetails from JSON through its private String constructor, giving only an id, a type and
 * one pricing phase.
 */
package com.galvirio.wordsearchsim.premiumversion;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;
import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityMultiTest {
    private static final int[] BUTTONS = {R.id.premiumbuttonmonthly,
            R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly};

    /** Starts the screen with the plans' flag strings (mactive, qactive, yactive) set. */
    private static SubscriptionActivityMulti start(String m, String q, String y) throws Exception {
        ActivityController<SubscriptionActivityMulti> screen =
                Robolectric.buildActivity(SubscriptionActivityMulti.class);
        // Before setup, get() returns the created but not yet set-up activity, so its base
        // resources can be copied.
        Resources base = screen.get().getResources();
        // Map.of throws on null values, so every flag must be a String, though it may be empty.
        Map<Integer, String> flags = Map.of(R.string.mactive, m, R.string.qactive, q,
                R.string.yactive, y);
        // Writes AppCompatActivity's private mResources field by reflection. getResources on an
        // app-compat activity returns this field when it is set, so the override must be in place
        // before setup runs onCreate.
        Field resources = AppCompatActivity.class.getDeclaredField("mResources");
        resources.setAccessible(true);
        resources.set(screen.get(), new Resources(base.getAssets(), base.getDisplayMetrics(),
                base.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only the three flag ids are replaced. A flag given as "" comes back as "", not
                // as the real resource value.
                return flags.containsKey(id) ? flags.get(id) : super.getString(id);
            }
        });
        return screen.setup().get();
    }

    private static ProductDetails plan(String productId, String price) throws Exception {
        // The constructor that takes a JSON string is not public, so it is opened by reflection.
        Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
        json.setAccessible(true);
        // For "premium_monthly" and "€2", this builds an object with productId premium_monthly,
        // type subs, and one offer whose single pricing phase has formattedPrice €2.
        return json.newInstance("{\"productId\":\"" + productId + "\",\"type\":\"subs\","
                + "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"o\",\"pricingPhases\":"
                + "[{\"formattedPrice\":\"" + price + "\"}]}]}");
    }

    private static String text(SubscriptionActivityMulti screen, int id) {
        return ((Button) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPlanButtonShowsOnlyWhenItsFlagIsExactlyOne() throws Exception {
        // In each row, only an exact "1" shows a button, while "11", "0" and "" all hide theirs.
        // In the third row, monthly stays hidden even though its flag starts with 1.
        String[][] flags = {{"1", "0", ""}, {"", "1", "0"}, {"11", "0", "1"}};
        for (String[] f : flags) {
            SubscriptionActivityMulti screen = start(f[0], f[1], f[2]);
            for (int i = 0; i < BUTTONS.length; i++) {
                // Any flag other than "1" is expected to give GONE, not INVISIBLE.
                assertEquals(f[i].equals("1") ? View.VISIBLE : View.GONE,
                        screen.findViewById(BUTTONS[i]).getVisibility());
            }
        }
    }

    @Test
    public void productPricesGoToTheirPlansButtons() throws Exception {
        SubscriptionActivityMulti screen = start("1", "1", "1");
        // A null list leaves the monthly button showing its plain label.
        screen.theProductsList(null);
        assertEquals(screen.getString(R.string.subscription_multi_monthly),
                text(screen, R.id.premiumbuttonmonthly));
        // The four products arrive in shuffled order, so each price must be matched by product id:
        // matching by position would put €20 on monthly. The €9 of premium_subscription is not
        // checked against any button.
        screen.theProductsList(new ArrayList<>(List.of(plan("premium_yearly", "€20"),
                plan("premium_subscription", "€9"), plan("premium_monthly", "€2"),
                plan("premium_threemonths", "€5"))));
        // The monthly label is checked against a literal, while the other two are built from their
        // string resources plus a space and the price.
        assertEquals("Premium /M €2", text(screen, R.id.premiumbuttonmonthly));
        assertEquals(screen.getString(R.string.subscription_multi_threemonth) + " €5",
                text(screen, R.id.premiumbuttonthreemonths));
        assertEquals(screen.getString(R.string.subscription_multi_yearly) + " €20",
                text(screen, R.id.premiumbuttonyearly));
    }

    @Test
    public void isPurchasedIsRecomputedOnResume() {
        // No flag override here, so only the Prefs purchase flags affect the result.
        var screen = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup();
        Prefs prefs = new Prefs(screen.get());
        // {subscriptionPurchase, oneTimePurchase}
        for (boolean[] f : new boolean[][]{{true, false}, {false, true}, {false, false}}) {
            prefs.setSubscriptionPurchase(f[0]);
            prefs.setOneTimePurchase(f[1]);
            // Purchased is first set to the opposite of the expected answer, so a passing check
            // shows that onResume rewrote it.
            prefs.setPurchased(!(f[0] || f[1]));
            // Pausing and then resuming drives onResume again on the same instance.
            screen.pause().resume();
            assertEquals(f[0] || f[1], prefs.isPurchased());
        }
    }
}
