package app.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.InputStream;

import app.api.act;
import app.api.ud;
import app.api.xv;

/**
 * 程序图标模型加载器。
 */
@SuppressWarnings("unused")
public class PackageModelLoader implements xv<String, InputStream> {

    public static final String PREFIX_PACKAGE_NAME = "data:packageName/";
    public static final String PREFIX_PACKAGE_FILE_PATH = "data:packageFilePath/";
    private Context context;

    public PackageModelLoader(Context context) {
        this.context = context;
    }

    @Override
    @Nullable
    public xv.a<InputStream> a(@NonNull String model, int width, int height, @NonNull ud options) {
        return new xv.a<>(new act(model), new PackageIconFetcher(context, model));
    }

    @Override
    public boolean a(@NonNull String model) {
        return model.startsWith(PREFIX_PACKAGE_NAME) || model.startsWith(PREFIX_PACKAGE_FILE_PATH);
    }

}
