/*
 * Links the signed-in account to WeChat. Tapping the bind view sends an auth request through the
 * WeChat SDK, and the resulting code comes back as an AuthCodeEvent that onWxAuthEvent sends to
 * the server. registerWxApi must run before sendAuthRequest, because wxApi is null until then;
 * setupViews calls it first. A successful bind logs the user out and opens the login screen.
 */
package io.virtualapp.fake;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.tencent.gwgo.location.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;

import app.api.AuthCodeEvent;
import io.reactivex.functions.Consumer;
import app.api.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import common.LoginStateChangedEvent;
import app.api.ServerApi;
import org.greenrobot.eventbus.Subscribe;
import app.api.UserManager;

public class BindWxActivity extends BaseAppToolbarActivity {

    /**
     * Null until setupViews creates and registers it.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        registerWxApi();
        setTitle(R.string.bind_wx);
    }

    private void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req ();
        // Requests the user-info scope; the state string is sent as is and isn't checked again in
        // this class.
        req.scope = "snsapi_userinfo" ;
        req.state = "wechat_sdk_demo" ;
        wxApi.sendReq(req);
    }

    private void registerWxApi() {
        // The same app id from AppConfigKeys is used to create the API object and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigKeys.getWxAppId(), true);
        wxApi.registerApp(AppConfigKeys.getWxAppId());
    }

    /**
     * EventBus delivers AuthCodeEvent to this method only while the activity is registered with
     * the default bus.
     */
    @Subscribe
    public void onWxAuthEvent(final AuthCodeEvent event) {
        showLoading();
        ServerApi.getInstance()
                .bindWxCode(event.getCode())
                .subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> apiResult) throws Exception {
                        hideLoading();
                        if (apiResult.isSuccess()) {
                            DialogHelper.showDialog(BindWxActivity.this, R.string.bind_wx_success, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Clears the session before opening the login screen and
                                    // before posting LoginStateChangedEvent, so subscribers see
                                    // the logged-out state.
                                    UserManager.getInstance().logout();
                                    Intent intent = new Intent(BindWxActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    EventBus.getDefault().post(new LoginStateChangedEvent());
                                }
                            });
                        } else {
                            // When wxHasReg is true, a dialog with the wx_has_vip text and no
                            // button action appears; other failures show the server's message as a
                            // toast.
                            if (apiResult.wxHasReg()) {
                                DialogHelper.showDialog(BindWxActivity.this, R.string.wx_has_vip, R.string.ok, null);
                            } else {
                                showShortToast(apiResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Network errors show a generic message, and the exception is only
                        // printed.
                        showShortToastById(R.string.net_error);
                        throwable.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.tvBind)
    public void onClick(View v) {
        sendAuthRequest();
    }
}
