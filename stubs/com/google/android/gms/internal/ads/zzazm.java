/* Stand-in for an ad request's details in the Google Mobile Ads internals (an ad service, not rebuilt): a type
 * only, as the app's listener interface names it. */
package com.google.android.gms.internal.ads;

public class zzazm {
}
