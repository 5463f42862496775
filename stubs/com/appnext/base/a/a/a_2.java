/*
 * Stand-in for an ad SDK store that OperationService initialises, which no registry here serves
 * (class a_2 in package com.appnext.base.a.a, as OperationService names it). Only g(Context): it
 * keeps the application context.
 */
package com.appnext.base.a.a;

import android.content.Context;

public class a_2 {
    static Context context;

    public static void g(Context context) {
        a_2.context = context.getApplicationContext();
    }
}
