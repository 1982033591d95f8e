package app.api;

import android.content.Context;

import com.elrozo.virtual.helper.utils.VLog;

import java.io.InputStream;

import app.api.aas;
import app.api.sr;
import app.api.ss;
import app.api.sz;
import app.api.wx;
import app.api.xa;

/**
 * 自定义图片加载模块,
 *
 * 内存缓存降为计算值的1/2，并注册程序图标加载器
 **/
public class AppImageModule extends aas {

    @Override
    public void a(Context context, ss builder) {
        // 降低内存缓存大小到 1/2
        xa xaCal = new xa.a(context).a();
        builder.a(new wx(xaCal.a() / 2));
        VLog.i("MyGlideModule","applyOptions");
    }

    @Override
    public void a(Context context, sr glide, sz registry) {
        super.a(context, glide, registry);
        registry.b(String.class, InputStream.class,new PackageModelLoaderFactory(context));
    }

    @Override
    public boolean c() {
        return false;
    }
}
