/*
 * Declares callbacks for receiving product details lists and a product's price, all taking
 * nullable values.
 */
package com.galvirio.wordsearchsim.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
	fun theSKUList(skulist: MutableList<SkuDetails>?)
	
	fun theProductsList(productlist: MutableList<ProductDetails>?)
	
	fun ThePurchaseInfo(sku: String?, price: String?)
	
	
}
