// Stand-in for the UMP consent SDK (com.google.android.ump), which is not served: a consent form
// that, when shown, records consent as obtained and is dismissed at once. It writes no IABTCF
// strings.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        // formError is null: the stand-in form never fails.
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        consentInformation.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        onDismissed.onConsentFormDismissed(null);
    }
}
