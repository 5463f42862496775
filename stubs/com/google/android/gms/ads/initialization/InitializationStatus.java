/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls. Loads show nothing real; they
 * succeed for a well-formed ad unit id ("ca-app-pub-...") and fail with an error for any other, and a shown ad reports
 * shown, then dismissed, so the app's callbacks run. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
