/*
 * Keeps one AdMob interstitial loaded for an Activity while the purchase flag is false.
 * Construction starts the first load, and onAdLoaded stores the ad and attaches a
 * FullScreenContentCallback through loadCallback. showInterstitial shows a stored ad, and the
 * callback clears the reference once it is shown, so each ad is used once. Dismissal or a show
 * failure requests the next ad. A failed load only clears the reference, so showInterstitial does
 * nothing until another request succeeds.
 */
package com.galvirio.wordsearchsim.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.utilskotlin.Prefs

class InterstitAdvertising(private val _activity: Activity,mContext: Context) {

    private var mInterstitialAd: InterstitialAd? = null
    private var mActivity: Activity = _activity
    private val prefs = Prefs(mActivity)
    /**
     * Consent info comes from the separate mContext parameter, while loading, showing and Prefs
     * use the Activity.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(mContext)

    init {
        requestNewInterstitial()
    }

    //  ON AD LOADED, SET THE FULLSCREEN CALLBACK
    fun loadCallback() {

        if (prefs.isPurchased == false) {

            // Needs the ad to be stored first, which is why onAdLoaded assigns mInterstitialAd
            // before calling this.
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("WordSearchHidden", "Ad dismissed closed?")
                        requestNewInterstitial()
                    }

                    // An ad that failed to show is dropped and the next one requested.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("WordSearchHidden", "Ad failed to show.")
                        mInterstitialAd = null
                        requestNewInterstitial()

                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("WordSearchHidden", "Ad showed fullscreen content.")
                        // Cleared once shown because an interstitial can be shown only once. The
                        // replacement is requested on dismissal, not here.
                        mInterstitialAd = null
                    }
                }
            }
        }
    }


   //  TO SHOW INTERSTITIAL
    fun showInterstitial() {


        if (prefs.isPurchased == false) {


            // The ad is null while a load is pending, after a failed load and after a show, so
            // calls during those windows do nothing.
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(mActivity)


            }
        }


    }


    //  TO PREPARE FOR INTERSTITIL AD
    private fun requestNewInterstitial() {



        if (prefs.isPurchased == false) {

            val adRequest = AdRequest.Builder()



            if (IsUserinEurope() == true) {


                // A ZEROED AD ID GETS ONLY NON PERSONALIZED ADS
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    // The extras go onto the builder, which is built once when passed to
                    // InterstitialAd.load below.
                    adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }

            } else {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }


            }


            val interstitialId = mActivity.resources.getString(R.string.interstitial_ad_unit_id)

            // Nothing retries from here. New requests come only from init and the dismiss or
            // show-failure callbacks.
            InterstitialAd.load(
                mActivity, interstitialId, adRequest.build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        loadCallback()
                        Log.e("WordSearchHidden", "onAdLoaded")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error
                        Log.e("WordSearchHidden", loadAdError.message)
                        mInterstitialAd = null
                    }


                }
            )
        }





    }




    /**
     * Returns true for every consent status except NOT_REQUIRED, so an UNKNOWN status also counts
     * as Europe.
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
