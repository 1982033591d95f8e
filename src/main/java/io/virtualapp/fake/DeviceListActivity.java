package io.virtualapp.fake;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.gwgo.location.R;

import io.reactivex.functions.Consumer;
import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;

import org.greenrobot.eventbus.Subscribe;

import app.api.PointsChangedEvent;
import app.api.ServerApi;
import app.api.UserManager;

/**
 * Lists the devices bound to the account and binds this one.
 */
public class DeviceListActivity extends BaseAppToolbarActivity {

    private TextView tvDevices;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("绑定设备");
        tvDevices = findViewById(R.id.tvDevices);
        showDevices();
        findViewById(R.id.btnBindDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                ServerApi.getInstance().bindDevice().subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> result) throws Exception {
                        hideLoading();
                        if (result.isSuccess()) {
                            UserManager.getInstance().refreshUserInfo();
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

    private void showDevices() {
        String imeis = UserManager.getInstance().getUser().getImeis();
        tvDevices.setText(TextUtils.isEmpty(imeis) ? "无" : imeis.replace(",", "\n"));
    }

    @Subscribe
    public void onPointsChanged(PointsChangedEvent event) {
        showDevices();
    }
}
