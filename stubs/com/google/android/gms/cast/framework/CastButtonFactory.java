/* Stand-in for the Google Cast framework's CastButtonFactory (cast devices are not rebuilt): with no device discovery
 * there is no route selector to give the button, so it is left as it is. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
