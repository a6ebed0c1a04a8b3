/*
 * Converts the width and height from the resources' display metrics into density-independent units
 * by dividing pixels by density; for example, 1080 pixels at density 3.0 gives 360.
 */
package com.elvevo.store;

import android.content.Context;
import android.util.DisplayMetrics;

public class UiUtil {

    /**
     * The display's width in dp (pixels / density).
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    /**
     * The display's height in dp (pixels / density).
     */
    public static float getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
