/*
 * Looks up the Android advertising id on a background IO coroutine, saves it to Prefs.adIdValue
 * and logs the limit-ad-tracking flag on both the IO and main threads. getAdId starts that
 * coroutine and returns at once without waiting. Its result is therefore whatever Prefs held at
 * return time, or null if the coroutine had already set adId to null. The local info and adId
 * variables are shared between the caller and the coroutine.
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
import kotlinx.coroutines.withContext

class GetAdInfo(context: Context) {

     var mContext = context


// ANDROID ADVERTISING ID
 private val prefs = Prefs(mContext)

fun getAdId() : String? {
    // ANDROID ADVERTISING ID
    var info: AdvertisingIdClient.Info? = null
    // Starts non-null, so the final check returns the Prefs value unless the coroutine has already
    // stored a null id here.
    var adId: String? = ""

    // This is a fresh scope not tied to any lifecycle. launch returns immediately and the lookup
    // finishes later.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
            adId = info!!.id
            Log.e("WordSearchHidden", "Your getiad id is " + adId)
            // Persisting the id lets the ad classes choose non-personalized requests on later
            // loads. An info without an id leaves the stored one.
            if (adId != null) prefs.adIdValue = adId

            if (info?.isLimitAdTrackingEnabled() == true) {
                Log.e("WordSearchHidden", "Limit Ad Tracking is enabled");
            } else {
                Log.e("WordSearchHidden", "Limit Ad Tracking is not enabled");
            }


        } catch (e: IOException) {
            // These failures are only printed. Prefs keeps its previous id, and the main-thread
            // block still runs with info null.
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }


        // Runs after the IO work, whether it succeeded or threw one of the caught exceptions.
        withContext(Dispatchers.Main) {
            Log.e("WordSearchHidden", "Your obtained adxxx id is " + adId)


            try {
                if (info != null) {
                    Log.e("WordSearchHidden", "Your ad id idinfo is " + adId)

                } else {
                    Log.e("WordSearchHidden", "Idinfo is null ")
                }

                // When info is null, the !! throws, and the catch below turns that into a printed
                // stack trace.
                if (info!!.isLimitAdTrackingEnabled() == true) {
                    Log.e("WordSearchHidden", "Limit Ad Tracking is enabled");
                } else {
                    Log.e("WordSearchHidden", "Limit Ad Tracking is not enabled");
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    Log.e("WordSearchHidden","Returning ad id is now "+prefs.adIdValue)

    if ( adId != null ) {
        return prefs.adIdValue
    } else {
        return null
    }

}





}
