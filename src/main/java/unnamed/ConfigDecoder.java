/*
 * Project class in place of the app's decoder of hidden strings: it decodes nothing and hands its input back
 * unchanged, so the settings given to the stand-ins (see README) are used as they are.
 */
package unnamed;

import android.content.Context;

public class ConfigDecoder {
    public static String decode(Context context, String value) {
        return value;
    }
}
