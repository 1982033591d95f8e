/*
 * Runs a membership purchase screen. It creates a paid order on the server, shows the returned
 * payment link as a QR code, and polls the order status until it is paid or a minute has passed.
 * setupViews reads the amount and membership type that start put in the intent, creates the order,
 * and stores outTradeNo and startTime. showLoading2 uses both to query the order and schedules
 * itself again through a two-second timer. timerDisposable and queryDisposable hold the live timer
 * and request, so showNeed64BitEngine can cancel them on stop, destroy, timeout or success.
 */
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

import io.reactivex.disposables.Disposable;
import app.api.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import app.api.Logger;
import io.reactivex.Observable;
import app.api.PointsChangedEvent;
import app.api.QrCodeUtils;
import io.reactivex.schedulers.Schedulers;
import app.api.ServerApi;
import okhttp3.ResponseBody;

public class AliQrcodePayActivity extends BaseAppToolbarActivity {
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    /**
     * Server order id. It stays null until an order reply with code 0 arrives. An empty value
     * stops both onRestart and showLoading2, and a reply without out_trade_no sets it to the empty
     * string.
     */
    private String outTradeNo;
    /**
     * Pending two-second retry timer, replaced after each unpaid or failed poll round.
     */
    private Disposable timerDisposable;
    /**
     * In-flight order-status request of the current poll round, kept so it can be cancelled when
     * the screen stops.
     */
    private Disposable queryDisposable;

    /**
     * Puts price into the "amount" extra as a float and vipType into "viptype"; setupViews reads
     * them back with defaults 0f and 0.
     */
    public static void start(Context context, float price, int vipType) {
        Intent intent = new Intent(context, AliQrcodePayActivity.class);
        intent.putExtra("amount", price);
        intent.putExtra("viptype", vipType);
        context.startActivity(intent);
    }

    /**
     * Wall-clock milliseconds at which the order was created; showLoading2 measures the one-minute
     * polling window from it.
     */
    private long startTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_qrcode_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.wxpay);
        showLoading();
        final float totalPrice = getIntent().getFloatExtra("amount", 0f);
        int vipType = getIntent().getIntExtra("viptype", 0);
        // For example, vipType 3 with amount 30.0 gives the month title followed by ": 30.0元",
        // since the float is concatenated in its default string form.
        tvDetail.setText(getVipTitle(vipType) + ": " + totalPrice + "元");

        // Shows a QR code of a fixed string resource, half the screen width wide, until the
        // server's payment code replaces it.
        Bitmap bitmap = QrCodeUtils.createQrBitmap(getString(R.string.offical_web), ScreenUtils.getScreenWidth() / 2);
        if (null != ivQrCode) {
            ivQrCode.setImageBitmap(bitmap);
        }

        // Creates the order on an I/O thread and handles the reply on the main thread, because the
        // callbacks touch views and show dialogs.
        ServerApi.getInstance()
                .createVipOrder("2", totalPrice, vipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        hideLoading();
                        String json = responseBody.string();

                        JSONObject jsonObject = new JSONObject(json);
                        int errorCode = jsonObject.optInt("code");

                        if (errorCode == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // If the reply has no qr_code, the code falls back to a website string
                            // resource.
                            String qrCode = data.optString("qr_code", getString(R.string.offical_web_url));
                            outTradeNo = data.optString("out_trade_no", "");
                            Bitmap qrBitmap = QrCodeUtils.createQrBitmap(qrCode, ScreenUtils.getScreenWidth() / 2);
                            if (null != ivQrCode) {
                                ivQrCode.setImageBitmap(qrBitmap);
                            }
                            // Polling starts only here, after startTime is set, so the one-minute
                            // limit counts from order creation.
                            startTime = System.currentTimeMillis();
                            showLoading2();
                        } else if (errorCode == ApiResult.NO_DATA) {
                            syncServerTime();
                        } else {
                            // Any other code is put into the error text; for example, code 5 shows
                            // as "5" in the formatted message.
                            showOrderError("" + errorCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // RxJava routes errors here, including an exception thrown while reading
                        // or parsing the body in the success consumer.
                        showOrderError(throwable.getMessage());
                    }
                });
    }

    /**
     * Shows the cannot-pay dialog and closes the screen when OK is pressed; it makes no network
     * call.
     */
    private void syncServerTime() {
        DialogHelper.showDialog(this, R.string.wx_cant_pay, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    /**
     * Codes 1 to 5, 45 and 7 to 10 have their own titles. Any other value, such as the default 0
     * or 6, gets the lifetime title.
     */
    private String getVipTitle(int vipType) {
        switch (vipType) {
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
            case 45:
                return getString(R.string.harf_year_vip);
            case 7:
                return getString(R.string.day_vip_pro);
            case 8:
                return getString(R.string.week_vip_pro);
            case 9:
                return getString(R.string.month_vip_pro);
            case 10:
                return getString(R.string.season_vip_pro);
            default:
                return getString(R.string.life_vip);
        }
    }

    /**
     * Formats the message into the order-error text and closes the screen once the user confirms.
     */
    private void showOrderError(String message) {
        DialogHelper.showDialog(this, String.format(getString(R.string.wx_order_error), message), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    /**
     * Runs when the user returns after the screen was stopped, for example after switching to the
     * payment app. onStop has already cancelled polling, so this asks the user and then checks the
     * order once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(outTradeNo))
            return;
        DialogHelper.showDialog(this, R.string.tip, R.string.payjs_confirm, R.string.complete_pay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showLoading();
                // Both results close the screen; only a paid order posts PointsChangedEvent on the
                // default bus.
                ServerApi.getInstance().queryOrder("2", outTradeNo).subscribe(new Consumer<ApiResult<User>>() {
                    @Override
                    public void accept(ApiResult<User> apiResult) throws Exception {
                        hideLoading();
                        if (apiResult.isSuccess()) {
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
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    /**
     * Launches the payment app by package name; if that app isn't installed,
     * getLaunchIntentForPackage returns null and the click does nothing.
     */
    @OnClick(R.id.btnScreenShot)
    public void onClick(View v) {
        if (v.getId() == R.id.btnScreenShot) {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Runs one poll round. Rounds stop when outTradeNo is empty, when more than 60000 ms have
     * passed, on success, or when pending work is cancelled.
     */
    private void showLoading2() {
        if (TextUtils.isEmpty(outTradeNo))
            return;
        Logger.logDuration((System.currentTimeMillis() - startTime));
        // stop polling one minute after the order was created
        if ((System.currentTimeMillis() - startTime) > 60 * 1000) {
            showNeed64BitEngine();
            return;
        }
        queryDisposable = ServerApi.getInstance()
                .queryOrder("2", outTradeNo)
                .subscribe(new Consumer<ApiResult<User>>() {
                    @Override
                    public void accept(ApiResult<User> apiResult) throws Exception {
                        if (apiResult.isSuccess()) {
                            EventBus.getDefault().post(new PointsChangedEvent());
                            DialogHelper.showDialog(AliQrcodePayActivity.this, R.string.pay_success, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                            // Records an analytics event tagged with the returned user's
                            // membership type, then cancels any remaining timer or query.
                            MobclickAgent.onEvent(AliQrcodePayActivity.this, "APP_PAY", apiResult.getData().getVipType() + "");
                            showNeed64BitEngine();
                        } else {
                            // Not paid yet: wait two seconds and run another round, which rechecks
                            // the one-minute limit first.
                            timerDisposable =
                                    Observable.timer(2, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    // query the order status again
                                                    showLoading2();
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
                                .subscribe(aLong -> showLoading2(), Throwable::printStackTrace);
                    }
                });
    }

    /**
     * Stopping the screen cancels polling, so no query runs in the background; onRestart takes
     * over when the user returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        showNeed64BitEngine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showNeed64BitEngine();
        timerDisposable = null;
        // References are dropped only after the cancel call above has disposed whatever was live.
        queryDisposable = null;
    }

    /**
     * Disposes the retry timer and the current query if they are still live; with nothing pending,
     * or when called again, it does nothing.
     */
    private void showNeed64BitEngine() {
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (null != queryDisposable && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
    }
}
