package io.virtualapp.fake;

import android.os.Bundle;
import android.view.View;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import app.api.ServerApi;

/**
 * Shows the members' QQ group and opens it in QQ.
 */
public class VipGroupActivity extends BaseAppToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_group;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("会员群");
        findViewById(R.id.btnJoinGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerApi.getInstance().openQqGroup(VipGroupActivity.this);
            }
        });
    }
}
