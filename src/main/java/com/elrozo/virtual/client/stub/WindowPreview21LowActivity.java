/*
 * Shows a splash screen while a virtual app starts. previewActivity launches it with a user id and
 * the target ActivityInfo, and onCreate fills in the app's label and icon, then styles the window
 * from the target theme's cached window and view attributes. A background thread cycles the
 * progress bar until onDestroy interrupts it. The screen closes when it stops being visible, when
 * a ClosePreviewEvent arrives on the default EventBus, or on back after five seconds, and an
 * intent without both extras finishes it at once.
 */
package com.elrozo.virtual.client.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrozo.virtual.R;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.event.ClosePreviewEvent;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.os.VEnvironment;
import com.elrozo.virtual.server.am.AttributeCache;

import app.api.PreviewDrawableHelper;
import app.api.ThemeAttrs;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WindowPreview21LowActivity extends Activity {
    /**
     * Written by the loading thread, which wraps it from 99 back to 1, and by onDestroy.
     */
    int progress = 0;
    private Thread loadingThread;
    /**
     * Set first in onCreate; onBackPressed measures its five-second lock from this moment.
     */
    private long startTime;
    private ProgressBar pbLoading;
    private TextView tvSkip;
    private ImageView ivLogo;
    private TextView tvName;
    private RelativeLayout mainContainer;

    public static void previewActivity(int userId, ActivityInfo info) {
        Context context = VirtualCore.get().getContext();
        Intent intent = new Intent(context, WindowPreview21LowActivity.class);
        intent.putExtra("_VA_|user_id", userId);
        intent.putExtra("_VA_|activity_info", info);
        // NEW_TASK lets a non-Activity context start the screen, and NO_ANIMATION pairs with
        // overridePendingTransition(0, 0) in onCreate so it appears without a transition; the
        // extra keys must match those read in onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_launch_app);
        mainContainer = findViewById(R.id.rlMainContainer);
        ivLogo = findViewById(R.id.ivLogo);
        tvName = findViewById(R.id.tvName);
        pbLoading = findViewById(R.id.pbLoading);
        // Started before the intent is checked, so even an early finish leaves the thread for
        // onDestroy to stop.
        startLoadingAnim();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        ActivityInfo info = intent.getParcelableExtra("_VA_|activity_info");
        int userId = intent.getIntExtra("_VA_|user_id", -1);
        // -1 is the default for a missing user id, so a missing extra of either kind ends the
        // screen.
        if (info == null || userId == -1) {
            finish();
        } else {
            PackageManager packageManager = VirtualCore.get().getContext().getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(info.packageName, 0);
                String applicationName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                tvName.setText(applicationName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package is not installed on the host, a fixed placeholder label is shown
                // instead.
                tvName.setText("正在启动");
            }
            try {
                // Host-installed packages give their icon directly; otherwise the icon is read
                // from the APK stored for the virtual package, and the launcher icon is the last
                // fallback.
                Drawable icon = getPackageManager().getApplicationIcon(info.packageName);
                ivLogo.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                //设置虚拟应用的logo
                Drawable drawable = getApkIcon(VEnvironment.getPackageResourcePath(info.packageName).getPath());
                if (drawable == null) {
                    ivLogo.setImageResource(R.mipmap.ic_launcher);
                } else {
                    ivLogo.setImageDrawable(drawable);
                }
            }
            int theme = info.theme;
            // 0 means the activity sets no theme of its own, so the application theme is used.
            if (theme == 0) {
                theme = info.applicationInfo.theme;
            }
            AttributeCache.Entry windowEntry = AttributeCache.instance()
                    .get(info.packageName, theme, ThemeAttrs.ThemeAttrKey.Window.get());
            if (windowEntry != null) {
                boolean windowFullscreen = windowEntry.array.getBoolean(ThemeAttrs.ThemeAttrKey.Window_windowFullscreen.get(), false);
                boolean windowIsTranslucent = windowEntry.array.getBoolean(ThemeAttrs.ThemeAttrKey.Window_windowIsTranslucent.get(), false);
                boolean windowDisablePreview = windowEntry.array.getBoolean(ThemeAttrs.ThemeAttrKey.Window_windowDisablePreview.get(), false);

                // Returning here keeps the default window background and skips the fullscreen
                // flag.
                if (windowDisablePreview) {
                    return;
                }
                if (windowFullscreen) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                Drawable drawable = null;
                try {
                    drawable = windowEntry.array.getDrawable(ThemeAttrs.ThemeAttrKey.Window_windowBackground.get());
                } catch (Throwable e) {
                }

                // Falls back to the theme's View background when the window background is absent
                // or fails to load.
                if (drawable == null) {
                    AttributeCache.Entry viewEntry = AttributeCache.instance()
                            .get(info.packageName, theme, ThemeAttrs.ThemeAttrKey.View.get());
                    if (viewEntry != null) {
                        try {
                            drawable = viewEntry.array.getDrawable(ThemeAttrs.ThemeAttrKey.View_background.get());
                        } catch (Throwable e) {
                        }
                    }

                }
                // With no usable drawable, an opaque theme gets a white window, and both opaque
                // and translucent themes dim what lies behind by 40%.
                if (drawable == null || isDrawableBroken(drawable)) {
                    if (!windowIsTranslucent) {
                        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    }
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.dimAmount = 0.4f;
                    getWindow().setAttributes(params);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    mainContainer.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    private void startLoadingAnim() {
        loadingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Advances one step every 8 ms, so a sweep from 1 to 99 takes about 0.8 s; the
                // wrap to 1 keeps the condition true until the thread is interrupted.
                while (progress < 100) {
                    try {
                        Thread.sleep(8);
                        pbLoading.setProgress(progress);
                        progress++;
                        if (progress > 99) {
                            progress = 1;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        loadingThread.start();
    }

    private boolean isDrawableBroken(Drawable drawable) {
        // Only drawables of the helper's type are checked, and only when its isProjected method
        // resolved; anything else counts as usable.
        if (PreviewDrawableHelper.TYPE.isInstance(drawable)
                && PreviewDrawableHelper.isProjected != null) {
            try {
                // The return value is ignored: only a throw marks the drawable as broken.
                PreviewDrawableHelper.isProjected.callWithException(drawable);
                return false;
            } catch (Throwable e) {
                VLog.e("WindowPreviewActivity", "Bad preview background!", e);
                return true;
            }
        }
        return false;
    }

    public Drawable getApkIcon(String apkPath) {
        Drawable icon = null;
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Pointing both source dirs at the archive lets loadIcon resolve resources from the
            // uninstalled APK.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                // An out-of-memory error while decoding is logged and yields null, which the
                // caller replaces with the launcher icon.
                icon = appInfo.loadIcon(packageManager);
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
            }
        }
        return icon;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for the first 5000 ms; pressed at 3 s nothing happens, pressed at 6 s
        // the screen closes.
        if (System.currentTimeMillis() - startTime > 5000) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing whenever the screen stops being visible, such as when another activity covers
        // it, keeps it out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt ends the loop, also when it comes between two sleeps; 101 makes the while
        // condition false as well.
        progress = 101;
        if (loadingThread != null && !loadingThread.isInterrupted()) {
            loadingThread.interrupt();
            loadingThread = null;
        }
        // Pairs with the register call in onCreate so the bus no longer delivers events to this
        // instance.
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, also removes the task that NEW_TASK created.
            finishAndRemoveTask();
        }
    }

    @Subscribe
    public void onEvent(ClosePreviewEvent closePreviewEvent) {
        // Every registered preview closes when a ClosePreviewEvent is posted to the default bus.
        finish();
    }
}
