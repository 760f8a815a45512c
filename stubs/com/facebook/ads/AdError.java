// Stand-in for the Facebook Audience Network SDK, which Maven can't serve.
package com.facebook.ads;

public class AdError {
    /**
     * What this stand-in reports for a load without a placement id.
     */
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal Error");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
