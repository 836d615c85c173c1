/*
 * Decides whether ads may be served without showing any form, using the same UMP status and stored
 * TCF strings as CheckConsentJava.AdsAreServing. The constructor fetches the consent information
 * and the default preferences once. Each AdsAreServing call reads the strings again, so it
 * reflects choices saved since construction.
 */
package com.galvirio.wordsearchsim.constentstuff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFunctions {
    private Context mContext;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String CONSENTSTUFF = "Consentinfos";
    private String consinfosaved;
    private String LegitimateInterests;
    private String vendorconsent;


    public ConsentFunctions(Context context) {
        mContext = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }
    /**
     * NOT_REQUIRED returns true at once. Otherwise vendor 755's bit must be set and the purpose
     * and legitimate-interest strings must both match exactly.
     */
    public Boolean AdsAreServing() {
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) return true;
        // Google's vendor id is 755: its bit in the vendor string must be set.
        Boolean googleallowed = vendorconsent.length() >= 755 && vendorconsent.charAt(754) == '1';
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");
        // Only known purpose-consent strings with vendor consent and a matching legitimate-interest string allow ads
        switch (consinfosaved) {
            // Unlike CheckConsentJava.AdsAreServing, a purpose string of just "1" is not listed
            // here, so it gives false.
            case "11":
            case "1011":
            case "1000001011":
            case "1100001011":
            case "1111001011":
            case "1111001001":
            case "1111111011":
            case "1111111111": {
                if (!googleallowed) return false;
                else {
                    // The | operator evaluates all three comparisons, but the result is the same
                    // as with ||.
                    if(LegitimateInterests.equals("0100111011") | LegitimateInterests.equals("0100001011") | LegitimateInterests.equals("0100111111")) {
                        return true;
                    }
                    else return false;
                }
            }
            // Any unlisted purpose string gives false, including the "0" read when the key is
            // absent.
            default:  return(false);
        }
    }
}
