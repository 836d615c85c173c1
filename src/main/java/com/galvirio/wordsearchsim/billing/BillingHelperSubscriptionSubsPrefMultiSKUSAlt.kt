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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * Class to setup the the BillingClient
 *
 * Creates the billing flow for subscriptions. The connection with {@link BillingClient} gets
 * initialized, the available subscription SKUs are queried and the existing purchases are checked.
 */

class BillingHelperSubscriptionSubsPrefMultiSKUSAlt(private val mContext: Context?, activity:Activity, priceIno:PriceInfo) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener, SkuDetailsResponseListener
    {

    private var mLastPurchaseClickTime: Long = 0
    private var mBillingClient: BillingClient? = null

    private val mSkuList: MutableList<String> = mutableListOf()

    private var mSkuDetailsList = listOf<SkuDetails>()


    private val context: Context? = mContext
    private val theactivity = activity

    // The constructor throws if the context is null, because Prefs and the resources are read from
    // it here.
    private val prefs: Prefs = Prefs(context!!)
    private val res: Resources = context!!.getResources()

    private val getthePriceInfo: PriceInfo = priceIno



    init {
        initBilling()
    }


    /**
     * Fills the list of subscription SKUs and sets up the BillingClient.
     */


    fun initBilling() {

        // The order fixes the indices 0 to 3 that every SKU match compares against. Calling
        // initBilling again appends duplicates after them and builds a second client.
        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe))

        setupBillingClient()

        applyUpgrades()

    }

    /**
     * Creates a BillingClient and starts the connection. Once the setup has finished, the
     * available subscriptions are queried and the existing purchases are checked.
     * {@link onPurchasesUpdated} gets called whenever a new purchase has been made.
     */


    private fun setupBillingClient() {
        // When this reference is acquired, the app must also implement a PurchasesUpdatedListener
        // ( this from where we are calling ) so it can be notified of updates.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // Start up the billing service

        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // Get the SkuDatails for the available subscriptions
                    getAvailableProducts()
                    // Both queries run only after a successful setup. If setup fails, the stored
                    // flag keeps its previous value and no price list is loaded.
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                // A disconnect is only logged and the connection is not restarted, so later calls
                // depend on isReady or the nullable client.
                Log.e("WordSearchHidden", "onBillingServiceDisconnected")
            }
        })
    }
        fun queryPurchaseList(){
        // The result code is not checked before checkPurchase runs, so a failed query that returns
        // an empty list also clears the subscription flag.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list -> checkPurchase(billingResult,list) }
        }

        fun checkPurchase(bresult: BillingResult,list: MutableList<Purchase>) {

            // The flag is cleared before the scan, so it ends true only if this query returns a
            // matching purchase; an empty list leaves it false.
            prefs.subscriptionPurchase = false

            // Required to ensure all unacknowledged purchases are acknowledged
            // or users may lose their purchases.

          if (!list.isEmpty()){
              for (purchase in list) {
                  // Use purchase.isAcknowledged
                  if (purchase.isAcknowledged) {
                      for (sku in purchase.skus) {
                          Log.e("WordSearchHidden", sku)

                          // A purchase counts only if it is acknowledged and holds one of the four
                          // configured SKUs. Unacknowledged ones are handled by the PURCHASED
                          // branch below.
                          if (sku == mSkuList[0] || sku == mSkuList[1] ||sku == mSkuList[2] ||sku == mSkuList[3] )
                          {
                              Log.e("WordSearchHidden", " Product is subscribed and setting purchase to true ")
                              prefs.subscriptionPurchase = true
                          }
                      }
                  }
                  if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {
                      for (sku in purchase.skus) {
                          Log.e("WordSearchHidden", sku)

                          if (sku == mSkuList[0] || sku == mSkuList[1] ||sku == mSkuList[2] ||sku == mSkuList[3] )
                          {
                              Log.e("WordSearchHidden", " Product purchasequery is purchased")
                              if (!purchase.isAcknowledged) {
                                  Log.e("WordSearchHidden", " Product purchasequery is purchased but not acknowledged")
                                  val acknowledgePurchaseParams =
                                      AcknowledgePurchaseParams.newBuilder()
                                          .setPurchaseToken(purchase.purchaseToken)
                                          .build()
                                  mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                  // The flag is set right after the acknowledge request is sent,
                                  // without waiting for its result in
                                  // onAcknowledgePurchaseResponse.
                                  applyPurchase(purchase)
                              }
                          }
                      }
                  }
              }

              prefs.subscriptionPurchase
          }
        }

    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) {
                billingResult, purchaseList ->
            if (!purchaseList.isEmpty()) for (purchase in purchaseList) {

                // Unlike checkPurchase, this never clears the flag. It can only set it true for
                // purchases it acknowledges now.
                if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {

                    for (sku in purchase.skus) {
                        Log.e("WordSearchHidden", sku)

                        if (sku == mSkuList[0] || sku == mSkuList[1] ||sku == mSkuList[2] ||sku == mSkuList[3] )
                        {
                            Log.e("WordSearchHidden", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("WordSearchHidden", " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)

                                applyPurchase(purchase)
                            }
                        }
                    }

                }
            }

        }


    }
    /**
     * Return upon completion of a SkuDetails query
     */

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) {
        Log.e("WordSearchHidden", "SKU Details Response called ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
           // This replaces the list that purchaseProduct searches and forwards the same details to
           // the price holder.
           mSkuDetailsList = skuDetails!!
            getthePriceInfo.theSKUList(skuDetails)

        }
    }

    /**
     * Queries the SkuDetails of the subscriptions in {mSkuList} if the client is ready.
     * The result is returned to {onSkuDetailsResponse}.
     */

    private fun getAvailableProducts() {
        // If the client is not ready, nothing is queried, mSkuDetailsList stays empty, and
        // purchaseProduct only logs.
        if (mBillingClient!!.isReady) {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(mSkuList)
                .build()
            mBillingClient!!.querySkuDetailsAsync(skuDetailsParams, this)
        }
    }


    /**
     * Gets called whenever a purchase has been updated.
     * On success each purchase is handled, otherwise an error toast is shown.
     */

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("WordSearchHidden", " onPurchasesUpdated Called")
        // Every non-OK code, including a user cancelling the flow, falls to the error toast below.
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            // Handle any other error codes.
            Toasty.error(context!!,res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG ).show()
        }
    }

    /**
     * Acknowledges a purchased subscription if needed and applies it.
     * Pending purchases are only logged.
     */

    private fun handlePurchase(purchase: Purchase) {
        Log.e("WordSearchHidden", " Handle purchase called")

        // Only completed purchases grant the subscription. A PENDING purchase is only logged, and
        // it comes back through onPurchasesUpdated when its state changes.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("WordSearchHidden", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            // Runs whether or not the purchase was already acknowledged, so a repeated update just
            // sets the same flag again.
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("WordSearchHidden", " The subscription is pending / purchase not compleated")
        }

    }


        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                Toasty.error(context!!,res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG ).show()

            }
        }

    /**
     * Stores the subscription flag if the purchase contains one of the subscription SKUs
     */


    private fun applyPurchase(purchase: Purchase) {

        //check for the purchased product ID if multiple products are present
        for (sku in purchase.skus) {
            Log.e("WordSearchHidden", sku)

            if (sku == mSkuList[0] || sku == mSkuList[1] ||sku == mSkuList[2] ||sku == mSkuList[3] )
            {

                // This only ever sets the flag true. Clearing it happens only in checkPurchase.
                prefs.subscriptionPurchase = true

           }

        }
        prefs.subscriptionPurchase

    }


    /**
     * Acknowledges any purchased but unacknowledged subscriptions
     */

    fun queryPurchases() {
            // This acknowledges and applies pending-acknowledgement purchases only. It does not
            // reset the flag the way queryPurchaseList does.
            acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Ends the connection of the BillingClient
     */

    fun endConnection() {
        mBillingClient?.endConnection()
    }


    /**
     * BillingFlow: Purchase a subscription. Init of the Billing flow.
     * Checks the SKUs and matches it with the sku parameter. It begins the
     * billing flow. The response is returned to onPurchasesUpdated.
     */

    fun purchaseProduct(sku: String) {
        // The list stays empty until a successful SkuDetails response, so a purchase click before
        // then does nothing beyond this log.
        if (mSkuDetailsList.isNotEmpty()) {
            for (skuDetai in mSkuDetailsList) {

               Log.e("WordSearchHidden", " SKUDetailsList size is " + mSkuDetailsList!!.size +"" )
                // Matching is by exact SKU string. The first match launches the flow, and the
                // break stops further launches.
                if (sku==skuDetai.sku) {
                    Log.e("WordSearchHidden", " SKU found" )
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetai)
                        .build()
                    mBillingClient!!.launchBillingFlow(
                        theactivity,
                        billingFlowParams
                    )

                    break

                }
            }
        }
        else {
            Log.e("WordSearchHidden", " Purchasebutton skudetails is empty")
        }
    }

    private fun applyUpgrades() {
    }
}
