package io.virtualapp.fake;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.WxToken;

/**
 * Enters the game's WeChat token by hand; returns it to the radar as "WX_TOKEN".
 */
public class InputTokenActivity extends BaseAppToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_token;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.input_token);
        findViewById(R.id.tvTokenHelp).setOnClickListener(v -> startActivity(new Intent(this, TokenHelpActivity.class)));
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appid = ((EditText) findViewById(R.id.etAppid)).getText().toString().trim();
                String openid = ((EditText) findViewById(R.id.etOpenid)).getText().toString().trim();
                String token = ((EditText) findViewById(R.id.etToken)).getText().toString().trim();
                if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(openid) || TextUtils.isEmpty(token)) {
                    showShortToastById(R.string.no_wxtoken);
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("WX_TOKEN", new WxToken(appid, openid, token)));
                finish();
            }
        });
    }
}
