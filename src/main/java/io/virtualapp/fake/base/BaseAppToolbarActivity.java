package io.virtualapp.fake.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.gwgo.location.R;

/**
 * A screen with the app toolbar (app_toolbar): a back text on the left and a title.
 */
public abstract class BaseAppToolbarActivity extends BaseActivity {

    protected TextView leftImgText;
    private TextView toolbarTitle;

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        leftImgText = (TextView) findView(R.id.toolbar_left_img_text);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        leftImgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        toolbarTitle.setText(title);
    }

    protected void setToolbarTitle(int resId) {
        toolbarTitle.setText(resId);
    }

    protected void hideLeftTexts() {
        leftImgText.setVisibility(View.GONE);
    }
}
