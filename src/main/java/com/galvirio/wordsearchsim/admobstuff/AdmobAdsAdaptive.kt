/*
 * Shows an adaptive AdMob banner inside the given FrameLayout unless the purchase flag in Prefs is
 * true. Construction adds one AdView to the container and sets its unit id and anchored adaptive
 * size. prepareAdmobBanner then either hides the container or loads a request, adding the npa
 * extra when the stored advertising id matches the fixed id. The visibility it sets is what resume
 * and pause check before they forward to the AdView.
 */
package com.galvirio.wordsearchsim.admobstuff

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs

class AdmobAdsAdaptive(private val mContext: Context, private val ad_view_container : FrameLayout) {

    private val prefs = Prefs(mContext)
    private var adView = AdView(mContext)
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(mContext)


    /**
     * The size is worked out here, often before the container has been laid out, so adSize's
     * fallback to the full screen width is usually what applies.
     */
    init {
        ad_view_container.addView(adView)
        adView.adUnitId = mContext.resources.getString(R.string.banner_ad_unit_id)
        adView.setAdSize(adSize)
    }


    fun prepareAdmobBanner() {

        Log.e("Prepare admob","called")

        // Any value other than true leads to loading a banner.
        if (prefs.isPurchased == true) {

            ad_view_container.visibility = GONE

        } else {

            ad_view_container.visibility = VISIBLE

            val adRequest = AdRequest.Builder()

            if (IsUserinEurope() == true) {
                // A ZEROED AD ID GETS ONLY NON-PERSONALIZED ADS
                if (prefs.adIdValue != "00000000-0000-0000-0000-000000000000") {
                    Log.e("WordSearchHidden", "Loading personalized ads")
                    adView.loadAd(adRequest.build())
                } else {
                    // The npa extra set to "1" in the AdMobAdapter bundle asks AdMob for
                    // non-personalized ads for this request only.
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("WordSearchHidden", "Loadind non personalized ads")
                    adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    adView.loadAd(adRequest.build())
                }
            } else {

                if (prefs.adIdValue != "00000000-0000-0000-0000-000000000000") {
                    Log.e("WordSearchHidden", "Loading personalized ads")
                    adView.loadAd(adRequest.build())
                } else {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("WordSearchHidden", "Loadind non personalized ads")
                    adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    adView.loadAd(adRequest.build())
                }

            }


        }  // end of else

    }




    /**
     * Converts pixels to dp because the adaptive API takes a dp width. For example, 1080 px at
     * density 2.75 gives 392.7, which truncates to 392 dp. The returned height depends on that
     * width and the current orientation.
     */
    private val adSize: AdSize
        get() {

            // Determine the screen width (less decorations) to use for the ad width.
            val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = ad_view_container.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            // Get adaptive ad size and return for setting on the ad view.

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
        }


    fun resume() {

        // Forwards only when the banner is showing and the flag is exactly false, so a container
        // that prepareAdmobBanner hid skips the call.
        if (ad_view_container.visibility == VISIBLE) {

            if (prefs.isPurchased == false) {
                adView.resume()
            }
        }


    }

    fun pause() {

        if (ad_view_container.visibility == VISIBLE) {

            if (prefs.isPurchased == false) {
                adView.pause()
            }
        }


    }


    /**
     * Returns true for every consent status except NOT_REQUIRED, so REQUIRED, OBTAINED and UNKNOWN
     * all count as Europe. The status is whatever ConsentInformation holds at the time of the
     * call.
     */
    fun IsUserinEurope(): Boolean {

            var consentstatus = true

            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                // Consent is not required in this region.
                consentstatus = false
            }

            return consentstatus

    }

}
