/*
 * Replacement for the base library's configuration, which no registry serves: the caller hands
 * it the Context once, through init, before any dialog is built.
 */
package com.acpbase.common.config;

import android.content.Context;

public class AcpConfig {
    public static Context context;
    /** The screen's width in pixels. */
    public static int S_scrWidth;

    public static void init(Context context) {
        AcpConfig.context = context.getApplicationContext();
        S_scrWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
