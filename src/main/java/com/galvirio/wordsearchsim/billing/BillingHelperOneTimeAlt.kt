/*
 * Connects one Google Play BillingClient to a single in-app product, given by id at construction,
 * as either a one-time unlock or a consumable. The init block sets up Prefs and Resources and then
 * calls initBilling. Only after the connection reports OK does the class fetch product details,
 * passing the price to the PriceInfo callback, and read owned purchases back into
 * prefs.oneTimePurchase. purchaseProduct can start a purchase only once those details have
 * arrived. Purchases reported by onPurchasesUpdated or found by queryPurchases are acknowledged
 * and recorded when non-consumable, or consumed when consumable.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null, because init dereferences it with !! and builds everything else from
 * it. The activity is kept only to host the purchase flow.
 */
class BillingHelperOneTimeAlt(
   private val mContext: Context?,
   activity: Activity,
   sku: String,
   consumable: Boolean,
   priceIno: PriceInfo
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
   ConsumeResponseListener {

   /**
    * Null only until setupBillingClient runs; init calls it, so after construction it holds a
    * client.
    */
   private var mBillingClient: BillingClient? = null
   /**
    * Ids sent to the details query. initBilling is public and already called by init; each further
    * call appends skuname again and replaces the client.
    */
   private val mSkuList: MutableList<String> = ArrayList()
   /**
    * Empty until a details query succeeds. purchaseProduct can launch a flow only for an id found
    * here.
    */
   private var mSkuDetailsList: List<SkuDetails> = ArrayList()
   private var context: Context? = mContext
   private var theactivity: Activity = activity
   private val prefs: Prefs
   private var mLastPurchaseClickTime: Long = 0
   private var skuname: String
   private var isconsumable: Boolean
   private var res: Resources
   /**
    * Receives (sku, price) from getAvailableProducts for the matching product.
    */
   private var getthePriceInfo: PriceInfo = priceIno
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

      // The connection is asynchronous, so every query waits for this callback instead of running
      // right after build().
      mBillingClient?.startConnection(object : BillingClientStateListener {
         override fun onBillingSetupFinished(billingResult: BillingResult) {
            // On any non-OK result nothing is queried: mSkuDetailsList stays empty and the stored
            // flag keeps its previous value.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
               getAvailableProducts()
               queryPurchaseList()
            }
         }

         // Only logs; no reconnection is attempted, so later client calls run against a
         // disconnected client.
         override fun onBillingServiceDisconnected() {
            Log.e("WordSearchHidden", "onBillingServiceDisconnected")
         }
      })
   }

   /**
    * Reads owned INAPP purchases and hands them to checkPurchase. The result code is not
    * inspected.
    */
   fun queryPurchaseList() {
      mBillingClient?.queryPurchasesAsync(
         BillingClient.SkuType.INAPP
      ) { bresult: BillingResult, list: List<Purchase> ->
         checkPurchase(
            bresult,
            list
         )
      }
   }

   /**
    * For a non-consumable product, the flag is reset to false first and then set true if any
    * acknowledged purchase lists skuname, so an owned purchase no longer returned clears it.
    * Example: one acknowledged purchase with skus ["a","b"] and skuname "b" gives true.
    * Consumables never touch the flag, and an empty list from a failed query leaves it false.
    */
   fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
      if (!isconsumable) prefs.oneTimePurchase = false
      if (list.isNotEmpty()) {
         for (purchase in list) {
            // Unacknowledged purchases are skipped here; handlePurchase or
            // acknowledgeUnacknowledgedPurchases deal with them.
            if (purchase.isAcknowledged) {
               val skusList = purchase.skus
               for (s in skusList) {
                  Log.e("WordSearchHidden", s)
                  if (s == skuname) {
                     Log.e(
                        "WordSearchHidden",
                        " Product one time purchase is found and purchased"
                     )
                     if (!isconsumable) {
                        prefs.oneTimePurchase = true
                     }
                  }
               }
            }
         }
         if (!isconsumable) {
            prefs.oneTimePurchase
         }
      }
   }

   fun acknowledgeUnacknowledgedPurchases() {
      mBillingClient?.queryPurchasesAsync(
         BillingClient.SkuType.INAPP
      ) { _: BillingResult, list: List<Purchase> ->
         if (!list.isEmpty()) {
            for (purchase in list) {
               if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                  val skusList = purchase.skus
                  for (s in skusList) {
                     Log.e("WordSearchHidden", s)
                     if (s == skuname) {
                        // The non-consumable branch acts only on unacknowledged purchases, leaving
                        // acknowledged ones to checkPurchase.
                        if (!isconsumable) {
                           Log.e(
                              "WordSearchHidden",
                              " Product onetimepurchase is purchased"
                           )
                           if (!purchase.isAcknowledged) {
                              Log.e(
                                 "WordSearchHidden",
                                 " Product purchaseonetime is purchased but not acknowledged"
                              )
                              val params = AcknowledgePurchaseParams.newBuilder()
                                 .setPurchaseToken(purchase.purchaseToken)
                                 .build()
                              // The acknowledgement is asynchronous, and applyPurchase sets the
                              // flag at once without waiting for onAcknowledgePurchaseResponse.
                              mBillingClient!!.acknowledgePurchase(params, this)
                              applyPurchase(purchase)
                           }
                        } else {
                           // Every PURCHASED purchase of a consumable with a matching id is
                           // consumed, whether acknowledged or not.
                           consumePurchase(purchase)
                        }
                     }
                  }
               }
            }
         }
      }
   }

   private fun getAvailableProducts() {

      // If the client is not ready, no details are fetched and purchaseProduct will find nothing
      // to buy.
      if (mBillingClient!!.isReady()) {
         val params = SkuDetailsParams.newBuilder()
            .setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP).build()

         mBillingClient!!.querySkuDetailsAsync(params
         ) { billingResult: BillingResult, mSkuDetailsList: List<SkuDetails>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
               // The lambda parameter shadows the field, so this. is needed to store the list on
               // the object.
               this.mSkuDetailsList = mSkuDetailsList!!
               for (skuDetails in mSkuDetailsList) {
                  val sku = skuDetails.sku
                  val price = skuDetails.price

                  // The price is reported only when the id equals the product_id_purchase
                  // resource, not skuname, so the two must match for PriceInfo to be called.
                  if (res.getString(R.string.product_id_purchase) == sku) {
                     Log.e("WordSearchHidden", " The price is $price")
                     // Exceptions from the callback are caught so the remaining details are still
                     // processed.
                     try {
                        getthePriceInfo.ThePurchaseInfo(sku, price)
                     } catch (e1: Exception) {
                        e1.printStackTrace()
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Any code other than OK, including a user cancelling the flow, or a null list shows the
    * inapp_purchase_problem toast.
    */
   override fun onPurchasesUpdated(
      billingResult: BillingResult,
      purchases: List<Purchase>?
   ) {
      //if item newly purchased

      Log.e("WordSearchHidden", "on purchase updated called")
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
         && purchases != null
      ) for (purchase in purchases) handlePurchase(purchase) else Toasty.error(
         context!!,
         res.getString(R.string.inapp_purchase_problem),
         Toasty.LENGTH_LONG
      ).show()
   }

   /**
    * Purchases in any state other than PURCHASED, such as pending ones, are left untouched.
    */
   private fun handlePurchase(purchase: Purchase) {
      Log.e("WordSearchHidden", " Handle purchase called")
      if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
         if (!isconsumable) {
            if (!purchase.isAcknowledged) {
               val params = AcknowledgePurchaseParams.newBuilder()
                  .setPurchaseToken(purchase.purchaseToken)
                  .build()
               mBillingClient!!.acknowledgePurchase(params, this)
            }
            // Runs whether or not an acknowledgement was needed, so redelivered purchases still
            // set the flag.
            applyPurchase(purchase)
         } else {
            consumePurchase(purchase)
         }
      }
      purchase.purchaseState
   }

   /**
    * A non-OK acknowledgement is silent; only OK shows the inapp_purchase_success message.
    */
   override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
         Toasty.error(
            context!!,
            res.getString(R.string.inapp_purchase_success),
            Toasty.LENGTH_LONG
         ).show()
      }
   }

   /**
    * Only ever sets the flag true, never false; clearing it is left to checkPurchase.
    */
   private fun applyPurchase(purchase: Purchase) {
      val skusList = purchase.skus
      for (s in skusList) {
         Log.e("WordSearchHidden", s)
         if (s == skuname) {
            prefs.oneTimePurchase = true
         }
      }
      prefs.oneTimePurchase
   }

   // This function is there for completed in app product consumption
   fun consumePurchase(purchase: Purchase) {
      val params = ConsumeParams.newBuilder()
         .setPurchaseToken(purchase.purchaseToken)
         .build()
      if (mBillingClient != null) {
         mBillingClient!!.consumeAsync(params, this)
      }
   }

   /**
    * s is the purchase token. Consumption changes no stored flag, and a failure is ignored.
    */
   override fun onConsumeResponse(billingResult: BillingResult, s: String) {
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
         Log.e("WordSearchHidden", " Purchase sucessfully consumed ")
      }
   }

   /**
    * Public entry point for re-checking purchases; it depends on the connection being ready.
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
    * Does nothing but log if details have not arrived yet or the query failed; otherwise it
    * launches the flow for the first entry whose id equals sku.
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
    * Runs after the property initializers above, so context is already set. skuname, prefs and res
    * must be assigned before initBilling, which reads them.
    */
   init {
      prefs = Prefs(context!!)
      skuname = sku
      isconsumable = consumable
      res = context!!.getResources()
      initBilling()
   }
}
