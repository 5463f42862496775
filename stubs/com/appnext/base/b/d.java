/*
 * Stand-in for an ad SDK store that OperationService initialises, which no registry here serves.
 * Only init(Context): it keeps the application context.
 */
package com.appnext.base.b;

import android.content.Context;

public class d {
    static Context context;

    public static void init(Context context) {
        d.context = context.getApplicationContext();
    }
}
