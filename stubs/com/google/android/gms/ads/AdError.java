/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls. Loads show nothing real; they
 * succeed for a well-formed ad unit id ("ca-app-pub-...") and fail with an error for any other, and a shown ad reports
 * shown, then dismissed, so the app's callbacks run. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
