package io.virtualapp.fake;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.gwgo.location.R;

import io.reactivex.functions.Consumer;
import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;

import app.api.ServerApi;
import app.api.UserManager;

/**
 * Redeems a VIP card number for membership time.
 */
public class VipCardinfoActivity extends BaseAppToolbarActivity {

    private EditText etCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_cardinfo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("会员卡");
        etCard = findViewById(R.id.etCard);
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String card = etCard.getText().toString().trim();
                if (TextUtils.isEmpty(card)) {
                    showShortToast("卡号不能为空");
                    return;
                }
                showLoading();
                ServerApi.getInstance().postCard(card).subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> result) throws Exception {
                        hideLoading();
                        if (result.isSuccess()) {
                            UserManager.getInstance().refreshUserInfo();
                            showShortToast("兑换成功");
                            finish();
                        } else {
                            showShortToast(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        throwable.printStackTrace();
                        showShortToastById(R.string.net_error);
                    }
                });
            }
        });
    }
}
