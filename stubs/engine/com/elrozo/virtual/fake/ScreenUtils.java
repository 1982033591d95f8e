// Stands in for the virtual-space engine's screen helper.
package com.elrozo.virtual.fake;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
