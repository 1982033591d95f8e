package io.virtualapp.fake;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrozo.virtual.fake.ScreenUtils;
import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.User;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.api.DialogHelper;
import app.api.Logger;
import app.api.PointsChangedEvent;
import app.api.QrCodeUtils;
import app.api.ServerApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

public class WxPayActivity extends BaseAppToolbarActivity {
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    private String orderNo;
    private Disposable timerDisposable, pollDisposable;
    private long payStartTime = 0l;

    public static void start(Context context, float amount, int vipType) {
        Intent intent = new Intent(context, WxPayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("viptype", vipType);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.wxpay);
        showLoading();
        float amount = getIntent().getFloatExtra("amount", 0);
        int vipType = getIntent().getIntExtra("viptype", 0);
        tvDetail.setText(getVipName(vipType) + ": " + amount + "元");
        ServerApi.getInstance().createVipOrder("1", amount, vipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        hideLoading();
                        String responseText = responseBody.string();
                        JSONObject jsonObject = new JSONObject(responseText);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String payUrl = data.optString("pay_url", getString(R.string.offical_web_url));
                            orderNo = data.optString("out_trade_no", "");
                            HttpUrl urlParser = HttpUrl.parse(payUrl);
                            if (urlParser != null) {
                                String price = urlParser.queryParameter("total_fee");
                                String detail = urlParser.queryParameter("body");
                                if (!TextUtils.isEmpty(price)) {
                                    float priceF = Float.parseFloat(price) / 100.0f;
                                    if (tvDetail != null) {
                                        tvDetail.setText(detail + ": " + priceF + "元");
                                    }
                                }
                            }
                            Bitmap qrCodeBitmap = QrCodeUtils.createQrBitmap(payUrl, ScreenUtils.getScreenWidth() / 2);
                            if (ivQrCode != null) {
                                ivQrCode.setImageBitmap(qrCodeBitmap);
                            }
                            payStartTime = System.currentTimeMillis();
                            pollPayStatus();
                        } else if (code == ApiResult.NO_DATA) {
                            showNeedPay();
                        } else {
                            showOrderError("" + code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showOrderError(throwable.getMessage());
                    }
                });
    }

    private void showNeedPay() {
        DialogHelper.showDialog(this, R.string.wx_cant_pay, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    private String getVipName(int type) {
        switch (type) {
            case 1:
                return getString(R.string.day_vip);
            case 2:
                return getString(R.string.week_vip);
            case 3:
                return getString(R.string.month_vip);
            case 4:
                return getString(R.string.season_vip);
            case 5:
                return getString(R.string.year_vip);
            case 6:
                return getString(R.string.life_vip);
            case 7:
                return getString(R.string.day_vip_pro);
            case 8:
                return getString(R.string.week_vip_pro);
            case 9:
                return getString(R.string.month_vip_pro);
            case 10:
                return getString(R.string.season_vip_pro);
            case 45:
                return getString(R.string.harf_year_vip);
            default:
                return getString(R.string.life_vip);
        }
    }

    private void showOrderError(String errorMessage) {
        DialogHelper.showDialog(this,
                String.format(getString(R.string.wx_order_error), errorMessage),
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        DialogHelper.showDialog(this, R.string.tip,
                R.string.payjs_confirm, R.string.complete_pay,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        ServerApi.getInstance().queryOrder("1", orderNo).subscribe(
                                new Consumer<ApiResult<User>>() {
                                    @Override
                                    public void accept(ApiResult<User> userApiResult) throws Exception {
                                        hideLoading();
                                        if (userApiResult.isSuccess()) {
                                            EventBus.getDefault().post(new PointsChangedEvent());
                                            showShortToastById(R.string.pay_success);
                                            finish();
                                        } else {
                                            showShortToastById(R.string.pay_failure);
                                            finish();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        showShortToastById(R.string.pay_failure);
                                        hideLoading();
                                        finish();
                                    }
                                });
                    }
                }, R.string.not_complete_pay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.btnScreenShot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScreenShot:
                ServerApi.getInstance().openWeChat(this);
                break;
        }
    }

    // Queries the order every two seconds, giving up one minute after the QR code was shown
    private void pollPayStatus() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        Logger.log(System.currentTimeMillis() - payStartTime);
        if (System.currentTimeMillis() - payStartTime > 60 * 1000) {
            stopPolling();
            return;
        }
        pollDisposable = ServerApi.getInstance().queryOrder("1", orderNo).subscribe(new Consumer<ApiResult<User>>() {
            @Override
            public void accept(ApiResult<User> userApiResult) throws Exception {
                if (userApiResult.isSuccess()) {
                    EventBus.getDefault().post(new PointsChangedEvent());
                    DialogHelper.showDialog(WxPayActivity.this, R.string.pay_success, R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    MobclickAgent.onEvent(WxPayActivity.this, "APP_PAY", userApiResult.getData().getVipType() + "");
                    stopPolling();
                } else {
                    timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    pollPayStatus();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // a failed query is tried again in the next round
                timerDisposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> pollPayStatus(), Throwable::printStackTrace);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPolling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPolling();
        timerDisposable = null;
        pollDisposable = null;
    }

    private void stopPolling() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }
}
