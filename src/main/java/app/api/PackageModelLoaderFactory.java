package app.api;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * 程序图标模型生成器。
 */
@SuppressWarnings("unused")
public class PackageModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {

    private Context context;

    public PackageModelLoaderFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns a new loader on each call; loaders keep only the context.
     */
    @NonNull
    @Override
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new PackageModelLoader(context);
    }

    /**
     * Loaders hold no resources, so there is nothing to release.
     */
    @Override
    public void teardown() {
        // Do nothing.
    }
}
