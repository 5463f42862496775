/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): the custom-event adapter, a type only, as the app
 * pairs it with its listener. */
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
