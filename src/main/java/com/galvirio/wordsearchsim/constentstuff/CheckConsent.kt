/*
 * Wraps the UMP consent SDK and reads the IAB TCF strings that the SDK writes to default
 * SharedPreferences, to decide whether ads may run. initConsentCheck records the cached status and
 * requests an update. If a form is available, it hands off to loadForm, which shows the form only
 * while the status is REQUIRED and loads itself again after each dismissal. After a dismissal,
 * AdsAreServing decides through canShowPersonalizedAds whether a MainMenuActivity host should
 * prepare its banner and interstitial. The canShow checks share hasAttribute, hasConsentFor and
 * hasConsentOrLegitimateInterestFor, which treat each TCF string as 1-based '1'/'0' flags.
 */
package com.galvirio.wordsearchsim.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.galvirio.wordsearchsim.admobstuff.GetAdInfo
import com.galvirio.wordsearchsim.configs.FileDirectories
import com.galvirio.wordsearchsim.configs.FileDirectories.MAINTAG
import com.galvirio.wordsearchsim.presentation.ui.activity.MainMenuActivity
import com.galvirio.wordsearchsim.utilskotlin.Prefs

/**
 * Takes an Activity because the UMP calls and form display need one; context goes to GetAdInfo and
 * to the personalized-ads check in AdsAreServing.
 */
class CheckConsent(private val mActivity: Activity, context: Context) {

    private val consentInformation: ConsentInformation
    private var mContext: Context
    private var getAdInfo: GetAdInfo
    private var prefs: Prefs

    private val CONSENTSTUFF: String = "Consentstuff"

    private lateinit var consentForm: ConsentForm


    /**
     * Declared above init, and Kotlin runs initializers and init blocks top to bottom, so it is
     * already set when init and the fields below read it.
     */
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(mActivity)
    var editor: SharedPreferences.Editor = preferences.edit()


    /**
     * These are snapshots taken at construction, with "0" as the purpose-consent default and empty
     * strings for the others. AdsAreServing, CheckAdservingCustomDialog and loadForm's dismissal
     * callback overwrite them later.
     */
    private var consinfosaved: String? = preferences.getString("IABTCF_PurposeConsents", "0")
    private var LegitimateInterests: String? = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
    private var vendorconsent: String? = preferences.getString("IABTCF_VendorConsents", "")

    /**
     * Only logs the four TCF strings; the vendor legitimate-interest value is read here but is not
     * kept in a field.
     */
    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity);
        mContext = context
        prefs = Prefs(mActivity)
        getAdInfo = GetAdInfo(mContext)
        val vendorlegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", "")

        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is " + consinfosaved)
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is " + LegitimateInterests)
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is " + vendorconsent)
        Log.e(CONSENTSTUFF, " IABTCF_VendorLegitimateInterests vendor consent is " + vendorlegitimateInterests )

    }


    /**
     * Clears the SDK's stored consent state, so the next update starts again from UNKNOWN.
     */
    fun resetConsent() {
        consentInformation.reset()
    }

    /**
     * The status read here is what the SDK held before this update request, such as the outcome of
     * a previous session. REQUIRED has no branch, so prefs.consentStatus keeps its old value in
     * that case.
     */
    fun initConsentCheck() {
        val parameters = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentStatus = consentInformation.consentStatus

        Log.e(CONSENTSTUFF, " Consent Status is " + consentStatus)

            when (consentInformation.consentStatus) {
                ConsentInformation.ConsentStatus.UNKNOWN -> {
                    Log.e(CONSENTSTUFF, " Consent type is unknown " + consentStatus)
                    prefs.consentStatus = consentStatus
                }
                ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                    Log.e(CONSENTSTUFF, " Consent type is not required " + consentStatus)
                    prefs.consentStatus = consentStatus
                }
                ConsentInformation.ConsentStatus.OBTAINED -> {
                    Log.e(CONSENTSTUFF, " Consent type is obtained " + consentStatus)
                    prefs.consentStatus = consentStatus
                }
            }

                // Runs asynchronously. On success the form is loaded only if the SDK reports one;
                // a failure is only logged, and the status stored above stays as written.
                consentInformation.requestConsentInfoUpdate(mActivity, parameters,{
                    if (consentInformation.isConsentFormAvailable) {
                        loadForm()
                    }
                }, { error ->
                    Log.e(CONSENTSTUFF, " Consent info update error is " + error.message)
                })
            }
    /**
     * Shows the loaded form only when the status is REQUIRED. Each dismissal ends by calling
     * loadForm again, so the form reappears until the user's choice moves the status off REQUIRED;
     * after that the reload shows nothing.
     */
    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    it.show(mActivity,
                        ConsentForm.OnConsentFormDismissedListener { formError ->

                            if (AdsAreServing()) {
                                //prepare your Ads only after the user closes the UMP form
                                Log.e(CONSENTSTUFF, " Adserving is true after dialog closed")
                                // Ads are prepared only when the host is MainMenuActivity; the
                                // smart cast lets its methods be called directly on mActivity.
                                if (mActivity is MainMenuActivity) {
                                    Log.e(FileDirectories.MAINTAG, " Consent comes from MainActivity ")
                                    mActivity.prepareAdmobBanner()
                                    mActivity.prepareinterstitial()
                                }
                            } else {
                                Log.e(CONSENTSTUFF, " Ads are not serving")
                            }

                            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                Log.e(CONSENTSTUFF, "Consentstatus is obtained on load form")
                            }
                            Log.e(CONSENTSTUFF, " Consent form dissmissed callback")

                            // A fresh lookup that shadows the field, so consinfosaved reflects
                            // what the form just wrote.
                            val preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
                            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
                            Log.e(CONSENTSTUFF, "The saved IABTCF_PurposeConsents is " + consinfosaved)

                            loadForm()
                        })
                }
            }
        ) { error ->
            Log.e(FileDirectories.MAINTAG, "Form error is " + error.message)
        }
    }

    /**
     * UNKNOWN also gives false, so this is true only once the SDK has confirmed that consent is
     * needed.
     */
    fun isConsentRequired(): Boolean {
        return consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
    }

    // Any consent status other than not required counts as being in Europe
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    /**
     * Only refreshes the cached vendor and purpose consent strings when the status is not
     * NOT_REQUIRED; it changes nothing else and returns nothing.
     */
    fun CheckAdservingCustomDialog() {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }
    }

    /**
     * NOT_REQUIRED returns true at once. Otherwise the cached strings are refreshed and the result
     * is exactly canShowPersonalizedAds, so UNKNOWN with empty TCF strings returns false.
     */
    fun AdsAreServing(): Boolean {
        val consentstatus = consentInformation.getConsentStatus()
        if (consentstatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true
        }
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")

        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        when (consinfosaved) {
            "1" -> {
            }
            "11" -> {
            }
            "1011" -> {
            }
            "1000001011" -> {
            }
            "1100001011" -> {
            }
            "1111001001" -> {
            }
            "1111001011" -> {
            }
            "1111111011" -> {
            }
            "1111111111" -> {
            }
        }

        // This comparison only chooses which log line is written and does not affect the return
        // value.
        if (LegitimateInterests == "0100001011" ||
            LegitimateInterests == "0100111011" ||
            LegitimateInterests == "0100111111" ||
            LegitimateInterests == "0100001111"
        ) {
            Log.e(CONSENTSTUFF, " value legitim is true !!!")
        } else {
            Log.e(CONSENTSTUFF, " value legitim is false !!!")
        }


        if(canShowPersonalizedAds(mContext)) {
            Log.e(CONSENTSTUFF, " Can show pers. ads is true !!!")
            return true
        }else{
            Log.e(CONSENTSTUFF, " Can show pers. ads is false !!!")
            return false
        }

    }

    /**
     * Unlike loadForm, this shows the form for every status except NOT_REQUIRED, so a user can
     * reopen their choices. After dismissal it prepares ads for a MainMenuActivity without
     * consulting AdsAreServing, then calls loadForm, which shows the form again only if the status
     * is REQUIRED.
     */
    fun loadFormoptionsfromUserlink() {
        if(consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED){
            // Not required is true outside EEA.
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                    it.show(mActivity,
                        ConsentForm.OnConsentFormDismissedListener { formError ->
                            if(mActivity is MainMenuActivity) {
                                Log.e(
                                    MAINTAG,
                                    " Consent comes from MainActivity "
                                )
                                mActivity.prepareAdmobBanner()
                                mActivity.prepareinterstitial()
                            }

                            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                            }
                            Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")

                            loadForm()
                        })

            },
            UserMessagingPlatform.OnConsentFormLoadFailureListener { error ->
                    Log.e(FileDirectories.MAINTAG, "Form error is " + error.message)
                }
            )
        }
    }


    /**
     * Purpose 1 needs explicit consent plus vendor consent at the index named googleId, and
     * purposes 2, 7, 9 and 10 each need consent or legitimate interest. The strings are read
     * through the given context rather than from the cached fields.
     */
    fun canShowAds(context: Context): Boolean {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        // Missing keys become empty strings, which hasAttribute treats as no flag set, so an
        // absent TCF record makes this return false.
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Used as a 1-based index into both vendor strings, so a vendor flag counts only if its
        // string is at least this long.
        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = googleId)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = googleId)

        // Check for necessary purpose consents or legitimate interests
        val purposeConsentNeeded = arrayListOf(1)
        val purposeConsentOrLINeeded = arrayListOf(2, 7, 9, 10)

        return hasConsentFor(purposeConsentNeeded, purposeConsent, hasGoogleVendorConsent)
                && hasConsentOrLegitimateInterestFor(
            purposeConsentOrLINeeded,
            purposeConsent,
            purposeLI,
            hasGoogleVendorConsent,
            hasGoogleVendorLI
        )
    }

    /**
     * Same as canShowAds, except purposes 3 and 4 also need explicit consent. For example,
     * purposeConsent "1111111111" with a '1' at position 755 of the vendor consent string passes
     * both stages. Purpose consents "1011" pass the first stage but fail at purpose 2 unless the
     * legitimate-interest strings cover it.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = googleId)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = googleId)

        // Check for necessary purpose consents or legitimate interests
        val purposeConsentNeeded = arrayListOf(1, 3, 4)
        val purposeConsentOrLINeeded = arrayListOf(2, 7, 9, 10)

        return hasConsentFor(purposeConsentNeeded, purposeConsent, hasGoogleVendorConsent)
                && hasConsentOrLegitimateInterestFor(
            purposeConsentOrLINeeded,
            purposeConsent,
            purposeLI,
            hasGoogleVendorConsent,
            hasGoogleVendorLI
        )
    }


    /**
     * The index is 1-based: "1011" gives true for 1, 3 and 4 and false for 2, and gives false for
     * 5 because the length check rejects it before indexing. Null input is false, and empty input
     * is false for every positive index.
     */
    private fun hasAttribute(input: String?, index: Int): Boolean {
        return input != null && input.length >= index && input[index - 1] == '1'
    }

    /**
     * Stops at the first purpose whose flag is not '1' and logs it. Only when every purpose passes
     * does the vendor consent flag decide, so an empty list simply returns hasVendorConsent.
     */
    private fun hasConsentFor(
        list: List<Int>,
        purposeConsent: String,
        hasVendorConsent: Boolean
    ): Boolean {
        var i = 0
        while (i < list.size) {
            if (!hasAttribute(purposeConsent, list[i])) {
                Log.e(MAINTAG, "hasConsentFor: denied for purpose #" + list.get(i))
                return false
            }
            i++
        }
        return hasVendorConsent
    }

    /**
     * Each index passes if its legitimate-interest flag is set together with vendor LI, or its
     * consent flag is set together with vendor consent. The first failing index is logged and
     * returns false, and an empty list returns true. For example, index 2 with purposeConsent
     * "1011" fails on consent but passes if purposeLI has '1' at position 2 and hasVendorLI is
     * true.
     */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        for (i in indexes) {
            val consentAndLI =
                hasAttribute(purposeLI, i) && hasVendorLI
            val consent =
                hasAttribute(purposeConsent, i) && hasVendorConsent
            val ok = consentAndLI || consent
            if (!ok) {
                Log.e(MAINTAG, "hasConsentOrLegitimateInterestFor: denied for #$i")
                return false
            }
        }
        return true
    }

}
