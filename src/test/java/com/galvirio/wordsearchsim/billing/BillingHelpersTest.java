/*
 * Robolectric tests that put seven billing helper classes through the same checks, using a table
 * of Helper records. Each record pairs a helper's purchase-update listener and its checkPurchase
 * with the Prefs flag the helper sets, the product it owns, and two expected outcomes that differ
 * between helpers. Purchases are built from JSON strings with a chosen product, state and
 * acknowledged flag. The flags live in shared preferences, so each loop step ends with clearFlags
 * to keep one helper's result from leaking into the next.
 */
package com.galvirio.wordsearchsim.billing;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.galvirio.wordsearchsim.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BillingHelpersTest {
    /**
     * Response codes 0 and 1 are the Billing Library's OK and USER_CANCELED.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    private static final BillingResult CANCELED =
            BillingResult.newBuilder().setResponseCode(1).build();
    /**
     * A PriceInfo whose methods all return null, passed to each helper that takes one.
     */
    private static final PriceInfo PRICES = (PriceInfo) Proxy.newProxyInstance(
            PriceInfo.class.getClassLoader(), new Class<?>[]{PriceInfo.class}, (p, m, a) -> null);
    private final Activity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final Prefs prefs = new Prefs(activity);

    /** A helper's public callbacks, the flag they set and what sets it. */
    private record Helper(String name, PurchasesUpdatedListener listener,
            BiConsumer<BillingResult, List<Purchase>> checkPurchase, BooleanSupplier flag,
            String product, boolean listedUnacknowledgedCounts, boolean newPurchaseCounts) { }

    /** ConsumablePurchaseHelper reports to its context. */
    private static final class Shop extends ContextWrapper implements ConsumeInfo {
        /**
         * The callbacks are left empty because the tests read results from Prefs, not from these.
         */
        Shop(Context base) { super(base); }
        public void getSuccess(boolean isSuccess) { }
        public void theSKUList(List<? extends SkuDetails> skulist) { }
        public void theProductsList(List<ProductDetails> skulist) { }
        public void ThePurchaseInfo(String sku, String price) { }
    }

    /**
     * Builds fresh helpers on every call, so each test starts from new instances, all sharing the
     * activity's preferences.
     */
    private List<Helper> helpers() {
        var multi = new BillingHelperSubscriptionSubsPrefMultiSKUS(activity, activity, PRICES);
        var multiAlt = new BillingHelperSubscriptionSubsPrefMultiSKUSAlt(activity, activity, PRICES);
        var subsPref = new BillingHelperSubscriptionSubsPref(
                activity, activity, "premium_subscription", PRICES);
        var subs = new BillingHelperSubscription(activity, activity, "premium_subscription");
        var oneTime = new BillingHelperOneTime(activity, activity, "premium_onetime", false, PRICES);
        var oneTimeAlt = new BillingHelperOneTimeAlt(
                activity, activity, "premium_onetime", false, PRICES);
        var consumable = new ConsumablePurchaseHelper(
                new Shop(activity), activity, List.of("premium_onetime"), false);
        // Only the three subscription-pref helpers count a listed unacknowledged purchase, and
        // only the consumable helper ignores a new one; subs is checked through isPurchased
        // instead of a flag of its own.
        return List.of(
                new Helper("multi", multi, multi::checkPurchase, prefs::getSubscriptionPurchase,
                        "premium_yearly", true, true),
                new Helper("multiAlt", multiAlt, multiAlt::checkPurchase,
                        prefs::getSubscriptionPurchase, "premium_threemonths", true, true),
                new Helper("subsPref", subsPref, subsPref::checkPurchase,
                        prefs::getSubscriptionPurchase, "premium_subscription", true, true),
                new Helper("subs", subs, subs::checkPurchase, prefs::isPurchased,
                        "premium_subscription", false, true),
                new Helper("oneTime", oneTime, oneTime::checkPurchase, prefs::getOneTimePurchase,
                        "premium_onetime", false, true),
                new Helper("oneTimeAlt", oneTimeAlt, oneTimeAlt::checkPurchase,
                        prefs::getOneTimePurchase, "premium_onetime", false, true),
                new Helper("consumable", consumable, consumable::checkPurchase,
                        prefs::getOneTimePurchase, "premium_onetime", false, false));
    }

    /**
     * Builds a Purchase from its JSON form, with the given productId, purchaseState and
     * acknowledged values plus a fixed token and signature. In these tests, state 0 marks a
     * completed purchase and 4 a pending one.
     */
    private static Purchase purchase(String product, int state, boolean acknowledged) {
        try {
            return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state
                    + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"t\"}", "s");
        } catch (Exception e) {
            // The Purchase constructor declares a checked JSON exception; it is rethrown here as a
            // test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Resets the three flags the helpers write, so the next helper in the loop starts with all of
     * them false.
     */
    private void clearFlags() {
        prefs.setSubscriptionPurchase(false);
        prefs.setOneTimePurchase(false);
        prefs.setPurchased(false);
    }

    @Test
    public void listedPurchasesSetEachHelpersFlagOnlyForItsOwnProducts() {
        for (Helper h : helpers()) {
            // A purchased, acknowledged purchase of the helper's own product sets its flag.
            h.checkPurchase.accept(OK, List.of(purchase(h.product, 0, true)));
            assertTrue(h.name, h.flag.getAsBoolean());
            // An empty list clears the flag again, so checkPurchase sets the flag from the current
            // list rather than only ever turning it on.
            h.checkPurchase.accept(OK, List.of());
            assertFalse(h.name, h.flag.getAsBoolean());
            // Neither another product, even purchased, nor a pending purchase of the helper's own
            // product turns the flag on.
            h.checkPurchase.accept(OK, List.of(purchase("other_product", 0, true),
                    purchase(h.product, 4, false)));                // pending
            assertFalse(h.name, h.flag.getAsBoolean());
            h.checkPurchase.accept(OK, List.of(purchase(h.product, 0, false)));
            // An unacknowledged purchase in the list counts only for helpers marked
            // listedUnacknowledgedCounts.
            assertEquals(h.name, h.listedUnacknowledgedCounts, h.flag.getAsBoolean());
            clearFlags();
        }
    }

    @Test
    public void newPurchasesSetTheFlagAndAFailedFlowShowsAToast() {
        for (Helper h : helpers()) {
            // The same mix as above, given through the purchase-update listener: neither another
            // product nor a pending purchase sets the flag.
            h.listener.onPurchasesUpdated(OK, List.of(purchase("other_product", 0, false),
                    purchase(h.product, 4, false)));
            assertFalse(h.name, h.flag.getAsBoolean());
            h.listener.onPurchasesUpdated(OK, List.of(purchase(h.product, 0, false)));
            // A new unacknowledged purchase sets the flag for every helper except the consumable
            // one.
            assertEquals(h.name, h.newPurchaseCounts, h.flag.getAsBoolean());
            int toasts = ShadowToast.shownToastCount();
            // A canceled result with a null list must not throw, and it shows exactly one toast.
            h.listener.onPurchasesUpdated(CANCELED, null);
            assertEquals(h.name, toasts + 1, ShadowToast.shownToastCount());
            clearFlags();
        }
    }

    @Test
    public void consumablesLeaveTheOneTimeFlagAloneAndIsPurchasedJoinsBothFlags() {
        // Created before the flags are set below; checkPurchase without arguments is run on it in
        // the loop.
        var multi = new BillingHelperSubscriptionSubsPrefMultiSKUS(activity, activity, PRICES);
        prefs.setOneTimePurchase(true);
        // The three one-time helpers are built with the last argument true and each checks an
        // empty list; the one-time flag set above must survive all three.
        new BillingHelperOneTime(activity, activity, "coins", true, PRICES)
                .checkPurchase(OK, List.of());
        new BillingHelperOneTimeAlt(activity, activity, "coins", true, PRICES)
                .checkPurchase(OK, List.of());
        new ConsumablePurchaseHelper(new Shop(activity), activity, List.of("coins"), true)
                .checkPurchase(OK, List.of());
        assertTrue(prefs.getOneTimePurchase());
        // {subscriptionPurchase, oneTimePurchase}
        for (boolean[] f : new boolean[][]{{true, false}, {false, true}, {false, false}}) {
            // isPurchased is first set to the opposite of the expected result, so the assertion
            // proves checkPurchase wrote it; {true, false} starts it false and must end true.
            prefs.setSubscriptionPurchase(f[0]);
            prefs.setOneTimePurchase(f[1]);
            prefs.setPurchased(!(f[0] || f[1]));
            multi.checkPurchase();
            assertEquals(f[0] || f[1], prefs.isPurchased());
        }
    }
}
