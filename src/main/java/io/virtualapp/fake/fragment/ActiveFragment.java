/*
 * Shows the logged-in user's invitation and cash-out panel and handles its buttons. The layout
 * views are injected by ActiveFragment_ViewBinding, and a single OnClick method routes every click
 * by view id. Most actions check UserManager.isLoggedIn first and call promptLogin when no user is
 * logged in. initViews fetches a server notice, stores it in PrefsStore and posts it as a
 * MarqueeEvent. onPermissionGranted fills the fields from the current User, or shows tvEmpty as a
 * login entry when no user is logged in. A cash request passes four steps in order: login,
 * hasBindZFB, canGetCash, then a confirm dialog that calls updateStatus(true).
 */
package io.virtualapp.fake.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.BindZFBActivity;
import io.virtualapp.fake.LoginActivity;
import io.virtualapp.fake.RewardVideoActivity;
import io.virtualapp.fake.base.BaseFragment;
import io.virtualapp.fake.help.ProxyHelpActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.AppActive;
import io.virtualapp.fake.modules.User;

import io.reactivex.functions.Consumer;
import app.api.MarqueeEvent;
import app.api.ServerApi;
import app.api.ShareHelper;
import app.api.UserManager;
import common.ClipboardHelper;
import app.api.DialogHelper;
import app.api.PrefsStore;
import org.greenrobot.eventbus.EventBus;

public class ActiveFragment extends BaseFragment {

    /**
     * These fields are assigned by ActiveFragment_ViewBinding when the view is bound, and set back
     * to null by its unbind.
     */
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.tvLeftMoney)
    TextView tvLeftMoney;
    @BindView(R.id.tvInviteUrl)
    TextView tvInviteUrl;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvCashRate)
    TextView tvCashRate;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvNewTitle)
    TextView tvNewTitle;
    @BindView(R.id.tvNewContent)
    TextView tvNewContent;
    @BindView(R.id.btnCash)
    TextView btnCash;
    @BindView(R.id.tvValidNum)
    TextView tvValidNum;

    public static ActiveFragment newInstance() {
        // The bundle is empty, but setting it means getArguments returns a non-null Bundle.
        Bundle bundle = new Bundle();
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }

    /**
     * ActiveFragment_ViewBinding wires each of these ids to this method through a debouncing
     * listener, so a new clickable id needs a case here and a binding there.
     */
    @OnClick({R.id.btnCash, R.id.btnShareApp, R.id.btnContact, R.id.btnCopyCode, R.id.btnAdmob,
            R.id.btnCopyUrl, R.id.btnProxyHelp, R.id.tvEmpty})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnShareApp:
                if (UserManager.getInstance().isLoggedIn()) {
                    // Any exception from formatting or sharing is printed and swallowed, so the
                    // INVITE_FRIENDS event is only logged when shareText returns normally.
                    try {
                        ShareHelper.getInstance().shareText(getContext(), String.format(getString(R.string.share_app_invite_code), UserManager.getInstance().getUser().getInviteId()));
                        MobclickAgent.onEvent(getContext(), "INVITE_FRIENDS");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    promptLogin();
                }
                break;
            case R.id.btnContact:
                MarktetDialogFragment.newInstance().show(getFragmentManager(), "");
                break;
            case R.id.btnCopyCode:
                if (UserManager.getInstance().isLoggedIn()) {
                    // Copies the proxy id, which is the same value onPermissionGranted shows in
                    // tvInviteCode.
                    ClipboardHelper.copy(UserManager.getInstance().getUser().getProxyid());
                    showShortToastById(R.string.copy_success);
                } else {
                    promptLogin();
                }
                break;
            case R.id.btnCopyUrl:
                if (UserManager.getInstance().isLoggedIn()) {
                    // Without an own URL the user first sees a tip; confirming it still copies the
                    // same app URL, and cancel does nothing.
                    if (!UserManager.getInstance().getUser().hasOwnUrl()) {
                        DialogHelper.showDialog(getContext(), R.string.tip, R.string.get_own_url_tip, R.string.copy_invite_url, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardHelper.copy(UserManager.getInstance().getUser().getAppurl());
                                showShortToastById(R.string.copy_success);
                            }
                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else {
                        ClipboardHelper.copy(UserManager.getInstance().getUser().getAppurl());
                        showShortToastById(R.string.copy_success);
                    }
                } else {
                    promptLogin();
                }
                break;
            case R.id.btnProxyHelp:
                startActivity(new Intent(getContext(), ProxyHelpActivity.class));
                break;
            case R.id.btnAdmob:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), RewardVideoActivity.class));
                    MobclickAgent.onEvent(getContext(), "POINT_WALL");
                } else {
                    promptLogin();
                }
                break;
            case R.id.btnCash:
                if (!UserManager.getInstance().isLoggedIn()) {
                    promptLogin();
                    // Breaking here leaves the switch before any getUser call, so the later steps
                    // always have a logged-in user.
                    break;
                }
                // The binding check comes before the balance check, so an unbound user sees the
                // bind prompt even when the balance is too low.
                if (UserManager.getInstance().getUser().hasBindZFB() == false) {
                    DialogHelper.showDialog(getContext(), R.string.tip, R.string.has_not_bind_zfb, R.string.bind_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), BindZFBActivity.class);
                            startActivity(intent);
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    // The confirm text fills get_cash_confirm with the real name first and then
                    // the getZfb value, in that order.
                    if (UserManager.getInstance().getUser().canGetCash()) {
                        String tip = String.format(getString(R.string.get_cash_confirm), UserManager.getInstance().getUser().getRealname(), UserManager.getInstance().getUser().getZfb());
                        DialogHelper.showDialog(getContext(), getString(R.string.tip), tip, getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The loading dialog opened here is hidden in both the
                                        // result and the error consumer, so every outcome closes
                                        // it.
                                        showLoadingDialog();
                                        ServerApi.getInstance().updateStatus(true).subscribe(new Consumer<ApiResult<Object>>() {
                                            @Override
                                            public void accept(ApiResult<Object> result) throws Exception {
                                                hideLoadingDialog();
                                                if (result.isSuccess()) {
                                                    // On success the button takes the same disabled,
                                                    // has_apply_cash state that onPermissionGranted sets
                                                    // when isApplying is true.
                                                    btnCash.setEnabled(false);
                                                    btnCash.setText(R.string.has_apply_cash);
                                                } else {
                                                    // A request that fails on the server side keeps the
                                                    // button enabled and shows the server's message.
                                                    showShortToast(result.getMessage());
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                throwable.printStackTrace();
                                                hideLoadingDialog();
                                                showShortToast(throwable.getMessage());
                                            }
                                        });
                                    }
                                },
                                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    } else {
                        showShortToastById(R.string.left_money_not_enough);
                    }
                }
                break;
            case R.id.tvEmpty:
                // tvEmpty is only visible when no user is logged in, so this click leads to the
                // login screen.
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void initViews() {
        // The server notice is saved under three PrefsStore keys and also broadcast on the default
        // EventBus, so other screens can read it later or react at once. A failed request is only
        // printed, and the stored values are left as they were.
        ServerApi.getInstance().fetchAppActiveInfo().subscribe(new Consumer<ApiResult<AppActive>>() {
            @Override
            public void accept(ApiResult<AppActive> result) throws Exception {
                if (result.isSuccess()) {
                    AppActive appActive = result.getData();
                    // A successful result with null data stores nothing and posts no event.
                    if (appActive != null) {
                        PrefsStore.getInstance().put("NOTIFY_TITLE", appActive.getTitle());
                        PrefsStore.getInstance().put("NOTIFY_CONTENT", appActive.getContent());
                        PrefsStore.getInstance().put("SHOW_NOTIFY_CONTENT", appActive.show());
                        EventBus.getDefault().post(new MarqueeEvent(appActive.show(), appActive.getContent()));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        // This placeholder stays until onPermissionGranted replaces it with the formatted proxy id
        // for a logged-in user.
        tvInviteCode.setText(R.string.invite_id_login);
    }

    @Override
    public void onPermissionGranted() {
        // When no user is logged in, only tvEmpty changes and the other fields keep what they
        // already show.
        if (UserManager.getInstance().isLoggedIn()) {
            User user = UserManager.getInstance().getUser();
            tvInviteCode.setText(String.format(getString(R.string.invite_id), user.getProxyid()));
            tvLeftMoney.setText(String.format(getString(R.string.left_money), user.getLeftmoney()));
            tvInviteUrl.setText(user.getAppurl());
            tvTotalMoney.setText(String.format(getString(R.string.invite_total_money), user.getTotalmoney()));
            tvTotalNum.setText(String.format(getString(R.string.invite_total_num), user.getTotalnum()));
            // The ratio arrives as a string and is shown as a whole percentage: "0.35" parses to
            // 0.35, times 100 gives 35.0, and rounding gives "35%". A non-numeric string makes
            // Float.parseFloat throw NumberFormatException.
            tvCashRate.setText(String.format(getString(R.string.invite_cash_rate),
                    Math.round(Float.parseFloat(user.getProxyratio()) * 100) + "%"));
            tvValidNum.setText(String.format(getString(R.string.invite_valid_num), user.getValidnum()));
            // A pending application disables the button and relabels it, so the cash flow cannot
            // be started twice from this screen.
            btnCash.setEnabled(!user.isApplying());
            btnCash.setText(user.isApplying() ? R.string.has_apply_cash : R.string.get_cash);
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        // The page name is the plain class name, "ActiveFragment".
        return ActiveFragment.class.getSimpleName();
    }
}
