// Stand-in for the UMP consent SDK (com.google.android.ump), which is not served: the
// parameters of a consent info update; the stand-in service ignores the under-age tag.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
