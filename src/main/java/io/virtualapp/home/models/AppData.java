package io.virtualapp.home.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An app as the lists show it: package, label and icon.
 */
public class AppData {
    public String packageName;
    public String path;
    public CharSequence name;
    public Drawable icon;
    public boolean fastOpen;

    protected AppData() {
    }

    public AppData(Context context, ApplicationInfo info) {
        PackageManager pm = context.getPackageManager();
        this.packageName = info.packageName;
        this.path = info.sourceDir;
        this.name = info.loadLabel(pm);
        this.icon = info.loadIcon(pm);
    }

    public CharSequence getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppData && getClass() == o.getClass() && packageName.equals(((AppData) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
