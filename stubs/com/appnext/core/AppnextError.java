// Stand-in for the Appnext SDK, which Maven can't serve.
package com.appnext.core;

/**
 * Why an ad failed, as a message.
 */
public class AppnextError {
    /** Reported for a load with no placement id. */
    public static final String NO_PLACEMENT_ID = "No placement id";

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
