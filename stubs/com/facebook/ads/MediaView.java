/* Stand-in for Meta Audience Network (an ad service, not rebuilt): only the members the app calls. Loads show nothing
 * real; they succeed for a well-formed placement id ("<digits>_<digits>") and fail with an error for any other, and a
 * shown interstitial reports displayed, then dismissed, so the app's listeners run. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
