// Stands in for the virtual-space engine's logger.
package com.elrozo.virtual.helper.utils;

import android.util.Log;

public class VLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
