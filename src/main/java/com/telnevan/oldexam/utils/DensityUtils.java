/*
 * Converts dp to whole pixels by the screen density.
 */
package com.telnevan.oldexam.utils;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DensityUtils {

    public static int dp2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 gives 4.5 + 0.5,
        // so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
