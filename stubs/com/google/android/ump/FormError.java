// Stand-in for the consent SDK's error (no registry serves the SDK here).
package com.google.android.ump;

public class FormError {
    final int errorCode;
    final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /** Hears the end of a consent step: null when it went without error. */
    public interface Listener {
        void onResult(FormError formError);
    }
}
