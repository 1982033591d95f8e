package io.virtualapp.fake;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.User;

import app.api.PointsChangedEvent;
import app.api.LogoutEvent;
import app.api.UserManager;
import app.api.DialogHelper;
import app.api.Logger;
import app.api.StringHelper;
import org.greenrobot.eventbus.Subscribe;

public class UserDetailActivity extends BaseAppToolbarActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.resetPsw)
    View resetPsw;
    @BindView(R.id.tvHistoryPhone)
    TextView tvHistoryPhone;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.llBindWx)
    View llBindWx;
    @BindView(R.id.rlHistoryPhone)
    View rlHistoryPhone;

    private User user;

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.tab_mine);
        user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        tvPhone.setText(user.isWxUser() ? user.getInviteId() : user.getUserName());
        resetPsw.setVisibility(user.isWxUser() ? View.GONE : View.VISIBLE);
        llBindWx.setVisibility(user.isWxUser() ? View.GONE : View.VISIBLE);
        rlHistoryPhone.setVisibility(user.isWxUser() ? View.VISIBLE : View.GONE);
        tvPoints.setText(String.format(getString(R.string.point), user.getPoints() + ""));
        tvHistoryPhone.setText("无");
        if (StringHelper.isNotEmpty(user.getFatherId())) {
            tvHistoryPhone.setText(user.getFatherId());
        }
        MobclickAgent.onEvent(this, "USER_DETAIL");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @OnClick({R.id.btnLogout, R.id.resetPsw, R.id.resetPhone, R.id.rlBindDevice
            , R.id.llBindWx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBindWx:
                startActivity(new Intent(UserDetailActivity.this, BindWxActivity.class));
                MobclickAgent.onEvent(this, "USER_BIND_WX");
                break;
            case R.id.resetPsw:
                startActivity(new Intent(this, ResetPswActivity.class));
                MobclickAgent.onEvent(this, "USER_RESET_PASSWORD");
                break;
            case R.id.resetPhone:
                MobclickAgent.onEvent(this, "USER_RESET_PHONE");
                break;
            case R.id.rlBindDevice:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.btnLogout:
                DialogHelper.showDialog(this, R.string.tip, R.string.logout_sure, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserManager.getInstance().logout();
                        finish();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;


        }
    }

    @Subscribe
    public void onPointsChanged(final PointsChangedEvent event) {
        user = UserManager.getInstance().getUser();
        Logger.log("-getPoints---------" + user.getPoints());
        tvPoints.setText(String.format(getString(R.string.point), user.getPoints() + ""));
    }

    @Subscribe
    public void onLogoutFinished(final LogoutEvent event) {
        finish();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        finish();
    }
}
