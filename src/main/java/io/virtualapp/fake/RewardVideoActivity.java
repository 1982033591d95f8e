package io.virtualapp.fake;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.User;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.functions.Consumer;
import app.api.DateUtils;
import app.api.DialogHelper;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.api.PointsChangedEvent;
import app.api.PrefsStore;
import io.reactivex.schedulers.Schedulers;
import app.api.ServerApi;
import app.api.UserManager;

/**
 * Screen for trading the user's points under the exchange rule. Only one exchange per calendar day
 * is allowed on this device, tracked by the EXCHANGE_DAY preference.
 */
public class RewardVideoActivity extends BaseAppToolbarActivity {

    private static final int MAX_COUNT = 5;

    @BindView(R.id.rlShow)
    RelativeLayout rlShow;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.tvCharge)
    TextView tvCharge;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private boolean rewardGranted;
    private int exchangePoints;
    private User user;
    private long startTime;
    private boolean canShow = true;
    private boolean adReady;
    private boolean rewardReady;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_video;
    }

    @Override
    protected void setupViews(final Bundle savedInstanceState) {
        setTitle(R.string.earn_points);
        // Without a login the rest of setup is skipped, so user and exchangePoints keep their
        // defaults (null and 0) and the layout's own texts stay.
        if (!UserManager.getInstance().isLoggedIn()) {
            showShortToastById(R.string.login_first);
            return;
        }
        user = UserManager.getInstance().getUser();
        tvPoints.setText(user.getPoints() + "");
        // Falls back to 200 when the preference was never stored.
        exchangePoints = PrefsStore.getInstance().getInt("EXCHANGE_POINT", 200);
        tvRule.setText(String.format(getString(R.string.exchange_vip_rule), exchangePoints + ""));
        // Starts in the loading look: gray, not clickable, spinner shown.
        setLoadingState(false);
    }

    @OnClick({R.id.rlShow, R.id.tvCharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlShow:
                if (adReady) {
                    setLoadingState(false);
                }
                break;
            case R.id.tvCharge:
                // The balance is read back from the label, which setupViews and a successful
                // exchange keep in step with the user's points. Example: 150 shown against a
                // threshold of 200 stops here with a toast.
                int totalPoint = Integer.parseInt(tvPoints.getText().toString().trim());
                if (totalPoint < exchangePoints) {
                    showShortToastById(R.string.icons_not_enough);
                    return;
                }
                Date dt = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = DateUtils.getDateFormat("yyyyMMdd");
                // Day key in yyyyMMdd form, so a plain string match tells whether an exchange
                // already happened on this calendar day.
                final String today = sdf.format(dt);
                String exchangeDay = PrefsStore.getInstance().getString("EXCHANGE_DAY", "");
                // Only one exchange per day
                if (exchangeDay.equals(today)) {
                    DialogHelper.showDialog(this, R.string.has_exchanged, R.string.ok, null);
                    return;
                }
                DialogHelper.showDialog(this, R.string.tip, R.string.exchange_all_icons, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        ServerApi.getInstance().fetchServerStatus()
                                .flatMap(new Function<ApiResult<Object>, Observable<ApiResult<User>>>() {
                                    @Override
                                    public Observable<ApiResult<User>> apply(ApiResult<Object> result) throws Exception {

                                        if (!result.isSuccess()) {
                                            // A failed status becomes an error whose message is
                                            // the result code, which the error handler below
                                            // inspects.
                                            throw new IllegalStateException("" + result.getCode());
                                        }
                                        // The day is recorded only after the server reports
                                        // success and before the user refresh, so a failed refresh
                                        // still counts as today's exchange.
                                        PrefsStore.getInstance().putString("EXCHANGE_DAY", today);
                                        return ServerApi.getInstance().refreshCurrentUser();
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ApiResult<User>>() {
                                    @Override
                                    public void accept(ApiResult<User> result) throws Exception {
                                        hideLoading();
                                        if (result.isSuccess()) {
                                            showShortToastById(R.string.charge_success);
                                            // The label is refreshed from the server copy, not
                                            // computed locally, so the next tap compares against
                                            // the server balance.
                                            tvPoints.setText(result.getData().getPoints() + "");
                                            // Tells other subscribers that the balance changed.
                                            EventBus.getDefault().post(new PointsChangedEvent());
                                        } else {
                                            showShortToast(result.getMessage());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        hideLoading();
                                        throwable.printStackTrace();
                                        // Matches the code text set in the flatMap above. A
                                        // message containing 217 is shown as too few points, and
                                        // anything else as a general failure.
                                        if (throwable.getMessage().contains("217")) {
                                            showShortToastById(R.string.icons_not_enough);
                                        } else {
                                            showShortToastById(R.string.charge_error);
                                        }
                                    }
                                });
                    }
                }, R.string.cancel, null);
                break;
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * ready=false greys the entry out and disables its clicks while the spinner runs. ready=true
     * restores the accent look and hides the spinner.
     */
    public void setLoadingState(boolean ready) {
        tvShow.setTextColor(ready ? Color.WHITE : Color.DKGRAY);
        rlShow.setBackgroundResource(ready ? R.drawable.accent_text_shape : R.drawable.gray_text_shape);
        rlShow.setClickable(ready);
        mProgressBar.setVisibility(ready ? View.GONE : View.VISIBLE);
        tvShow.setText(ready ? getString(R.string.show_record_video) : "正在加载广告");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending subscription held in disposable, if any, so its callbacks do not
        // reach views after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
