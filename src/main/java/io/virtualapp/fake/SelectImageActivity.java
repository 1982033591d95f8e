package io.virtualapp.fake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import java.io.File;
import java.io.IOException;

import app.api.FileUtils;
import app.api.PrefsStore;
import app.api.UriUtils;

/**
 * @desc 选择图片
 */

public class SelectImageActivity extends BaseAppToolbarActivity {

    private static final int REQUEST_CODE_PICK_IMAGE = 10001;

    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.btnStart)
    TextView btnStart;
    @BindView(R.id.btnStop)
    TextView btnStop;

    private String imagePath;
    private String outFilePath;
    private String currentPkg;
    private int currentUserId;
    /**
     * Longest side, in pixels, above which loadImage downsamples.
     */
    private int maxImageSize = 769;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.fake_camera);
        // OUT_FILE_PATH is where Save copies the chosen image. CURRENT_PKG scopes the remembered
        // choice.
        outFilePath = getIntent().getStringExtra("OUT_FILE_PATH");
        currentPkg = getIntent().getStringExtra("CURRENT_PKG");
        currentUserId = getIntent().getIntExtra("CURRENT_USERID", 0);
        // The last saved image for this package is shown again. A failed decode only logs.
        imagePath = PrefsStore.getInstance().getString("SELECT_IMAGE" + currentPkg);
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                loadImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ivPreview, R.id.btnStart, R.id.btnStop, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPreview: {
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("image/*");

                Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(fileIntent, getString(R.string.choose_image));
                // The chooser offers the gallery picker alongside generic content pickers.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{photoIntent});
                startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE);
            }
            break;
            case R.id.btnSave: {
                // Both a picked image and a destination are required before anything is stored or
                // copied.
                if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(outFilePath)) {
                    showShortToastById(R.string.select_image);
                    return;
                }
                // Remembered per package, so the next visit for the same package starts with this
                // image.
                PrefsStore.getInstance().putString("SELECT_IMAGE" + currentPkg, imagePath);
                FileUtils.copyFile(new File(imagePath), new File(outFilePath));
                // Returns the launching intent with RESULT_OK so the caller gets its own extras
                // back.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null) return;
            // Only URIs that resolve to a local File are accepted. Others leave the previous image
            // in place.
            File file = UriUtils.getFileFromUri(uri);
            if (file != null) {
                // The path is kept even if decoding below fails, so Save can still copy it.
                imagePath = file.getAbsolutePath();
                try {
                    loadImage(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadImage(String imagePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 通过inJustDecodeBounds=true，获取图片实际的宽高，而不是填充到内存中
        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000×3000 image gives halves 2000×1500. inSampleSize goes 1→2→4 and stops
        // once 500 and 375 are both within 769, so the preview decodes at about 1000×750. The
        // factor is always a power of two, and a decoded side may still be up to about twice 769.
        if (Math.max(height, width) > maxImageSize) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            // 计算压缩比例，如inSampleSize=4时，图片会压缩成原图的1/4
            while ((halfWidth / inSampleSize) > maxImageSize
                    || (halfHeight / inSampleSize) > maxImageSize) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, options);

        ivPreview.setImageBitmap(bm);
    }

    @Override
    protected void initData() {

    }
}
