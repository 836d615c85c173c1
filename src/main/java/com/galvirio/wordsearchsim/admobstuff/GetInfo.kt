/*
 * Provides an object-level version of the advertising id lookup. getAdId launches an IO coroutine
 * that reads the id, writes it to Prefs.adIdValue and logs the limit-ad-tracking flag, then
 * returns the Prefs value straight away. The inner catch handles the three lookup exceptions and
 * the outer catch takes any other, so nothing thrown escapes the coroutine.
 */
package com.galvirio.wordsearchsim.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.galvirio.wordsearchsim.utilskotlin.Prefs
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GetInfo  {

fun getAdId(context: Context) : String? {
    // ANDROID ADVERTISING ID
    var info: AdvertisingIdClient.Info? = null
    var adId: String? = ""

    // A new Prefs is made per call, and the coroutine captures this instance for its write.
    val prefs = Prefs(context)


        CoroutineScope(Dispatchers.IO).launch {
            try {
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // A null id throws here before adId or Prefs are touched. The outer catch absorbs
                // it, so a lookup without an id leaves the stored id unchanged.
                adId = info!!.id!!
                Log.e("WordSearchHidden", "Your getiad id is " + adId)
                prefs.adIdValue = adId.toString()

                if (info?.isLimitAdTrackingEnabled() == true) {
                    Log.e("WordSearchHidden", "Limit Ad Tracking is enabled");
                } else {
                    Log.e("WordSearchHidden", "Limit Ad Tracking is not enabled");
                }


            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    // The coroutine has usually not run yet, so the value saved by an earlier lookup is returned.
    Log.e("WordSearchHidden","Returning ad id is "+prefs.adIdValue)

    if ( adId != null ) {
        return prefs.adIdValue
    } else {
        return null
    }

}





}
