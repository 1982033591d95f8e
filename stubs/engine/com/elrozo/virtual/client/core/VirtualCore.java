// Stands in for the virtual-space engine's core: the host's context and package, the engine's
// settings, and the apps installed in the virtual space for each user.
package com.elrozo.virtual.client.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.elrozo.virtual.client.event.ClosePreviewEvent;
import com.elrozo.virtual.client.hook.proxies.appops.SmtOpsManagerStub;
import com.elrozo.virtual.client.hook.proxies.permission.PermissionManagerStub;
import com.elrozo.virtual.remote.InstalledAppInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.FieldRef;

public final class VirtualCore {
    private static final VirtualCore INSTANCE = new VirtualCore();
    // The 64-bit engine is the host's companion package, named with this suffix.
    private static final String ENGINE_64_SUFFIX = ".arm64";
    private static final FieldRef<String> primaryCpuAbi = FieldRef.of(ApplicationInfo.class, "primaryCpuAbi");
    private static SettingConfig config = new SettingConfig();
    private Context context;

    public static VirtualCore get() {
        return INSTANCE;
    }

    public static SettingConfig getConfig() {
        return config;
    }

    /** Called once by the app's Application: keeps the context and injects the engine's hooks. */
    public void startup(Context context, SettingConfig config) {
        this.context = context;
        VirtualCore.config = config;
        new SmtOpsManagerStub().inject();
        new PermissionManagerStub().inject();
    }

    public Context getContext() {
        return context;
    }

    public String getHostPkg() {
        String pkg = context.getPackageName();
        return is64BitEngine() ? pkg.substring(0, pkg.length() - ENGINE_64_SUFFIX.length()) : pkg;
    }

    /** The Android user this process runs as (uid / PER_USER_RANGE). */
    public int myUserId() {
        return Process.myUid() / 100000;
    }

    public boolean is64BitEngine() {
        return context.getPackageName().endsWith(ENGINE_64_SUFFIX);
    }

    public String get64BitEnginePackageName() {
        return getHostPkg() + ENGINE_64_SUFFIX;
    }

    public boolean is64BitEngineInstalled() {
        try {
            context.getPackageManager().getApplicationInfo(get64BitEnginePackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the app's native code is built for a 64-bit ABI. */
    public boolean isRun64BitProcess(String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            String abi = primaryCpuAbi == null ? null : primaryCpuAbi.get(info);
            return abi != null && abi.contains("64");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Adds an app of the device to the user's virtual space; false when the device does not have it. */
    public boolean installPackageAsUser(int userId, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Set<String> packages = installedPackages(userId);
        packages.add(packageName);
        apps().edit().putStringSet("user_" + userId, packages).apply();
        return true;
    }

    public boolean uninstallPackageAsUser(String packageName, int userId) {
        Set<String> packages = installedPackages(userId);
        boolean removed = packages.remove(packageName);
        apps().edit().putStringSet("user_" + userId, packages).apply();
        return removed;
    }

    public List<InstalledAppInfo> getInstalledAppsAsUser(int userId) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (String packageName : installedPackages(userId)) {
            InstalledAppInfo info = getInstalledAppInfo(packageName, userId);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** Null when the app is not installed for the user, or has left the device since. */
    public InstalledAppInfo getInstalledAppInfo(String packageName, int userId) {
        if (!installedPackages(userId).contains(packageName)) {
            return null;
        }
        try {
            return new InstalledAppInfo(context.getPackageManager().getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** No app process runs in the stand-in: killing them ends a launch that is still showing its preview. */
    public void killAllApps() {
        EventBus.getDefault().post(new ClosePreviewEvent());
    }

    private SharedPreferences apps() {
        return context.getSharedPreferences("virtual_apps", Context.MODE_PRIVATE);
    }

    private Set<String> installedPackages(int userId) {
        return new HashSet<>(apps().getStringSet("user_" + userId, new HashSet<String>()));
    }

    /** The engine's settings; the app may pass its own to startup. */
    public static class SettingConfig {
        public boolean isEnableIORedirect() {
            return true;
        }
    }
}
