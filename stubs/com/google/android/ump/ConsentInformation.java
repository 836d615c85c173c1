// Stand-in for the UMP consent SDK (com.google.android.ump), which is not served: a plain
// consent service. The status lives in the app's default SharedPreferences (one state per app);
// the region comes from the system property "ump.region" ("EEA" = consent required).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String KEY = "ump_consent_status";
    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return preferences.getInt(KEY, ConsentStatus.UNKNOWN);
    }

    void setConsentStatus(int status) {
        preferences.edit().putInt(KEY, status).apply();
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    // Answers on the main looper, as the service would for the region in "ump.region".
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        // Never calls onFailure and ignores the parameters; the SDK asks a server and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!"EEA".equals(System.getProperty("ump.region"))) {
                setConsentStatus(ConsentStatus.NOT_REQUIRED);
            } else if (getConsentStatus() != ConsentStatus.OBTAINED) {
                setConsentStatus(ConsentStatus.REQUIRED);
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public void reset() {
        setConsentStatus(ConsentStatus.UNKNOWN);
    }
}
