/*
 * Shows the user's point balance and lets them trade points for days added to their deadline.
 * setupViews reads the exchange rate from PrefsStore, with a default of 260, and loads the current
 * user. After confirmation, syncServerTime checks the server status on an IO thread, converts
 * whole multiples of the rate into days, keeps the remainder as points and saves the user to the
 * database. The main-thread callback then refreshes the balance, logs an analytics event and posts
 * PointsChangedEvent; errors show a network-error toast.
 */
package io.virtualapp.fake;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.User;

import app.api.AppContext;
import app.api.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.PointsChangedEvent;
import app.api.PrefsStore;
import io.reactivex.schedulers.Schedulers;
import app.api.ServerApi;
import app.api.UserManager;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AdMobActivity extends BaseAppToolbarActivity {
    @BindView(R.id.tvIcons)
    TextView tvIcons;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.tvExchangeTip)
    TextView tvExchangeTip;
    @BindView(R.id.tvShowPointWall)
    TextView tvShowPointWall;
    @BindView(R.id.tvShowAds)
    TextView tvShowAds;


    @BindView(R.id.pbLoadingAds)
    ProgressBar pbLoadingAds;




    private User user;
    /**
     * Points per day of deadline; overwritten from the EXCHANGE_POINT preference in setupViews.
     */
    private int exchangePoints = 260;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_mob;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("赚取积分");

        exchangePoints = PrefsStore.getInstance().getInt("EXCHANGE_POINT",260);
        // user is read once here; the next line calls getPoints on it right away, so a user must
        // exist when the screen opens.
        this.user = UserManager.getInstance().getUser();
        this.tvIcons.setText("" + user.getPoints());

        tvExchangeTip.setText(String.format(getString(R.string.exchange_vip_tip),"" + exchangePoints));

    }


    @Override
    protected void initData() {

    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    int clickCount = 0;

    @OnClick({R.id.tvIcons, R.id.tvExchange, R.id.tvShowPointWall, R.id.tvShowAds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvIcons:

                clickCount++;

                break;
            case R.id.tvExchange:
                // Example: at the default rate of 260, a balance of 259 stops here with a toast,
                // while 260 or more goes on to the confirmation dialog.
                if (user.getPoints() < exchangePoints) {
                    showShortToastById(R.string.icons_not_enough);
                    return;
                }

                // The positive button runs the exchange through onLogoutClick; the negative
                // handler does nothing beyond the dialog's own dismissal.
                DialogHelper.showDialog(new AlertDialog.Builder(this)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.exchange_all_icons)
                        .setPositiveButton(R.string.ok, this::onLogoutClick)
                        .setNegativeButton(R.string.cancel, AdMobActivity::onExitConfirm)
                        .create());

                break;

            case R.id.tvShowPointWall://积分墙
            {
                MobclickAgent.onEvent(this, "POINT_WALL");
            }
        }
    }


    private static void onExitConfirm(DialogInterface itf, int id) {

    }

    private void onLogoutClick(DialogInterface itf, int id) {
        syncServerTime();
    }

    private void syncServerTime() {
        // Returns without showing the loading indicator when there is no user.
        if (user == null) {
            return;
        }
        showLoading();

        ServerApi.getInstance().fetchServerStatus()
                .map(new Function<ApiResult<Object>, ApiResult<Object>>() {
                    @Override
                    public ApiResult<Object> apply(ApiResult<Object> result) throws Exception {

                        // The changes run inside map on the IO thread, so the database insert
                        // stays off the main thread and happens only when the server reports
                        // success.
                        if (result.isSuccess()) {
                            // Example: 600 points at rate 260 gives days = 2 and rest = 80, so the
                            // deadline moves forward 172,800,000 ms and the balance becomes 80.
                            int rest = (int) (user.getPoints() % exchangePoints) ;
                            int days = (int) (user.getPoints() / exchangePoints);
                            // An expired account counts its days from ServerApi.getStartTime(),
                            // while an active one extends its existing deadline.
                            if (user.isExpire()) {
                                // 24L forces long arithmetic, so days times milliseconds per day
                                // cannot overflow int.
                                user.setDeadLine(ServerApi.getInstance().getStartTime()+days*24L*60*60*1000);
                            } else {
                                user.setDeadLine(user.getDeadLine()+days*24L*60*60*1000);
                            }
                            user.setPoints(rest);
                            // Persists the new deadline and remainder; the in-memory user is
                            // already updated, and the main-thread callback displays that value.
                            AppDatabase.getInstance(AppContext.get()).userDao().insert(user);
                        }

                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> result) throws Exception {

                        // Loading is hidden on both success and server-side failure; a failure
                        // shows the message carried by the result.
                        hideLoading();
                        if (result.isSuccess()) {
                            tvIcons.setText("" + user.getPoints());
                            showShortToastById(R.string.exchange_success);

                            MobclickAgent.onEvent(AdMobActivity.this, "EXCHANGE_POINT");

                            EventBus.getDefault().post(new PointsChangedEvent());
                        } else {
                            showShortToast(result.getMessage());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or mapping errors end here, and this path also hides the
                        // loading indicator.
                        hideLoading();
                        throwable.printStackTrace();

                        showShortToastById(R.string.net_error);
                    }
                });
    }

    private void setAdsLoading(boolean isLoading) {
        pbLoadingAds.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        tvShowAds.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }


}
