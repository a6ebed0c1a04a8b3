/*
 * Replacement for the base library's UI helper, which no registry serves.
 */
package com.acpbase.common.util;

import android.content.Context;

import com.acpbase.common.config.AcpConfig;

public class UiTool {

    /**
     * The id of the resource of this type ("id", "layout", "style", ...) and name in the app's
     * package, or 0 where there is none.
     */
    public static int getResId(String type, String name) {
        Context context = AcpConfig.context;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
