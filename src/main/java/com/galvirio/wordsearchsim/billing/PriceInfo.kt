package com.galvirio.wordsearchsim.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
	fun theSKUList(skulist: List<SkuDetails>)
	
	fun theProductsList(productlist: List<ProductDetails>)
	
	fun ThePurchaseInfo(sku: String, price: String)
	
	
}
