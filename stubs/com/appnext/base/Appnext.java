/* Stand-in for the Appnext ad SDK (an ad service, not rebuilt): only the members the app calls. An interstitial loads for
 * a well-formed placement id (a UUID) and fails otherwise; shown, it reports opened, then closed, so the app's callbacks run. */
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
