// Stand-in for the UMP consent SDK (com.google.android.ump), which is not served: the error a
// consent request or form reports.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
