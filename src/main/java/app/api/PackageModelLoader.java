package app.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 程序图标模型加载器。
 */
@SuppressWarnings("unused")
public class PackageModelLoader implements ModelLoader<String, InputStream> {

    /**
     * Models must start with one of these prefixes; the rest is a package name or an APK path.
     */
    public static final String PREFIX_PACKAGE_NAME = "data:packageName/";
    public static final String PREFIX_PACKAGE_FILE_PATH = "data:packageFilePath/";
    private Context context;

    public PackageModelLoader(Context context) {
        this.context = context;
    }

    /**
     * width and height are unused; the icon is produced at its own size and Glide scales it
     * afterwards.
     */
    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        // The full prefixed string is the cache key, so one app loaded by name and by file path
        // gets two cache entries.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new PackageIconFetcher(context, model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Only prefixed strings reach this loader; other strings fall through to Glide's default
        // loaders.
        return model.startsWith(PREFIX_PACKAGE_NAME) || model.startsWith(PREFIX_PACKAGE_FILE_PATH);
    }

}
