package com.library.light.func.lightmessenger.ads;

import android.content.Context;

/**
 * Converts between dp and pixels, rounding to the nearest pixel or dp.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        // At density 2.0, 10.3 dp gives 20.6, rounded to 21 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
