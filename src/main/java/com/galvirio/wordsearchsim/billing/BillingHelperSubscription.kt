/*
 * Connects one Google Play BillingClient to a single subscription id given at construction and
 * mirrors whether it is owned in prefs.isPurchased. The init block calls initBilling. After the
 * connection reports OK, it fetches the subscription details, resets the flag to false and
 * re-reads owned subscriptions to restore it. purchaseProduct can start a purchase only once those
 * details have arrived. Purchases reported by onPurchasesUpdated or found by queryPurchases are
 * acknowledged when needed and then recorded. There is no consumable path and no price callback.
 */
package com.galvirio.wordsearchsim.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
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

/**
 * mContext must be non-null, because init dereferences it with !!. The activity only hosts the
 * purchase flow.
 */
class BillingHelperSubscription(
   private val mContext: Context?,
   activity: Activity,
   sku: String
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

   private var mBillingClient: BillingClient? = null
   /**
    * Ids sent to the SUBS details query; each call to initBilling appends skuname again.
    */
   private val mSkuList: MutableList<String> = ArrayList()
   /**
    * Empty until a SUBS details query succeeds; purchaseProduct checks it before launching a flow.
    */
   private var mSkuDetailsList: List<SkuDetails> = ArrayList()
   private var context: Context? = mContext
   private var theactivity: Activity = activity
   private val prefs: Prefs
   private var mLastPurchaseClickTime: Long = 0
   private var skuname: String
   private var res: Resources

   fun initBilling() {
      mSkuList.add(skuname)

      setupBillingClient()
      applyUpgrades()
   }

   private fun setupBillingClient() {

      mBillingClient = BillingClient.newBuilder(context!!)
         .enablePendingPurchases()
         .setListener(this)
         .build()

      // Connection is asynchronous; all queries wait for the callback below.
      mBillingClient?.startConnection(object : BillingClientStateListener {
         override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
               getAvailableProducts()
               // The flag is cleared before the asynchronous purchase query returns, so reads in
               // between see false until checkPurchase sets it again.
               prefs.isPurchased = false
               queryPurchaseList()
            }
         }

         // Only logs; the client is not reconnected.
         override fun onBillingServiceDisconnected() {
            Log.e("WordSearchHidden", "onBillingServiceDisconnected")
         }
      })
   }

   /**
    * Reads owned SUBS purchases into checkPurchase without checking the result code.
    */
   fun queryPurchaseList() {
      mBillingClient?.queryPurchasesAsync(
         BillingClient.SkuType.SUBS
      ) { bresult: BillingResult, list: List<Purchase> ->
         checkPurchase(
            bresult,
            list
         )
      }
   }

   /**
    * Always resets the flag, then sets it true if any acknowledged purchase lists skuname. A
    * subscription no longer returned by the query, or an empty list from a failed query, leaves it
    * false.
    */
   fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
      prefs.isPurchased = false
      if (list.isNotEmpty()) {
         for (purchase in list) {
            if (purchase.isAcknowledged) {
               val skusList = purchase.skus
               for (s in skusList) {
                  Log.e("WordSearchHidden", s)
                  if (s == skuname) {
                     Log.e("WordSearchHidden", " Product is found and subscribed")
                     prefs.isPurchased = true
                  }
               }
            }
         }

         prefs.isPurchased
      }
   }

   /**
    * Acknowledges PURCHASED, unacknowledged subscriptions with a matching id and records them;
    * acknowledged ones are left to checkPurchase.
    */
   fun acknowledgeUnacknowledgedPurchases() {
      mBillingClient?.queryPurchasesAsync(
         BillingClient.SkuType.SUBS
      ) { _: BillingResult, list: List<Purchase> ->
         if (!list.isEmpty()) {
            for (purchase in list) {
               if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                  val skusList = purchase.skus
                  for (s in skusList) {
                     Log.e("WordSearchHidden", s)
                     if (s == skuname) {
                        Log.e(
                           "WordSearchHidden",
                           " Product purchasequery is purchased"
                        )
                        if (!purchase.isAcknowledged) {
                           Log.e(
                              "WordSearchHidden",
                              " Product purchasequery is purchased but not acknowledged"
                           )
                           val params = AcknowledgePurchaseParams.newBuilder()
                              .setPurchaseToken(purchase.purchaseToken)
                              .build()
                           // The acknowledgement is asynchronous, and applyPurchase sets the flag
                           // without waiting for its result.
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
    * Fetches details only when the client is ready; the stored list is what purchaseProduct
    * searches.
    */
   private fun getAvailableProducts() {

      if (mBillingClient!!.isReady()) {
         val params = SkuDetailsParams.newBuilder()
            .setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS).build()

         mBillingClient!!.querySkuDetailsAsync(params
         ) { billingResult: BillingResult, mSkuDetailsList: List<SkuDetails>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
               // The lambda parameter shadows the field, so this. is needed to store the list.
               this.mSkuDetailsList = mSkuDetailsList!!
               if (mSkuDetailsList != null && !mSkuDetailsList.isEmpty()) {
                  Log.e("WordSearchHidden", " SKU Detailist is not emptry")
               }
            }
         }
      }
   }

   /**
    * Any code other than OK, including cancellation, or a null list shows the sub_purchase_problem
    * toast.
    */
   override fun onPurchasesUpdated(
      billingResult: BillingResult,
      purchases: List<Purchase>?
   ) {
      //if item newly purchased

      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
         && purchases != null
      ) for (purchase in purchases) handlePurchase(purchase) else Toasty.error(
         context!!,
         res.getString(R.string.sub_purchase_problem),
         Toasty.LENGTH_LONG
      ).show()
   }

   private fun handlePurchase(purchase: Purchase) {
      Log.e("WordSearchHidden", " Handle purchase called")
      // Non-PURCHASED states, such as pending, are ignored. A purchased subscription is
      // acknowledged if needed and recorded either way.
      if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
         if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
               .setPurchaseToken(purchase.purchaseToken)
               .build()
            mBillingClient!!.acknowledgePurchase(params, this)
         }
         applyPurchase(purchase)
      }
      purchase.purchaseState
   }

   /**
    * Only OK shows the sub_purchase_success message; failures are silent.
    */
   override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
         Toasty.error(
            context!!,
            res.getString(R.string.sub_purchase_success),
            Toasty.LENGTH_LONG
         ).show()
      }
   }

   /**
    * Sets the flag true when skuname is among the purchase's ids and never sets it false.
    */
   private fun applyPurchase(purchase: Purchase) {
      val skusList = purchase.skus
      for (s in skusList) {
         Log.e("WordSearchHidden", s)
         if (s == skuname) {
            prefs.isPurchased = true
         }
      }
      prefs.isPurchased
   }

   /**
    * Public re-check entry point; it depends on the connection being ready.
    */
   fun queryPurchases() {
      acknowledgeUnacknowledgedPurchases()
   }

   fun endConnection() {
      if (mBillingClient != null) {
         mBillingClient!!.endConnection()
      }
   }

   /**
    * Logs and returns when no details have arrived; otherwise it launches the flow for the first
    * entry whose id equals sku.
    */
   fun purchaseProduct(sku: String) {

      if (!mSkuDetailsList.isEmpty()) {

         for (skuDetails in mSkuDetailsList) {
            Log.e("WordSearchHidden", " SKUDetailsList size is " + mSkuDetailsList.size)
            if (sku == skuDetails.sku) {
               Log.e("WordSearchHidden", " SKU found")
               val flowParams = BillingFlowParams.newBuilder()
                  .setSkuDetails(skuDetails)
                  .build()
               mBillingClient!!.launchBillingFlow(theactivity, flowParams)
               break
            }
         }
      } else {
         Log.e("WordSearchHidden", " Purchasebutton skudetails is empty")
      }
   }

   private fun applyUpgrades() {
   }

   /**
    * Runs after the property initializers, so context is set. skuname, prefs and res are assigned
    * before initBilling uses them.
    */
   init {
      prefs = Prefs(context!!)
      skuname = sku
      res = context!!.getResources()
      initBilling()
   }
}
