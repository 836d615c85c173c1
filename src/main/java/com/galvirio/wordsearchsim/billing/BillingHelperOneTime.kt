/*
 * Wraps Google Play Billing for one in-app product whose id is given at construction. The
 * constructor builds the product query, connects a BillingClient and, once the connection
 * succeeds, asks for the product's price and the existing purchases. Price details go through
 * onProductDetailsResponse to the supplied PriceInfo. Purchases started by purchaseProduct come
 * back through onPurchasesUpdated, which acknowledges or consumes them. For a non-consumable
 * product, ownership is kept in Prefs.oneTimePurchase: checkPurchase clears and re-sets it, and
 * applyPurchase sets it. The listener methods are called back by the billing client rather than
 * called directly.
 */
package com.galvirio.wordsearchsim.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * The context must be non-null, because init dereferences it with !!. The consumable flag picks
 * between the consume path and the acknowledge-and-flag path, and priceIno receives the price
 * found for the product.
 */
class BillingHelperOneTime(
    mContext: Context?,
    activity: Activity,
    sku: String,
    consumable: Boolean,
    priceIno: PriceInfo
) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener,
    ConsumeResponseListener, ProductDetailsResponseListener {
    private val mContext: Context?
    private var mBillingClient: BillingClient?
    private val skuList: MutableList<QueryProductDetailsParams.Product> =
        ArrayList<QueryProductDetailsParams.Product>()

    /**
     * Holds the product ids to match purchases against; initBilling appends skuname each time it
     * runs, so calling it twice leaves a duplicate entry.
     */
    private val oneTimeProductsList: MutableList<String>
    /**
     * Replaced by each OK product details response; purchaseProduct does nothing while this is
     * still empty, so it only works after the details have arrived.
     */
    private var productsDetailsList: List<ProductDetails>
    private val context: Context?
    private var theactivity: Activity
    /**
     * Its oneTimePurchase flag is the shared ownership state written by checkPurchase and
     * applyPurchase.
     */
    private val prefs: Prefs
    private var skuname: String
    private var isconsumable: Boolean
    private var res: Resources
    private var getthePriceInfo: PriceInfo
    private var mLastPurchaseClickTime: Long = 0

    /**
     * Every field is assigned before initBilling runs, because initBilling and the callbacks it
     * triggers read skuname, context, prefs and res.
     */
    init {
        oneTimeProductsList = ArrayList<String>()
        productsDetailsList = ArrayList<ProductDetails>()
        mBillingClient = null
        this.mContext = mContext
        context = mContext
        theactivity = activity
        prefs = Prefs(context!!)
        skuname = sku
        isconsumable = consumable
        res = context!!.resources
        getthePriceInfo = priceIno
        initBilling()
    }

    /**
     * Turns each id in oneTimeProductsList into an INAPP query product in skuList, then creates
     * and connects the client; a second call adds duplicates to both lists and replaces
     * mBillingClient with a new client.
     */
    fun initBilling() {
        oneTimeProductsList.add(skuname)
        var index = 0
        while (index < oneTimeProductsList.size) {
            skuList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(oneTimeProductsList.get(index)).setProductType(
                        BillingClient.ProductType.INAPP
                    ).build()
            )
            ++index
        }

        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // setListener(this) routes the results of every billing flow to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder((context!!)).enablePendingPurchases()
            .setListener(this).build()
        if (mBillingClient != null) {
            (mBillingClient as BillingClient).startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The price and purchase queries run only on an OK setup; on failure or
                    // disconnect nothing here reconnects, and the disconnect is only logged.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("WordSearchHidden", "onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Does nothing when no client exists; otherwise the INAPP purchase list is passed to
     * checkPurchase.
     */
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(),
                { br, purchaseList -> checkPurchase(br, purchaseList) })
        }
    }

    /**
     * The billing result is not inspected, so an empty list from a failed query leaves a
     * non-consumable flag at false. Example: with ids ["premium"], an acknowledged purchase of
     * "premium" sets the flag to true, while an unacknowledged one leaves it false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) {
            prefs.oneTimePurchase = false
        }

        // checks that an ontime product is in the purchase list and is acknowledged
        if (list.isEmpty() != true) {
            for (pur in list) {
                if (pur.isAcknowledged == true) {
                    // Only the first product of each purchase is compared.
                    val sku = pur.products[0]
                    var index = 0
                    while (index < oneTimeProductsList.size) {
                        // This is a substring test on the stored id, so a stored "premium_full"
                        // also matches a purchase of "premium".
                        if (oneTimeProductsList.get(index).contains(sku)) {
                            Log.e("WordSearchHidden", " Product one time purchase is found and purchased")
                            if (!isconsumable) {
                                prefs.oneTimePurchase = true
                            }
                        }
                        ++index
                    }
                }
            }

            if (!isconsumable) {
                val run = prefs.oneTimePurchase
            }
        }
    }

    /**
     * Re-reads INAPP purchases and handles each PURCHASED one that matches. An unacknowledged
     * non-consumable is acknowledged and flagged, and a consumable is consumed; pending purchases
     * are skipped.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(),
                { _, purchaseList ->
                    if (purchaseList.isEmpty() == false) {
                        for (purchase in purchaseList) {
                            if (purchase.getPurchaseState() == PurchaseState.PURCHASED) {
                                val sku = purchase.getProducts()[0]
                                var index = 0
                                while (index < oneTimeProductsList.size) {
                                    // This logs once per stored id, before the match is checked,
                                    // so it runs even when the ids differ.
                                    Log.e("WordSearchHidden", " OneTimeProduct is purchased")
                                    if (oneTimeProductsList.get(index).contains(sku)) {
                                        if (!isconsumable) {
                                            Log.e("WordSearchHidden", " Product onetimepurchase is purchased")
                                            if (!purchase.isAcknowledged) {
                                                Log.e(
                                                    "WordSearchHidden",
                                                    " Product purchaseonetime is purchased but not acknowledged"
                                                )
                                                val acknowledgeParams = AcknowledgePurchaseParams
                                                    .newBuilder().setPurchaseToken(
                                                        purchase.getPurchaseToken()
                                                    ).build()
                                                mBillingClient!!.acknowledgePurchase(
                                                    acknowledgeParams,
                                                    this
                                                )
                                                // The flag is set at once, without waiting for
                                                // onAcknowledgePurchaseResponse to report success.
                                                applyPurchase(purchase)
                                            }
                                        } else {
                                            consumePurchase(purchase)
                                        }
                                    }
                                    ++index
                                }
                            }
                        }
                    }
                })
        }
    }

    // gets information for the onetime products
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {
        // Non-OK responses are ignored silently, which leaves the previous details list and sends
        // no price.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            productsDetailsList = productDetails
            if (productDetails != null && !productDetails.isEmpty()) {
                var index = 0
                while (index < productsDetailsList.size) {
                    var formattedPrice: String? = null

                    val info =
                        productsDetailsList.get(index).oneTimePurchaseOfferDetails

                    if (info != null) {
                        // formattedPrice stays null when the product has no one-time offer, and
                        // that null is what gets passed to PriceInfo.
                        formattedPrice =
                            productsDetailsList[index].oneTimePurchaseOfferDetails?.getFormattedPrice()
                    }

                    // The price is forwarded only for the product whose id equals the
                    // product_id_purchase string resource, not for skuname as such.
                    if (res.getString(R.string.product_id_purchase) == productsDetailsList.get(index).productId
                    ) {
                        Log.e("WordSearchHidden", " The price for onetime purchase is is " + formattedPrice)
                        // Exceptions thrown by the PriceInfo callback are caught and printed, so
                        // they cannot escape into the billing client's callback.
                        try {
                            getthePriceInfo.ThePurchaseInfo(productsDetailsList.get(index).productId, formattedPrice)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    ++index
                }
            } else {
                Log.e("WordSearchHidden", " theOneTimeSKUList is empty or null")
            }
        }
    }

    private fun getAvailableProducts() {
        // The query is skipped when the client is not ready, and in that case no price is ever
        // delivered.
        if (mBillingClient!!.isReady()) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams, this)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("WordSearchHidden", "on purchase updated called")
        // Response code 1 is the library's USER_CANCELED. Both non-OK branches show the same
        // problem message, so a cancelled flow looks the same to the user as a failure.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.getResponseCode() == 1) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.e("WordSearchHidden", " Handle purchase called")
        // Only PURCHASED purchases are handled; pending ones fall through without any action. A
        // non-consumable is flagged even when it was already acknowledged.
        if (purchase.getPurchaseState() == PurchaseState.PURCHASED) {
            if (!isconsumable) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }

                applyPurchase(purchase)
            } else {
                consumePurchase(purchase)
            }
        }

        val checkstate = purchase.getPurchaseState()
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // The success message appears only for acknowledged non-consumables; consumed
            // purchases report their result only through onConsumeResponse.
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Matches with the same substring test as checkPurchase, and it only ever sets the flag to
     * true; clearing it is left to checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        val sku = purchase.getProducts()[0]
        var index = 0
        val count = oneTimeProductsList.size
        while (index < count) {
            if (oneTimeProductsList.get(index).contains(sku)) {
                Log.e("WordSearchHidden", "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.oneTimePurchase = true
            }
            ++index
        }
        prefs.oneTimePurchase
    }

    // allows products to be repurchased
    fun consumePurchase(purchase: Purchase) {
        // The result arrives in onConsumeResponse, which only logs it, and the ownership flag is
        // not touched for consumables.
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build()
        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(consumeParams, this)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            Log.e("WordSearchHidden", " Purchase sucessfully consumed ")
        }
    }

    // breaks the connection to the play billing servce
    fun endConnection() {
        // mBillingClient is not cleared afterwards, so later queries still go to the closed
        // client.
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    // acknowledges or consumes the onetime products that are already purchased
    fun queryPurchases() {
        this.acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Runs a fresh details query for the given sku and launches the purchase flow on the first
     * product returned, using the activity passed to the constructor.
     */
    fun purchaseProduct(sku: String) {
        if (!productsDetailsList.isEmpty()) {
            val productDetailsParamsList =
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build()
                )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(productDetailsParamsList)
                    .build()
            mBillingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { _, productDetailsList ->
                val selectedOfferToken =
                    if (productDetailsList[0].subscriptionOfferDetails != null) productDetailsList[0].subscriptionOfferDetails!![0]?.offerToken else null
                val oneTimePurchaseDetails = productDetailsList.get(0).oneTimePurchaseOfferDetails
                val productDetailsParamsListTwo =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                            productDetailsList[0]
                        ).build()
                    )
                val billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsListTwo)
                var responseCodete: BillingResult? = null
                // The returned result only reports whether the flow launched; the purchase outcome
                // arrives later in onPurchasesUpdated.
                responseCodete = mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams.build())
            }
        }
    }

    private fun applyUpgrades() {
    }
}
