package app.api;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.InputStream;

import app.api.xv;
import app.api.xw;
import app.api.xz;

/**
 * 程序图标模型生成器。
 */
@SuppressWarnings("unused")
public class PackageModelLoaderFactory implements xw<String, InputStream> {

    private Context context;

    public PackageModelLoaderFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public xv<String, InputStream> a(@NonNull xz multiFactory) {
        return new PackageModelLoader(context);
    }

    @Override
    public void a() {
        // Do nothing.
    }
}
