package app.api;

import android.content.Context;

import com.elrozo.virtual.helper.utils.VLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 自定义图片加载模块,
 *
 * 内存缓存降为计算值的1/2，并注册程序图标加载器
 **/
@GlideModule
public class AppImageModule extends AppGlideModule {

    /**
     * Only one AppGlideModule may exist per app; Glide's generated code runs this class.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 降低内存缓存大小到 1/2
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        // Example: if the calculator suggests 20 MB, the cache gets 10 MB.
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize() / 2));
        VLog.i("MyGlideModule","applyOptions");
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // prepend puts this loader before Glide's built-in String loaders, which would otherwise
        // treat "data:..." as a URI.
        registry.prepend(String.class, InputStream.class,new PackageModelLoaderFactory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turned off so that GlideModules declared in the manifest are not loaded alongside this
        // one.
        return false;
    }
}
