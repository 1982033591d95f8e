package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A view shown in a window of its own above other apps, one per tag; OverlayPermissions decides whether it may. */
public class FloatWindow implements Application.ActivityLifecycleCallbacks {
    private static final Map<String, FloatWindow> windows = new HashMap<>();

    private final Builder builder;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private boolean added;
    private int startedActivities;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static void destroy(String tag) {
        FloatWindow window = windows.remove(tag);
        if (window == null) {
            return;
        }
        if (window.added) {
            window.windowManager.removeView(window.builder.view);
        }
        ((Application) window.builder.context).unregisterActivityLifecycleCallbacks(window);
        if (window.builder.viewStateListener != null) {
            window.builder.viewStateListener.onDismiss();
        }
    }

    private FloatWindow(Builder builder) {
        this.builder = builder;
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(builder.width, builder.height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = builder.x;
        params.y = builder.y;
        if (builder.moveType != 0) {
            builder.view.setOnTouchListener(new View.OnTouchListener() {
                private float lastX, lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE && added) {
                        params.x += (int) (event.getRawX() - lastX);
                        params.y += (int) (event.getRawY() - lastY);
                        windowManager.updateViewLayout(builder.view, params);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                }
            });
        }
        ((Application) builder.context).registerActivityLifecycleCallbacks(this);
    }

    public void show() {
        if (!added) {
            if (!OverlayPermissions.checkOverlayPermission(builder.context)) {
                if (builder.permissionListener != null) {
                    builder.permissionListener.onFail();
                }
                return;
            }
            windowManager.addView(builder.view, params);
            added = true;
            if (builder.permissionListener != null) {
                builder.permissionListener.onSuccess();
            }
        }
        builder.view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        builder.view.setVisibility(View.GONE);
    }

    // the filter: shown over the listed activities (or all but them), and over the desktop if set
    @Override
    public void onActivityResumed(Activity activity) {
        if (added) {
            builder.view.setVisibility(builder.filterShow == builder.filterActivities.contains(activity.getClass()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (added && startedActivities == 0) {
            builder.view.setVisibility(builder.desktopShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width, height, x, y, moveType;
        private boolean desktopShow, filterShow;
        private List<Class<?>> filterActivities = Arrays.asList();
        private String tag;
        private ViewStateListenerAdapter viewStateListener;
        private PermissionListener permissionListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setFilter(boolean show, Class<?>... activities) {
            this.filterShow = show;
            this.filterActivities = Arrays.asList(activities);
            return this;
        }

        public Builder setViewStateListener(ViewStateListenerAdapter listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        public void build() {
            windows.put(tag, new FloatWindow(this));
        }
    }
}
