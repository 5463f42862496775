/* Stand-in for FirebaseUI Auth's sign-in result (a sign-in service, not rebuilt): only the members the app calls, and
 * from/toIntent, through which a test makes the error result the sign-in screen would return (see AuthUI). */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private static final String EXTRA_ERROR_CODE = "extra_idp_response_error_code";
    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            return null;
        }
        int code = resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR);
        return new IdpResponse(new FirebaseUiException(code));
    }

    public static IdpResponse from(FirebaseUiException error) {
        return new IdpResponse(error);
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_ERROR_CODE, error.getErrorCode());
    }

    public FirebaseUiException getError() {
        return error;
    }
}
