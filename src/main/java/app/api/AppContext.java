package app.api;

import android.content.Context;

/**
 * Holds the application context, set once by the Application class at start.
 */
public class AppContext {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
