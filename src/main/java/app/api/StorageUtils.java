package app.api;

import android.os.Environment;

public class StorageUtils {

    public static String getDownloadDir() {
        return AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
