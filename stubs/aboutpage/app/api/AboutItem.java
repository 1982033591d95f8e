// Stands in for the about-page library's element (one row of the about page); the served library needs AndroidX.
package app.api;

import android.view.View;

public class AboutItem {
    private String title;
    private String value;
    private Integer icon;
    private int iconTint;
    private Integer gravity;
    private View.OnClickListener onClickListener;

    public AboutItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public AboutItem setValue(String value) {
        this.value = value;
        return this;
    }

    public AboutItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public AboutItem setIconTint(int iconTint) {
        this.iconTint = iconTint;
        return this;
    }

    public AboutItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AboutItem setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    String getTitle() {
        return title;
    }

    Integer getIcon() {
        return icon;
    }

    int getIconTint() {
        return iconTint;
    }

    Integer getGravity() {
        return gravity;
    }

    View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
