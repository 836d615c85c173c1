/*
 * Runs the Google User Messaging Platform consent flow for one Activity and decides from the
 * stored IAB TCF strings whether ads may be served. initConsentCheck requests an asynchronous
 * consent-info update, and on success loadForm loads a form and shows it while the status is
 * REQUIRED. loadFormoptionsfromUserlink reopens the form on demand. After either form is
 * dismissed, AdsAreServing re-reads the strings from default SharedPreferences, and if it passes,
 * the Activity's banner and interstitial are prepared. The consent information, the preferences
 * and the cached strings are shared fields that each method refreshes before it uses them.
 */
package com.galvirio.wordsearchsim.constentstuff;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.galvirio.wordsearchsim.presentation.ui.activity.MainMenuActivity;

public class CheckConsentJava {
    /**
     * Must be a MainMenuActivity, because both dismissal handlers cast it to call
     * prepareAdmobBanner and prepareinterstitial.
     */
    private Activity mActivity;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private String CONSENTSTUFF ="Consentstuff";
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * These hold cached copies of the stored TCF strings. The methods overwrite them with fresh
     * reads, so after construction they hold whatever the last call read.
     */
    private String consinfosaved;
    private String LegitimateInterests;
    private String vendorconsent;


    /**
     * Takes a snapshot of the stored consent strings, for the log. AdsAreServing reads them again.
     */
    public CheckConsentJava(Activity activity) {
        mActivity = activity;
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity);
        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        editor = preferences.edit();
        // An absent purpose string reads as "0", which is not among the cases AdsAreServing
        // accepts.
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", "");
        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is "+consinfosaved);
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is "+LegitimateInterests);
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is "+vendorconsent);
        Log.e(CONSENTSTUFF, " IABTCF_VendorLegitimateInterests vendor consent is "+vendorLegitimateInterests);
    }
    /**
     * This is the entry point of the flow. The switch only logs the status held before the update
     * below, and REQUIRED logs nothing; the decision to show a form is made in the callbacks.
     */
    public void initConsentCheck() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        int consinfo = consentInformation.getConsentStatus();
        Log.e(CONSENTSTUFF, " Consent Status is "+consinfo);
        switch (consinfo){
            case ConsentInformation.ConsentStatus.UNKNOWN: Log.e(CONSENTSTUFF, " Consent type is unknown and cons nr is "+consinfo);
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED: Log.e(CONSENTSTUFF, " Consent type is not required "+consinfo);
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                Log.e(CONSENTSTUFF, " Consent type is obtained and cons nr is "+consinfo);
                break;
            default:
                break;
        }
        // The update runs asynchronously. A form is loaded only from the success callback, and
        // only if one is available. A failure is logged; no form is shown then.
        consentInformation.requestConsentInfoUpdate(
                mActivity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.e(CONSENTSTUFF, " Consent info update error is " + formError.getMessage());
                    }
                });
    }
    /**
     * Shows the loaded form only while the status is REQUIRED. Each dismissal calls loadForm
     * again, so the form keeps coming back until the status changes, and a load under any other
     * status ends the loop without showing anything.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                mActivity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    mActivity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {

                                            // The check runs after dismissal so that the choices
                                            // just made in the form are the ones read.
                                            if(AdsAreServing()){
                                                ((MainMenuActivity) mActivity).prepareAdmobBanner();
                                                ((MainMenuActivity) mActivity).prepareinterstitial();
                                            }
                                            if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                Log.e("WordSearchHidden", "Consentstatus is obtained ");

                                            }
                                            Log.e(CONSENTSTUFF, " Consent form dissmissed callback");
                                            // This local shadows the field of the same name; the
                                            // purpose string is read again here only for the log
                                            // line.
                                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                                            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");
                                            Log.e(CONSENTSTUFF, "The saved IABTCF_PurposeConsents is "+consinfosaved);
                                            // Loads again rather than returning: if the status is
                                            // still REQUIRED, the form is shown once more.
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // A load failure ends the flow here: no form is shown, and this class does
                        // not prepare ads.
                        Log.e(CONSENTSTUFF, " Form error is " + formError.getMessage());
                    }
                }
        );
    }
    /**
     * Any status other than NOT_REQUIRED counts as true, including UNKNOWN before an update has
     * finished.
     */
    public Boolean IsUserinEurope(){
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) return false;
        else return true;
    }
    /**
     * Only refreshes the two cached strings, and skips even that when consent is not required; it
     * returns nothing and shows no dialog.
     */
    public void CheckAdservingCustomDialog(){
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) return;
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");
    }
    /**
     * NOT_REQUIRED returns true before any string is examined. Otherwise the vendor bit must be
     * set and the purpose and legitimate-interest strings must both match exactly.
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
            // This copy also accepts the single purpose string "1", which
            // ConsentFunctions.AdsAreServing rejects. For example, "1111111111" with the vendor
            // bit set and legitimate interests "0100111011" gives true, but the same with
            // "0100000000" gives false.
            case "1":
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
                    // The non-short-circuit | evaluates all three equals calls, but the result
                    // matches ||: true when the string equals any one of them.
                    if(LegitimateInterests.equals("0100111011") | LegitimateInterests.equals("0100001011") | LegitimateInterests.equals("0100111111")) {
                        return true;
                    }
                    else return false;
                }
            }
            default:  {
                return false;
            }
        }
    }
    /**
     * Unlike loadForm, this shows the form whatever the status is, except NOT_REQUIRED, so a user
     * whose consent is OBTAINED can change it.
     */
    public void loadFormoptionsfromUserlink() {
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) return;
        UserMessagingPlatform.loadConsentForm(
                mActivity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        consentForm.show(
                                mActivity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        if(AdsAreServing()){
                                            ((MainMenuActivity) mActivity).prepareAdmobBanner();
                                            ((MainMenuActivity) mActivity).prepareinterstitial();
                                        }
                                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
                                            Log.e("WordSearchHidden", "Consentstatus is obtained ");
                                        }
                                        Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback");
                                        // Hands over to loadForm, which shows the form again only
                                        // if the status is now REQUIRED.
                                        loadForm();
                                    }
                                });
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.e(CONSENTSTUFF, " Form error is " + formError.getMessage());
                    }
                }
        );
    }
}
