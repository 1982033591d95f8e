// Stands in for the virtual-space engine's SDK level checks.
package com.elrozo.virtual.helper.compat;

import android.os.Build;

public class BuildCompat {
    /** Android 11 or later. */
    public static boolean isR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
