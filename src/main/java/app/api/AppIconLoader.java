package app.api;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 加载App的图标。
 */
@SuppressWarnings({"unused"})
public class AppIconLoader {


    // The prefixed string only routes to PackageModelLoader through the loader prepended in
    // AppImageModule. A null packageName becomes the text "null".
    public static void loadByPackageName(Context context, String packageName, ImageView imageView,@DrawableRes int placeholderImgResId) {
        // The disk cache is off, so icons are rebuilt from the PackageManager after memory
        // eviction. The placeholder also stands in on failure.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderImgResId)
                .error(placeholderImgResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH);
        // Glide.with ties the request to the lifecycle of context, so an Activity context cancels
        // it when the Activity stops.
        Glide.with(context)
                .load(PackageModelLoader.PREFIX_PACKAGE_NAME + packageName)
                .apply(options)
                .into(imageView);
    }

    // The path must point to a readable APK; otherwise the error placeholder is shown.
    public static void loadByPackageFilePath(Context context, String packageFilePath, ImageView imageView,@DrawableRes int placeholderImgResId) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderImgResId)
                .error(placeholderImgResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(PackageModelLoader.PREFIX_PACKAGE_FILE_PATH + packageFilePath)
                .apply(options)
                .into(imageView);
    }
}
