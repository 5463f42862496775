package unnamed;

import android.content.Context;

/**
 * The app's decoder for the hidden configuration strings. It decodes nothing: it hands its input back unchanged.
 */
public class ConfigDecoder {
    public static String decode(Context context, String value) {
        return value;
    }
}
