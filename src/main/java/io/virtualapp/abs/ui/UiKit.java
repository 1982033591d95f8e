package io.virtualapp.abs.ui;

import org.jdeferred.android.AndroidDeferredManager;

public class UiKit {

    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    /** Runs work in the background; its done callbacks run on the main thread. */
    public static AndroidDeferredManager defer() {
        return gDM;
    }
}
