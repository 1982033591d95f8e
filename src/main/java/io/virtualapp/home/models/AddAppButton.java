package io.virtualapp.home.models;

import android.content.Context;

import com.tencent.gwgo.location.R;

/**
 * The launcher's last item: opens the device app list to add an app.
 */
public class AddAppButton extends AppData {

    public AddAppButton(Context context) {
        this.packageName = "";
        this.name = context.getString(R.string.add_app);
        this.icon = context.getResources().getDrawable(R.drawable.ic_add);
    }
}
