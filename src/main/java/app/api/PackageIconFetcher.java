package app.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.elrozo.virtual.helper.utils.VLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * 程序图标加载器。
 */
@SuppressWarnings({"unused"})
public class PackageIconFetcher implements DataFetcher<InputStream> {

    // Tag for log output from this fetcher.
    private static final String TAG = "daz";

    private Context context;
    // Kept so that cleanup can close it once Glide is done.
    private InputStream stream;
    private String packageKey;

    public PackageIconFetcher(Context context, String packageKey) {
        // Uses the application context so the fetcher does not hold an Activity.
        this.context = context.getApplicationContext();
        this.packageKey = packageKey;
    }


    // Loading runs to completion in loadData, so there is nothing to cancel.
    @Override
    public void cancel() {
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            // loadDrawable returns null for an unknown prefix, an unparseable APK or a missing
            // icon, and that null is passed on to onDataReady.
            stream = loadDrawable();
        } catch (Exception e) {
            VLog.e(TAG, "Failed to load data from asset manager", e);
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(stream);
    }

    @Override
    public void cleanup() {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // Ignored
        }
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        // LOCAL makes the icon come from the device, not the network.
        return DataSource.LOCAL;
    }

    private InputStream loadDrawable(){
        Drawable appDrawable = null;
        try {
            PackageInfo pkgInfo = getPackageInfo();
            if (pkgInfo != null) {
                // loadIcon returns the default icon when the package has none.
                appDrawable = pkgInfo.applicationInfo.loadIcon(context.getPackageManager());
            }else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appDrawable == null) {
            return null;
        }
        return drawableToStream(appDrawable);
    }

    private PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        if(packageKey.startsWith(PackageModelLoader.PREFIX_PACKAGE_NAME)){
            // Flag 0 asks for only the base PackageInfo, which is enough for loadIcon.
            return context.getPackageManager().getPackageInfo(stripPrefix(PackageModelLoader.PREFIX_PACKAGE_NAME),0);
        }else if(packageKey.startsWith(PackageModelLoader.PREFIX_PACKAGE_FILE_PATH)){
            String apkPath = stripPrefix(PackageModelLoader.PREFIX_PACKAGE_FILE_PATH);
            // Returns null when the file is missing or is not a valid APK.
            PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkPath,0);
            if (pkgInfo != null) {
                // Archive info carries no file paths; loadIcon reads the icon from the APK through them.
                pkgInfo.applicationInfo.sourceDir = apkPath;
                pkgInfo.applicationInfo.publicSourceDir = apkPath;
            }
            return pkgInfo;
        }else{
            return null;
        }
    }



    private String stripPrefix(String prefix){
        return packageKey.replaceAll(prefix,"");
    }

    private InputStream drawableToStream(Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }


    private static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned without copying.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 没有固有尺寸的Drawable按1像素处理
        int width = drawable.getIntrinsicWidth();
        if (width <= 0) {
            width = 1;
        }
        int height = drawable.getIntrinsicHeight();
        if (height <= 0) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds fill the bitmap so the drawable scales to it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
