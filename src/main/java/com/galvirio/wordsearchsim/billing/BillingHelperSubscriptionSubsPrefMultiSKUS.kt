/*
 * Wraps a Google Play Billing client for subscription products and records in shared preferences
 * whether the user holds one. Construction reads four subscription product IDs from string
 * resources, builds a product query list from them and opens the billing connection. Once setup
 * reports OK, product details are fetched and handed to the PriceInfo callback, and owned
 * subscriptions are queried to set the subscription flag. Purchases started through
 * purchaseProduct come back through onPurchasesUpdated, are acknowledged if needed and set the
 * flag through applyPurchase. The no-argument checkPurchase then combines the subscription and
 * one-time flags into the overall purchased flag.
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
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * Acts as its own listener for purchase updates, acknowledgements and product details, so every
 * async result from the billing client lands in this instance. The context must be non-null
 * despite its nullable type, because the constructor dereferences it with !! at once.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUS(mContext: Context?, activity: Activity, priceIno: PriceInfo) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {

    /**
     * Created in setupBillingClient during construction; the later calls that use !! rely on
     * construction having finished.
     */
    private var mBillingClient: BillingClient? = null
    private val mContext: Context?
    private var mLastPurchaseClickTime: Long = 0

    /**
     * Holds one SUBS product entry per ID in subsProductsList, in the same order, and feeds the
     * initial details query.
     */
    private var skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    /**
     * Holds the monthly, three-month, yearly and base subscription IDs from resources;
     * checkPurchase and applyPurchase match owned products against these.
     */
    private val subsProductsList:  MutableList<String> = ArrayList()
    /**
     * Stays empty until the first OK details response, and purchaseProduct does nothing while it
     * is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()
    private var context: Context?
    private var theactivity: Activity
    private val prefs: Prefs
    private var res: Resources
    /**
     * Receives the loaded product details so prices can be shown elsewhere.
     */
    private var getthePriceInfo:  PriceInfo

    init {
        this.mContext = mContext
        context = mContext
        theactivity = activity
        // Throws a NullPointerException if a null context was passed.
        prefs = Prefs(context!!)
        res = context!!.getResources()
        getthePriceInfo = priceIno
        // Runs last, so prefs, res and the price callback are all set before any billing callback
        // can fire.
        initBilling()
    }

    /**
     * Appends to the existing lists rather than replacing them, and builds a new client each time
     * it runs.
     */
    fun initBilling() {
        subsProductsList.add(res.getString(R.string.product_id_subscribe_monthly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe_threemonth))
        subsProductsList.add(res.getString(R.string.product_id_subscribe_yearly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe))
        // Loop through the subsproducts list and add them to the sku List

        for (i in 0 until subsProductsList.size) {
            skuList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(subsProductsList.get(i))
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        // Starts the connection only after skuList is filled, because the setup callback queries
        // details from it.
        setupBillingClient()
        applyUpgrades()
    }

    /**
     * Enables pending purchases, which the builder needs, and registers this instance to receive
     * purchase updates.
     */
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Both queries wait for a successful setup; on any other code nothing is
                    // fetched, and prices and the stored flag stay as they were.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                // Only logs; nothing here reconnects, so later calls through mBillingClient work
                // only while a connection is live.
                override fun onBillingServiceDisconnected() {
                    Log.e("WordSearchHidden", "onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Reads owned subscriptions from the billing client and hands the result to checkPurchase,
     * which resets and recomputes the subscription flag.
     */
    fun queryPurchaseList() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchaseList ->
            checkPurchase(
                billingResult,
                purchaseList
            )
        }

    }

    /**
     * Clears the flag first, then sets it true only if an acknowledged purchase's first product ID
     * is found by contains inside one of the configured IDs. For example, a configured
     * "sub_monthly" matches a purchase of "monthly". With a null or empty list the flag stays
     * false. Purchased but unacknowledged items are acknowledged and applied in the same pass.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase?>?) {
        prefs.subscriptionPurchase = false
        if (list != null && !list.isEmpty()) {

            for (purchase in list) {
                //  Acknowledged subscription item
                if (purchase!!.isAcknowledged) {
                    // Only the first product of each purchase is considered.
                    val sku: String = purchase.products.get(0)

                    Log.e("WordSearchHidden", "Compare SKU is $sku")
                    for (i in 0 until subsProductsList.size) {
                        if (subsProductsList.get(i).contains(sku)
                        ) {
                            Log.e(
                                "WordSearchHidden",
                                " Product is subscribed and setting purchase to true "
                            )
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                //Process for unacknowledged products

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Acknowledge purchase and grant entitlement to the user.
                    val sku: String = purchase.products.get(0)
                    for (i in 0 until subsProductsList.size) {
                        Log.e("WordSearchHidden", " Product purchasequery is purchased")
                        if (!purchase.isAcknowledged) {
                            Log.e(
                                "WordSearchHidden",
                                " Product purchasequery is purchased but not acknowledged"
                            )
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()

                            // The outcome arrives in onAcknowledgePurchaseResponse.
                            mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)

                            // Runs after the reset above, so an unacknowledged but purchased
                            // subscription still sets the flag true in this pass.
                            applyPurchase(purchase)
                        }
                    }
                }
            }

            if (prefs.subscriptionPurchase == true) {

            }
        }
    }

    /**
     * Runs the same acknowledgement pass as checkPurchase but never clears the flag beforehand, so
     * it can only turn the flag true, never false. An empty purchase list does nothing.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchaseList -> //process the result
            if (!purchaseList.isEmpty()) {
                for (purchase in purchaseList) {
                    //Process for unacknowledged products

                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // Acknowledge purchase and grant entitlement to the user.
                        val sku: String = purchase.products.get(0)
                        for (i in 0 until subsProductsList.size) {
                            Log.e("WordSearchHidden", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e(
                                    "WordSearchHidden",
                                    " Product purchasequery is purchased but not acknowledged"
                                )
                                val acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()

                                mBillingClient!!.acknowledgePurchase(
                                    acknowledgePurchaseParams,
                                    this
                                )

                                applyPurchase(purchase)
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Keeps the details only on OK; on any other code the previous list stays and PriceInfo is not
     * called.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {
        Log.e("WordSearchHidden", "onProductDetailsResponse SKU Details Response called ")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productsDetailsList = productDetails
            getthePriceInfo.theProductsList(productDetails)
        }
    }

    private fun getAvailableProducts() {
        // Skips the query silently when the client is not ready.
        if (mBillingClient!!.isReady) {
            val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build()
            mBillingClient!!.queryProductDetailsAsync(params, this)
        }
    }


    /**
     * Handles the outcome of a launched billing flow. Only OK with a non-null list reaches
     * handlePurchase; a cancellation and every other code show the same error toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.e("WordSearchHidden", " onPurchasesUpdated Called")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_problem),
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_problem),
                Toast.LENGTH_LONG
            ).show()
            // Handle any other error codes.
        }
    }

    /**
     * Acknowledges a newly bought subscription if needed and applies it right away, without
     * waiting for the acknowledgement result; pending purchases are only logged and grant nothing.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("WordSearchHidden", " Handle purchase called")

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("WordSearchHidden", " The subscription was purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }

            applyPurchase(purchase)
        }

        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("WordSearchHidden", " The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Shows the success message once an acknowledgement succeeds; failures show nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The purchase is now acknowledged.
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_success),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Sets the flag true when the purchase's first product ID is contained in any configured ID;
     * it never sets the flag false, so an earlier true stays.
     */
    private fun applyPurchase(purchase: Purchase) {
        val sku: String = purchase.products.get(0)
        for (i in 0 until subsProductsList.size) {
            if (subsProductsList.get(i).contains(sku)) {
                Log.e("WordSearchHidden", " Product is subscribed and setting purchase to true ")
                prefs.subscriptionPurchase = true
            }
        }
        if (prefs.subscriptionPurchase == true) {
        }
    }

    /**
     * Runs only the acknowledgement pass; unlike queryPurchaseList, it does not clear the
     * subscription flag first.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Closes the connection but leaves mBillingClient set, and nothing here reconnects it.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Starts checkout for one subscription ID. It waits for the initial details to load, then
     * queries details for this ID alone. It launches the flow on the activity given at
     * construction, using the first offer of the first returned product. The code assumes the
     * result holds that product with at least one subscription offer.
     */
    fun purchaseProduct(sku: String) {
        // Only start a purchase once the product details have been loaded
        if ( !(productsDetailsList.isEmpty()) ) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
            mBillingClient!!.queryProductDetailsAsync(params.build()
            ) { billingResult, productDetails ->
                // Process the result.
                val offerToken = productDetails[0].subscriptionOfferDetails?.get(0)?.offerToken
                // Forms the flow parameters from a single product paired with its offer token.
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails[0])
                        // to get an offer token, call ProductDetails.subscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .setOfferToken(offerToken!!)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams )
            }
        }
    }

    /**
     * Sets the overall purchased flag true if the subscription flag or the one-time flag compares
     * equal to true, and false otherwise, overwriting any earlier value.
     */
    fun checkPurchase() {

        if (prefs.subscriptionPurchase == true || prefs.oneTimePurchase == true) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    private fun applyUpgrades() {
    }

}
