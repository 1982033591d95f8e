package io.virtualapp.home.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * An app installed again in another space (user) of the virtual space.
 */
public class MultiSpaceAppData extends AppData {
    public int spaceIndex;

    public MultiSpaceAppData(Context context, ApplicationInfo info, int spaceIndex) {
        super(context, info);
        this.spaceIndex = spaceIndex;
    }
}
