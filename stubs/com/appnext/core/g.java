/*
 * Stand-in for the ad SDK's error logger, which no registry here serves. Only c(Throwable), which
 * OperationService hands every failure to: it logs the throwable.
 */
package com.appnext.core;

import android.util.Log;

public class g {
    public static void c(Throwable t) {
        Log.e("appnext", "operation failed", t);
    }
}
