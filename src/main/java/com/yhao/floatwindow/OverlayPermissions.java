/*
 * Reports whether the app may draw overlay windows, using a different check depending on the
 * platform level. On Android 6.0 and later it asks Settings.canDrawOverlays. On earlier releases
 * it queries the app-op through a reflective AppOpsManager.checkOp call. checkOverlayPermission
 * alone treats Android 8.0 specially: it adds a zero-size overlay view and removes it again at
 * once. The reflective check and the trial-window check both swallow exceptions and return false.
 */
package com.yhao.floatwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

class OverlayPermissions {
    static boolean isOverlayPermitted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return checkAppOpsPermission(context);
        }
    }

    /**
     * Same as isOverlayPermitted, except that on exactly API 26 the answer comes from the
     * trial-window test instead of canDrawOverlays; API 27 and later still use canDrawOverlays.
     */
    static boolean checkOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return checkWindowOverlayPermission(context);
        }else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return checkAppOpsPermission(context);
        }
    }

    static boolean checkAppOpsPermission(Context context) {
        boolean result = false;
        try{
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp is looked up by reflection with the signature (int op, int uid, String
            // package); any lookup, invoke or cast failure is caught and leaves result false.
            Method checkOP = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // 24 is the app-op code for drawing over other apps
            int mode = (Integer)checkOP.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts; every other mode yields false.
            result = mode == AppOpsManager.MODE_ALLOWED;
        }catch (Exception e){
        }
        return result;
    }
    /**
     * Tests the permission by using it: adding a window of an overlay type throws when the app
     * lacks the right, so an add followed by a removal with no exception means the permission is
     * granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean checkWindowOverlayPermission(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return false;
            }
            View viewOverlay = new View(context);
            WindowManager.LayoutParams lp = null;
            // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on, and older releases use
            // TYPE_SYSTEM_ALERT; zero size plus not-focusable and not-touchable flags keep the
            // probe window invisible and out of input handling.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lp = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
            } else {
                lp = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
            }
            viewOverlay.setLayoutParams(lp);
            windowManager.addView(viewOverlay, lp);
            // Removed at once so the probe leaves no window behind.
            windowManager.removeView(viewOverlay);
            //noException mean has permission
            return true;
        } catch (Exception e) {
            //exception means doesn't has permission
            LogUtil.log("hasPermissionForO e:" + e.toString());
            return false;
        }
    }
}
