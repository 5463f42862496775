/* Stand-in for Meta Audience Network (an ad service, not rebuilt): only the members the app calls. Loads show nothing
 * real; they succeed for a well-formed placement id ("<digits>_<digits>") and fail with an error for any other, and a
 * shown interstitial reports displayed, then dismissed, so the app's listeners run. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        register(view, clickableViews);
    }
}
