package app.api;

import android.text.TextUtils;

public class StringHelper {
    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}
