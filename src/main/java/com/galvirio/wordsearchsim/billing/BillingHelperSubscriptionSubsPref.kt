/*
 * Wraps the Play Billing client around one subscription product and records whether the user owns
 * it in Prefs.subscriptionPurchase. Building the object stores the product id, creates a client
 * with this object as its purchase listener, and connects. When setup succeeds, it loads product
 * details, passing the price to PriceInfo, and checks owned subscriptions. purchaseProduct can
 * only start a purchase once those details have arrived. Results return through
 * onPurchasesUpdated, which acknowledges the purchase if needed and sets the flag.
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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class BillingHelperSubscriptionSubsPref(mContext: Context?, activity: Activity,
                                    sku:String, priceIno:PriceInfo
): PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private var res: Resources
    private var context: Context?
    private var theactivity: Activity
    private var getthePriceInfo: PriceInfo

    private var mBillingClient: BillingClient? = null
    private val mSkuList: MutableList<String> = ArrayList()
    private var mSkuDetailsList: MutableList<SkuDetails> = ArrayList()
    private val mContext: Context?
    private val prefs: Prefs
    private var skuname: String
    
    private var mLastPurchaseClickTime: Long = 0

    init {
        this.mContext = mContext
        context = mContext
        theactivity = activity
        // The constructor's context must be non-null: the `!!` here throws before any billing work
        // starts.
        prefs = Prefs(context!!)
        skuname = sku
        res = context!!.resources
        getthePriceInfo = priceIno
        // Runs last in init because setupBillingClient and the later callbacks read context,
        // skuname, prefs and res, which must already be assigned.
        initBilling()
    }


    /**
     * Each call appends skuname to mSkuList again and builds a new client that replaces the
     * previous reference, so repeated calls leave duplicate ids in the query list.
     */
    fun initBilling(){
        // The id must be in mSkuList before connecting, because getAvailableProducts reads this
        // list only after setup finishes.
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient(){
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()

        // startConnection is asynchronous, so neither details nor purchase state exist when the
        // constructor returns. A disconnect is only logged; nothing here reconnects.
        mBillingClient?.startConnection(object: BillingClientStateListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On any non-OK setup result, neither query runs, so mSkuDetailsList stays empty
                // and the stored flag keeps its previous value.
                if (billingResult.responseCode==BillingClient.BillingResponseCode.OK){
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("WordSearchHidden", "onBillingServiceDisconnected")
            }
        })


    }

    fun queryPurchaseList(){
        mBillingClient?.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
        ) { bresult, list ->
            checkPurchase(bresult, list) }
    }

    /**
     * Clears the flag first so it reflects only this query: an empty list leaves it false. For
     * example, one acknowledged purchase containing skuname sets it back to true in the first
     * pass.
     */
    fun checkPurchase(bresult: BillingResult, list: MutableList<Purchase>){
        prefs.subscriptionPurchase = false

        if (list.isNotEmpty()){

            for (purchase in list){
                if (purchase.isAcknowledged){
                    for (s in purchase.skus){
                        Log.e("WordSearchHidden", s)
                        if (s == skuname){
                            Log.e("WordSearchHidden", " Product is subscribed" )
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                // This second pass covers purchases that are PURCHASED but not yet acknowledged.
                // It sends the acknowledgement and sets the flag at once, without waiting for
                // onAcknowledgePurchaseResponse.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                    for (s in purchase.skus){
                        Log.e("WordSearchHidden", s)
                        if (s == skuname){
                            Log.e("WordSearchHidden", " Product purchasequery is purchased" )

                            if (!purchase.isAcknowledged){
                                Log.e("WordSearchHidden", " Product purchasequery is purchased but not acknowledged" )
                                val params =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                mBillingClient!!.acknowledgePurchase(params, this)

                                applyPurchase(purchase)
                            }
                        }
                    }
                }
            }
            val sub = prefs.subscriptionPurchase
        }
    }

    

    /**
     * Repeats the second pass of checkPurchase but never clears the flag first, so it can turn
     * ownership on but never off. It returns early if setupBillingClient has not built a client
     * yet.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient == null) {
            return
        }

        mBillingClient?.queryPurchasesAsync(
            BillingClient.SkuType.SUBS
        ) { bresult, list ->
            if (list.isNotEmpty()){
                for (purchase in list) {

                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                        for (s in purchase.skus){
                            Log.e("WordSearchHidden", s)
                            if (s == skuname){
                                Log.e("WordSearchHidden", " Product purchasequery is purchased" )

                                if (!purchase.isAcknowledged){
                                    Log.e("WordSearchHidden", " Product purchasequery is purchased but not acknowledged" )
                                    val params =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                    mBillingClient!!.acknowledgePurchase(params, this)

                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }



                }
            }


        }


    }

    
    /**
     * Does nothing unless the client reports ready. Callers reach it from the setup-OK callback,
     * where that already holds.
     */
    private fun getAvailableProducts() {
        // To get SkuDetailsList, we need to connect to billing client
        // Check if connection is already established
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient!!.querySkuDetailsAsync(
                params
            ) { billingResult, skuDetailsMutableList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The stored details are replaced by whatever this query returned, so
                    // purchaseProduct can only buy ids that appear in this result.
                    mSkuDetailsList = skuDetailsMutableList!!
                    if (skuDetailsMutableList != null && skuDetailsMutableList.isNotEmpty()) {
                        var itsPrice = ""
                        for (skuDetails in skuDetailsMutableList) {
                            val mSKUItem = skuDetails.sku
                            val mPrice = skuDetails.price

                            // Compares against the R.string.product_id_subscribe resource rather
                            // than skuname, so a price is reported only when that resource matches
                            // a returned id.
                            if (res.getString(R.string.product_id_subscribe).equals(mSKUItem)) {
                                itsPrice = mPrice
                                Log.e("WordSearchHidden", " The price is $itsPrice")
                                // Exceptions thrown by the PriceInfo callback are caught and
                                // printed here, so they do not escape the billing callback.
                                try {
                                    getthePriceInfo.ThePurchaseInfo(mSKUItem, mPrice)
                                }catch (e: Exception){
                                    e.printStackTrace()
                                }
                            }
                        }
                        Log.e("WordSearchHidden", " SKU Detailist is not emptry")

                    }
                }
            }
        }
    }
    
    /**
     * Called by the client after launchBillingFlow. Any non-OK code, user cancellation included,
     * or a null list shows the error toast, and the flag is left unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<com.android.billingclient.api.Purchase>?) {
        Log.e("WordSearchHidden", " onPurchasesUpdated Called" )

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases){
                handlePurchase(purchase)
            }
        }
        else{
            Toasty.error(this.context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }

    }
    
    /**
     * A PURCHASED purchase is acknowledged only if it still needs it, but applyPurchase runs
     * either way. A PENDING purchase is only logged, and any other state is ignored.
     */
    private fun handlePurchase(purchase: com.android.billingclient.api.Purchase) {
        Log.e("WordSearchHidden", " Handle purchase called" )
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("WordSearchHidden", " The subscription purchased " )
            if(!purchase.isAcknowledged){
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(params, this)
            }
            applyPurchase(purchase)

        }

        if (purchase.purchaseState == Purchase.PurchaseState.PENDING){
            Log.e("WordSearchHidden", " The subscription is pending / purchase not compleated" )
        }

    }

    /**
     * Only an OK acknowledgement shows a message; failures pass silently. The flag has already
     * been set by the caller before this response arrives.
     */
    override fun onAcknowledgePurchaseResponse(billingResult : BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(this.context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }
    

    private fun applyUpgrades() { }

    /**
     * Sets the flag only when skuname is among the purchase's ids and never sets it to false. For
     * example, skus ["a", skuname] sets it true on the second id.
     */
    private fun applyPurchase(purchase: com.android.billingclient.api.Purchase) {
        for (s in purchase.skus){
            Log.e("WordSearchHidden", s)
            if (s == skuname){
                prefs.subscriptionPurchase = true
            }
        }
        val sub = prefs.subscriptionPurchase
    }

    /**
     * Unlike queryPurchaseList, this path does not reset the flag, because
     * acknowledgeUnacknowledgedPurchases only acknowledges and applies purchases.
     */
    fun queryPurchases(){
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * mBillingClient keeps its reference after closing, so later calls on this helper reach a
     * closed client.
     */
    fun endConnection (){
        if (mBillingClient != null){
            mBillingClient!!.endConnection()
        }
    }

    /**
     * sku must equal an id in mSkuDetailsList. If the details have not loaded, or no id matches,
     * no flow starts, and the no-match case logs only the size lines. The flow runs on
     * theactivity, and its result arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()){
            for (skuDetails in mSkuDetailsList){
                Log.e("WordSearchHidden", " SKUDetailsList size is ${mSkuDetailsList.size}" )

                if (sku == skuDetails.sku){
                    Log.e("WordSearchHidden", " SKU found" )
                    val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)
                    break
                }

            }
        }
        else{
            Log.e("WordSearchHidden", " Purchasebutton skudetails is empty" )
        }
    }
}
