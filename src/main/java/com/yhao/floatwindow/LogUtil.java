package com.yhao.floatwindow;

import android.util.Log;

class LogUtil {
    static void log(String msg) {
        Log.d("FloatWindow", msg);
    }
}
