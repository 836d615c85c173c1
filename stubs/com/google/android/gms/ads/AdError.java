// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: an ad error
// with its message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Message only; the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
