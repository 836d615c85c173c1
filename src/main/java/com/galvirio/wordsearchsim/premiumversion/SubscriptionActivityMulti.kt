/*
 * Shows a subscription screen with up to three plan buttons (monthly, three-month and yearly),
 * each shown or hidden by a string-resource flag. The activity passes itself as the PriceInfo
 * callback to a multi-product billing helper, which it creates in onCreate and again in onResume.
 * When the helper reports product details, theProductsList writes each product's formatted price
 * onto the matching button. A button tap starts a purchase through the helper unless
 * prefs.isPurchased is set. That flag is recomputed from the one-time and subscription flags on
 * resume and when leaving by Up or Back, and both exit paths end the helper's connection.
 */
package com.galvirio.wordsearchsim.premiumversion

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.billing.BillingHelperSubscriptionSubsPref
import com.galvirio.wordsearchsim.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.galvirio.wordsearchsim.billing.PriceInfo
import com.galvirio.wordsearchsim.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {

    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private var menu: Menu? = null

    private lateinit var mContext: Context
    private lateinit var prefs: Prefs

    /**
     * Holds this activity as the PriceInfo receiver. It is assigned before the helper is built
     * because the helper takes it as an argument.
     */
    private lateinit var priceInfo: PriceInfo

    private var preferences: SharedPreferences? = null

    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? = null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this

        // A plan button stays visible only when its flag resource is exactly "1". Any other value,
        // such as "0" or "true", sets it to GONE, so it takes no layout space.
        if (resources.getString(R.string.mactive) == "1") {
            binding.premiumbuttonmonthly.visibility = View.VISIBLE
        } else {
            binding.premiumbuttonmonthly.visibility = View.GONE
        }

        if (resources.getString(R.string.qactive) == "1") {
            binding.premiumbuttonthreemonths.visibility = View.VISIBLE
        } else {
            binding.premiumbuttonthreemonths.visibility = View.GONE
        }

        if (resources.getString(R.string.yactive) == "1") {
            binding.premiumbuttonyearly.visibility = View.VISIBLE
        } else {
            binding.premiumbuttonyearly.visibility = View.GONE
        }

        // The helper gets this activity both as the second argument and as priceInfo, whose
        // overrides below receive its product results.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this, priceInfo)

        setSupportActionBar(binding.toolbar)

        // The !! holds because setSupportActionBar was just called with the toolbar. The Up arrow
        // it enables arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.managesubsbutton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/account/subscriptions")
            startActivity(intent)
        }


        // Each plan button passes its own product id resource to purchaseProduct. The guard reads
        // isPurchased, which onResume refreshes, so a user already marked premium sees an info
        // toast instead. The ?. skips the call if the helper field is null.
        binding.premiumbuttonmonthly.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_monthly))
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }

        binding.premiumbuttonthreemonths.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_threemonth))
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }

        binding.premiumbuttonyearly.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_yearly))
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * The SkuDetails-based callback is ignored; button prices come only from theProductsList.
     */
    override fun theSKUList(skulist: MutableList<SkuDetails>?) {
        return
    }

    /**
     * Only logs; no button or preference changes here.
     */
    override fun ThePurchaseInfo(sku: String?, price: String?) {

        Log.e("WordSearchHidden", " The PurchaseInfo is called ")
    }


    override fun theProductsList(productlist: MutableList<ProductDetails>?) {
        // A null or empty list is logged here and again by the else branch below.
        if (productlist.isNullOrEmpty()) {

            Log.e("WordSearchHidden", " theSKUList is empty or null")
        }

        if (productlist != null && productlist.isNotEmpty()) {
            Log.e("WordSearchHidden", " theSKUList is not null and size is " + productlist.size)
            for (s in productlist.indices) {

                Log.e("WordSearchHidden", " S is " + s)

                @Suppress("UsePropertyAccessSyntax")
                val offerList = productlist[s].subscriptionOfferDetails

                // Only index 0 is used, both for the offer and for the pricing phase within it. A
                // null offer list makes productprice null through the ?. chain.
                val offer = offerList?.get(0)

                val phaseList = offer?.pricingPhases

                val priceList = phaseList?.getPricingPhaseList()

                val price = priceList?.get(0)

                val productprice = price?.formattedPrice

                Log.e("WordSearchHidden", "When SKU called  and SKU is " + productlist[s].productId)

                val sku = productlist[s].productId

                // The productId is compared against the three id resources, and an id matching
                // none leaves every button unchanged. For example, the monthly product sets the
                // text to "Premium /M " plus its price, while the other two use string-resource
                // labels.
                if (sku == resources.getString(R.string.product_id_subscribe_monthly)) {

                    Log.e("WordSearchHidden", " The price monthly is " + productprice)

                    binding.premiumbuttonmonthly.text = "Premium /M " + productprice

                } else if (sku == resources.getString(R.string.product_id_subscribe_threemonth)) {

                    Log.e("WordSearchHidden", " The price threemonth is " + productprice)

                    binding.premiumbuttonthreemonths.text = resources.getString(R.string.subscription_multi_threemonth) + " " + productprice

                } else if (sku == resources.getString(R.string.product_id_subscribe_yearly)) {

                    Log.e("WordSearchHidden", " The price yearly is " + productprice)

                    binding.premiumbuttonyearly.text = resources.getString(R.string.subscription_multi_yearly) + " " + productprice

                }
            }


        } else {
            Log.e("WordSearchHidden", " SKU Detailist is emptry")
        }
    }


    override fun onResume() {
        super.onResume()

        // Rebuilt on every resume, replacing the earlier instance. The newest helper is the one
        // whose connection the exit paths end.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this, priceInfo)

        // isPurchased becomes true if either stored purchase flag is set, and false otherwise, so
        // the button guards see the current state.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    /**
     * @param menu Inflate the layout to show the menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_premium_subs, menu)
        // Keeps a reference to the inflated menu in the field.
        this.menu = menu
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For Up, it repeats the onResume flag recompute, ends the helper connection, then
        // finishes. It returns true to mark the item as handled.
        if (item.itemId == android.R.id.home) {
            Log.e("WordSearchHidden", " home button called")

            if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
                prefs.isPurchased = true
            } else {
                prefs.isPurchased = false
            }
            billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()

            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super.onBackPressed runs first, yet the flag recompute and endConnection below still
        // execute within this same call.
        super.onBackPressed()

        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
        Log.e("WordSearchHidden", " OnBackPressed called")
        billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()

    }


    companion object
}
