/*
 * Wraps Google Play Billing for one-time (INAPP) products. Construction copies the given product
 * IDs, builds one query entry per ID and starts the billing connection; once connected, it fetches
 * product details for the host and checks existing purchases. The hosting context must implement
 * ConsumeInfo, which receives the product list and consume success. The isconsumable flag decides
 * whether owned purchases are consumed or acknowledged and recorded as a one-time purchase in
 * Prefs. purchaseProduct does nothing until a details response has filled productsDetailsList, and
 * endConnection releases the client.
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
import com.android.billingclient.api.ConsumeParams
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
 * Registers itself as the purchase-update, acknowledgement and product-details listener, so
 * results from all three kinds of call come back to this instance.
 */
class ConsumablePurchaseHelper(
    private val mContext: Context,
    activity: Activity,
    private var mSkuList: List<String>,
    private var isconsumable: Boolean
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
	ProductDetailsResponseListener{

    private val TAG = "WordSearchHidden"

    /**
     * Set only by an OK details response; purchaseProduct returns without doing anything while
     * this is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()
    
    /**
     * Copy of the configured IDs, used to match each purchase's first product ID.
     */
    private val consumableProductsList = mutableListOf<String>()
    /**
     * One INAPP query entry per configured ID, filled in initBilling and sent by
     * getAvailableProducts.
     */
    private var skuListConsumable: MutableList<QueryProductDetailsParams.Product> = ArrayList()

    private val prefs: Prefs
    private val res: Resources
    private var context: Context

    private var mLastPurchaseClickTime: Long = 0

    /**
     * Built in setupBillingClient during construction, so the !! uses after init find a client.
     */
    private var mBillingClient: BillingClient? = null
    private var theactivity: Activity
    /**
     * The cast in init throws ClassCastException if the context does not implement ConsumeInfo.
     */
    private var gettheConsumeInfo: ConsumeInfo


    init {
        context = mContext
        theactivity = activity
        prefs=  Prefs(context)
        res = context.resources
        // The hosting context has to receive the billing callbacks
        this.gettheConsumeInfo = context as ConsumeInfo
        // Runs last, because initBilling needs the context, the ID list and the callback target
        // already assigned.
        initBilling()
    }

    /**
     * Calling this a second time appends the IDs again and builds a second client.
     */
    fun initBilling(){

		// Make the productIDs available
		for (i in 0 until mSkuList.size) {
			consumableProductsList.add(mSkuList[i])
		}

		for(i in 0 until consumableProductsList.size){
			skuListConsumable.add(QueryProductDetailsParams.Product.newBuilder().setProductId(consumableProductsList[i]).setProductType(BillingClient.ProductType.INAPP).build())
		}

		setupBillingClient()
		applyUpgrades()

    }


    fun getSetConsumable(): Boolean {
        return isconsumable
    }

    fun setSetConsumable(theconsumable: Boolean) {
        this.isconsumable = theconsumable
    }


    private fun setupBillingClient() {
    	// Pending purchases are enabled, and purchase updates go to onPurchasesUpdated on this
    	// instance.
    	mBillingClient= BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

    	// The connection is asynchronous, so details and purchases are only queried after a
    	// successful setup; a purchaseProduct call made before then finds no details.
    	mBillingClient?.startConnection(object : BillingClientStateListener {
    		override fun onBillingSetupFinished(billingResult: BillingResult) {
    			if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
    				getAvailableProducts()
    				queryPurchaseList()
    			}
    		}
    		// Only logged; the client is not restarted here.
    		override fun onBillingServiceDisconnected() {
    			Log.e(TAG, "onBillingServiceDisconnected")
    		}
    	})
    }

    fun queryPurchaseList(){
		mBillingClient?.queryPurchasesAsync (
			QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
		) { billingResult, purchaseList ->
			checkPurchase(billingResult, purchaseList) }
	}

    
    /**
     * In non-consumable mode the flag becomes true only if an acknowledged purchase matches a
     * configured ID. For example, with configured ["premium"] and one acknowledged "premium"
     * purchase it ends true, while an empty list leaves it false. Consumable mode never touches
     * the flag.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>){
    	// Reset first, so the flag reflects only this query result.
    	if (!isconsumable){
    		prefs.oneTimePurchase = false
    	}

    	if(!list.isEmpty()) {
			for (purchase in list) {
		        // Unacknowledged purchases are skipped here; acknowledgeUnacknowledgedPurchases
		        // deals with them.
		        if(purchase.isAcknowledged){
			        val thepurchaseproduct = purchase.products[0]
			        for(i in 0 until consumableProductsList.size){
				        // A configured ID matches when it contains the purchase's first product
				        // ID, including when the two are equal.
				        if(consumableProductsList[i].contains(thepurchaseproduct)) {
					        Log.e(TAG, " Product one time purchase is found and purchased")
					        if(!isconsumable) {
						        prefs.oneTimePurchase = true
					        }
				        }
			        }
		        }
			}
			if(!isconsumable) {
				prefs.oneTimePurchase
			}
        }
		
	}
	
    
	/**
	 * Queries owned INAPP purchases again. For each PURCHASED one whose first product matches,
	 * non-consumable mode acknowledges it if needed and records it, while consumable mode consumes
	 * it. A purchase matching several configured IDs is handled once per match.
	 */
	fun acknowledgeUnacknowledgedPurchases() {

		mBillingClient?.queryPurchasesAsync (
			QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
		) { billingResult, purchaseList ->

			if(purchaseList.isNotEmpty()) {
				for (purchase in purchaseList) {
					// Pending purchases are skipped until they reach PURCHASED.
					if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

						val thepurchaseproduct = purchase.products[0]
						for (i in 0 until consumableProductsList.size) {
							Log.e(TAG, " OneTimeProduct is purchased")
							if (consumableProductsList[i].contains(thepurchaseproduct)) {
								if (!isconsumable) {
									// Acknowledge the purchase if it hasn't already been acknowledged.
									Log.e(TAG, " Product onetimepurchase is purchased")
									if (!purchase.isAcknowledged) {
										Log.e(TAG, " Product purchaseonetime is purchased but not acknowledged")
										val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
											.setPurchaseToken(purchase.purchaseToken).build()
										// The result arrives in onAcknowledgePurchaseResponse, but
										// applyPurchase sets the flag right away without waiting
										// for it.
										mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
										applyPurchase(purchase)
									}
								} else { // if its a consumable
									consumePurchase(purchase)
								}
							}
						}
					}

				}
			}

		}

	}

    
    
    /**
     * A non-OK response keeps the previous list, and the host is notified only when the returned
     * list is non-empty.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) {
        if(billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
            productsDetailsList = productDetails
            if(!productDetails.isEmpty()){
                productsDetailsList = productDetails
                gettheConsumeInfo.theProductsList(productDetails)
            } else {
                Log.e(TAG, " theOneTimeSKUList is empty or null")
            }
        }
    }
    
    private fun getAvailableProducts(){
        // Thats for consumable only

        if(mBillingClient!!.isReady){
            if(mBillingClient!!.isReady){
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(skuListConsumable)
                        .build()

                // Details come back in onProductDetailsResponse.
                mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams, this)

            }
        }

    }




    /**
     * Every purchase in an OK update is passed to handlePurchase whatever the isconsumable flag.
     * Any code other than OK, ITEM_ALREADY_OWNED or ERROR, including OK with null purchases, shows
     * the problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e(TAG, "on purchase updated called ConsumablePurchaseHelper")
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e(TAG, "Error onPurchasesUpdated = Item already owned")
        } else if (billingResult.responseCode ==  BillingClient.BillingResponseCode.ERROR) {
            Log.e(TAG, "Error onPurchasesUpdated = Error 6 Fatal error during the API action")
        } else {
            Toasty.error(context, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Consumes the purchase without checking its state or the isconsumable flag.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e(TAG, " Handle purchase called")
        consumePurchase(purchase)

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
        }
    }


    /**
     * On OK shows the purchase-success string; any other result is ignored.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
            Toasty.error(context, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG).show()
        }
    }


    private fun applyUpgrades(){
    }

    /**
     * Only ever sets the flag to true; the reset to false happens in checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase){
        val thepurchaseproduct = purchase.products[0]

        for(i in 0 until consumableProductsList.size){

            if(consumableProductsList[i].contains(thepurchaseproduct)) {
                Log.e(TAG, "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.oneTimePurchase = true
            }
        }
        prefs.oneTimePurchase
    }

    /**
     * Consumption is asynchronous, and the host's getSuccess(true) is called only on OK; failures
     * are not passed to the host.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        mBillingClient?.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "Item Consumed!!!")
                    gettheConsumeInfo.getSuccess(true)
            }
        }

    }




    /**
     * Delegates to the acknowledge-or-consume pass over owned purchases.
     */
    fun queryPurchases() {
            acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Ends the connection but keeps the client reference.
     */
    fun endConnection() {
        if(mBillingClient!=null) {
            mBillingClient?.endConnection()
        }
    }








    /**
     * Queries details again for just this sku and launches the purchase flow with the first result
     * in the activity given at construction.
     */
    fun purchaseProduct(sku: String) {
        if(!productsDetailsList.isEmpty()) {

	        val productList = listOf(
		        QueryProductDetailsParams.Product.newBuilder()
			        .setProductId(sku)
			        .setProductType(BillingClient.ProductType.INAPP)
			        .build())
	        val params = QueryProductDetailsParams.newBuilder()
		        .setProductList(productList)
		        .build()

	        mBillingClient!!.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
				        val theOneproduct = productDetailsList[0]
				        var offerToken: String? = ""
				
				        val offerDetails = theOneproduct.subscriptionOfferDetails
				        if (offerDetails != null) {
					        offerToken = offerDetails[0]?.offerToken
				        }
				        
				        val theproductlist = listOf(
					        BillingFlowParams.ProductDetailsParams.newBuilder()
						        .setProductDetails(productDetailsList[0])
						        .build()
				        )
				
				        val billingFlowParams = BillingFlowParams.newBuilder()
					        .setProductDetailsParamsList(theproductlist)
					        .build()
				
				        // The purchase outcome is delivered to onPurchasesUpdated, not to this
				        // callback.
				        mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
	        }
        }

    }

}
