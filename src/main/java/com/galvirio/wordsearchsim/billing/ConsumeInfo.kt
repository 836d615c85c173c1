/*
 * Callbacks the billing helper's host implements, receiving consume success and fetched product
 * details.
 */
package com.galvirio.wordsearchsim.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
    /**
     * Called with true only after a consume succeeds.
     */
    fun getSuccess(isSuccess: Boolean)

    fun theSKUList(skulist: List<SkuDetails>)
    
    /**
     * Receives the non-empty details list from the product query.
     */
    fun theProductsList(skulist: List<ProductDetails>)

    fun ThePurchaseInfo(sku: String, price: String)

}
