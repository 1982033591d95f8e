package app.api;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.tencent.gwgo.location.R;

import app.api.abk;
import app.api.sr;
import app.api.sx;
import app.api.vi;

/**
 * 加载App的图标。
 */
@SuppressWarnings({"unused"})
public class AppIconLoader {


    public static void loadByPackageName(Context context, String packageName, ImageView imageView,@DrawableRes int placeholderImgResId) {
        abk options = new abk()
                .m()
                .f(R.mipmap.ic_launcher)
                .h(R.mipmap.ic_launcher)
                .b(vi.b)
                .b(sx.HIGH);
        sr.c(context)
                .b(PackageModelLoader.PREFIX_PACKAGE_NAME + packageName)
                .a(options)
                .a(imageView);
    }

    public static void loadByPackageFilePath(Context context, String packageFilePath, ImageView imageView,@DrawableRes int placeholderImgResId) {
        abk options = new abk()
                .m()
                .f(R.mipmap.ic_launcher)
                .h(R.mipmap.ic_launcher)
                .b(vi.b)
                .b(sx.HIGH);
        sr.c(context)
                .b(PackageModelLoader.PREFIX_PACKAGE_FILE_PATH + packageFilePath)
                .a(options)
                .a(imageView);
    }
}
