package io.virtualapp.fake;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.gwgo.location.R;

import io.reactivex.Observable;
import io.virtualapp.fake.modules.ApiResult;

import app.api.ServerApi;

/**
 * Redeems a VIP card number for membership time.
 */
public class VipCardinfoActivity extends InputCodeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_cardinfo;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("会员卡");
        setupForm(R.id.etCard, "卡号不能为空", "兑换成功");
        findViewById(R.id.tvCardHelp).setOnClickListener(v -> startActivity(new Intent(this, CardHelpActivity.class)));
    }

    @Override
    protected Observable<ApiResult<Object>> submit(String text) {
        return ServerApi.getInstance().postCard(text);
    }
}
