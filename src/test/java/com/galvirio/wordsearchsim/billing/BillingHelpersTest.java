package com.galvirio.wordsearchsim.billing;

import static org.junit.Assert.*;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galvirio.wordsearchsim.premiumversion.SubscriptionActivityMulti;
import com.galvirio.wordsearchsim.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingHelpersTest {
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    private static final PriceInfo PRICES = (PriceInfo) Proxy.newProxyInstance(
            PriceInfo.class.getClassLoader(), new Class<?>[]{PriceInfo.class}, (p, m, a) -> null);
    // {subscriptionPurchase, oneTimePurchase}
    private static final boolean[][] FLAGS = {{true, false}, {false, true}, {false, false}};
    private final Activity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final Prefs prefs = new Prefs(activity);

    private static Purchase purchase(String product, int state, boolean acknowledged)
            throws Exception {
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"t\"}", "s");
    }

    private void setFlags(boolean[] f) {
        prefs.setSubscriptionPurchase(f[0]);
        prefs.setOneTimePurchase(f[1]);
        prefs.setPurchased(!(f[0] || f[1]));
    }

    @Test
    public void subscriptionFlagFollowsListedPurchasesAndIsPurchasedJoinsBothFlags()
            throws Exception {
        var helper = new BillingHelperSubscriptionSubsPrefMultiSKUS(activity, activity, PRICES);
        helper.checkPurchase(OK, List.of(purchase("premium_yearly", 0, true)));
        assertTrue(prefs.getSubscriptionPurchase());
        helper.checkPurchase(OK, List.of());
        assertFalse(prefs.getSubscriptionPurchase());
        helper.checkPurchase(OK, List.of(purchase("premium_monthly", 0, false)));
        assertTrue(prefs.getSubscriptionPurchase());  // purchased: acknowledged and applied
        helper.checkPurchase(OK, List.of(purchase("other_product", 0, true),
                purchase("premium_threemonths", 4, false)));
        assertFalse(prefs.getSubscriptionPurchase()); // unlisted product, pending purchase
        for (boolean[] f : FLAGS) {
            setFlags(f);
            helper.checkPurchase();
            assertEquals(f[0] || f[1], prefs.isPurchased());
        }
    }

    @Test
    public void oneTimeFlagIsSetByItsAcknowledgedProductAndLeftAloneForConsumables()
            throws Exception {
        var oneTime = new BillingHelperOneTime(activity, activity, "premium", false, PRICES);
        oneTime.checkPurchase(OK, List.of(purchase("premium", 0, true)));
        assertTrue(prefs.getOneTimePurchase());
        oneTime.checkPurchase(OK, List.of());
        assertFalse(prefs.getOneTimePurchase());
        prefs.setOneTimePurchase(true);
        new BillingHelperOneTime(activity, activity, "coins", true, PRICES)
                .checkPurchase(OK, List.of());
        assertTrue(prefs.getOneTimePurchase()); // a consumable leaves the flag alone
    }

    @Test
    public void subscriptionScreenRecomputesIsPurchasedOnResume() {
        var screen = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup();
        for (boolean[] f : FLAGS) {
            setFlags(f);
            screen.pause().resume();
            assertEquals(f[0] || f[1], prefs.isPurchased());
        }
    }
}
