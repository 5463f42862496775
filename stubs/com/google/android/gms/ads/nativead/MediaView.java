/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls. Loads show nothing real; they
 * succeed for a well-formed ad unit id ("ca-app-pub-...") and fail with an error for any other, and a shown ad reports
 * shown, then dismissed, so the app's callbacks run. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
    }
}
