/*
 * Shows the signed-in user's membership tier, expiry dates and avatar, and routes taps on the
 * profile menu to other screens, dialogs, links and analytics events. The view fields are filled
 * by MineFragment_ViewBinding, so they are null before that binding runs and again after its
 * unbind. User state is read fresh from the UserManager singleton on each call, and ServerApi's
 * start time is the reference point for every date comparison. Contact values come from PrefsStore
 * with hard-coded defaults.
 */
package io.virtualapp.fake.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.AboutActivity;
import io.virtualapp.fake.InputCodeActivity;
import io.virtualapp.fake.LoginActivity;
import io.virtualapp.fake.UserDetailActivity;
import io.virtualapp.fake.VipCardinfoActivity;
import io.virtualapp.fake.VipGroupActivity;
import io.virtualapp.fake.base.BaseFragment;
import io.virtualapp.fake.modules.User;

import com.bumptech.glide.request.RequestOptions;
import app.api.ServerApi;
import app.api.ShareHelper;
import app.api.UserManager;
import app.api.AppContextHelper;
import common.ClipboardHelper;
import app.api.DialogHelper;
import app.api.Logger;
import app.api.PrefsStore;
import app.api.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class MineFragment extends BaseFragment {
    /**
     * Each annotated field is assigned by MineFragment_ViewBinding from the inflated layout and
     * nulled again by its unbind, so no field may be touched outside that window.
     */
    @BindView(R.id.tvDeadLine)
    TextView tvDeadLine;
    @BindView(R.id.tvStoneTime)
    TextView tvStoneTime;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    /**
     * Shown only while the user has no usable fatherId, or is logged out; it is also one of the
     * click targets handled in onClick.
     */
    @BindView(R.id.inputInviteLayout)
    FrameLayout inputInviteLayout;
    /**
     * The stone-time and deadline rows are containers whose visibility onPermissionGranted
     * switches independently, so zero, one or both date rows can appear.
     */
    @BindView(R.id.llStoneTime)
    LinearLayout llStoneTime;
    @BindView(R.id.llDeadline)
    LinearLayout llDeadline;
    @BindView(R.id.rlUser)
    RelativeLayout rlUser;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * The arguments bundle is empty; nothing in this class reads arguments back.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initViews() {
        // Falls back to the literal default when nothing is stored under QQ_NUM; the label uses a
        // full-width colon before the number.
        String qqNum = PrefsStore.getInstance().getString("QQ_NUM", "100000000");
        tvQQ.setText("QQ：" + qqNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public String getPageName() {
        // Returns the unqualified class name, "MineFragment".
        return MineFragment.class.getSimpleName();
    }

    /**
     * Rebuilds the whole profile area from current UserManager state on each call, setting the
     * text and visibility of the label and date rows in every branch, so calling it again
     * refreshes the screen; the avatar is the exception and is only changed for wx users.
     */
    @Override
    public void onPermissionGranted() {
        if (UserManager.getInstance().isLoggedIn()) {
            User currentUser = UserManager.getInstance().getUser();
            Logger.log("currentUser: " + currentUser);
            // The first matching check wins, so a user for whom several is* methods return true
            // gets the earliest label, for example isLifeVip beats isYearVip. The final else shows
            // the same free_vip text as the isFreeVip branch, but with ic_vip1 rather than
            // ic_vip0.
            if (currentUser.isFreeVip()) {
                tvUserName.setText(R.string.free_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip0), null, null, null);
            } else if (currentUser.isDayVip()) {
                tvUserName.setText(R.string.day_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip0), null, null, null);
            } else if (currentUser.isDayVipPro()) {
                tvUserName.setText(R.string.day_vip_pro);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip1_pro), null, null, null);
            } else if (currentUser.isWeekVip()) {
                tvUserName.setText(R.string.week_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip1), null, null, null);
            } else if (currentUser.isWeekVipPro()) {
                tvUserName.setText(R.string.week_vip_pro);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip2_pro), null, null, null);
            } else if (currentUser.isMonthVip()) {
                tvUserName.setText(R.string.month_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip2), null, null, null);
            } else if (currentUser.isMonthVipPro()) {
                tvUserName.setText(R.string.month_vip_pro);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip3_pro), null, null, null);
            } else if (currentUser.isSeasonVip()) {
                tvUserName.setText(R.string.season_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip3), null, null, null);
            } else if (currentUser.isSeasonVipPro()) {
                tvUserName.setText(R.string.season_vip_pro);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip4_pro), null, null, null);
            }  else if (currentUser.isLifeVip()) {
                tvUserName.setText(R.string.life_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip6), null, null, null);
            } else if (currentUser.isYearVip()) {
                tvUserName.setText(R.string.year_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip5), null, null, null);
            } else if (currentUser.isHalfYearVip()) {
                tvUserName.setText(R.string.harf_year_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip4), null, null, null);
            } else {
                tvUserName.setText(R.string.free_vip);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip1), null, null, null);
            }
            // dipToPx turns 4 dp into pixels for the gap between the tier icon and its text.
            tvUserName.setCompoundDrawablePadding(dipToPx(4.0F));
            long deadLine = currentUser.getDeadLine();
            long stonetime = currentUser.getStonetime();
            // Lifetime members skip the date logic entirely. For the others, with a start time of
            // 1000: stonetime 1500 and deadLine 800 shows stone time only; 500 and 1500 shows the
            // deadline only; 1200 and 1500 shows both; 500 and 800 reaches the final else and
            // shows expired.
            if (currentUser.isLifeVip()) {
                tvDeadLine.setTextColor(getResources().getColor(R.color.colorAccent));
                tvDeadLine.setText(R.string.earth_bomb);
                llDeadline.setVisibility(View.VISIBLE);
                llStoneTime.setVisibility(View.GONE);
            } else if ((stonetime > ServerApi.getInstance().getStartTime() && deadLine < ServerApi.getInstance().getStartTime()) || stonetime == deadLine) {  //仅显示 stonetime
                llDeadline.setVisibility(View.GONE);
                llStoneTime.setVisibility(View.VISIBLE);
                tvStoneTime.setTextColor(getResources().getColor(R.color.colorAccent));
                // Both dates are millisecond timestamps rendered by DateUtils as yyyy-MM-dd.
                tvStoneTime.setText(DateUtils.formatTime(stonetime, DateUtils.getDateFormat("yyyy-MM-dd")));
            } else if (stonetime < ServerApi.getInstance().getStartTime() && deadLine > ServerApi.getInstance().getStartTime()) {   //仅到期时间
                llStoneTime.setVisibility(View.GONE);
                llDeadline.setVisibility(View.VISIBLE);
                tvDeadLine.setTextColor(getResources().getColor(R.color.colorAccent));
                tvDeadLine.setText(DateUtils.formatTime(deadLine, DateUtils.getDateFormat("yyyy-MM-dd")));
            } else if (stonetime > ServerApi.getInstance().getStartTime() && deadLine > ServerApi.getInstance().getStartTime()) {    //同时显示到期时间和 stonetime
                llDeadline.setVisibility(View.VISIBLE);
                llStoneTime.setVisibility(View.VISIBLE);
                tvDeadLine.setTextColor(getResources().getColor(R.color.colorAccent));
                tvStoneTime.setTextColor(getResources().getColor(R.color.colorAccent));
                tvDeadLine.setText(DateUtils.formatTime(deadLine, DateUtils.getDateFormat("yyyy-MM-dd")));
                tvStoneTime.setText(DateUtils.formatTime(stonetime, DateUtils.getDateFormat("yyyy-MM-dd")));
            } else {
                // Also reached when either time equals the start time exactly, because every
                // earlier test is strict. For example, stonetime 1000 with deadLine 1500 shows
                // expired.
                tvDeadLine.setTextColor(Color.RED);
                tvDeadLine.setText(R.string.has_expire);
                llDeadline.setVisibility(View.VISIBLE);
                llStoneTime.setVisibility(View.GONE);
            }
            // The invite-code entry is hidden only for a fatherId that is non-empty and not "!". A
            // null, empty or "!" value keeps it visible.
            String fatherId = currentUser.getFatherId();
            if (!TextUtils.isEmpty(fatherId) && !"!".equals(fatherId)) {
                inputInviteLayout.setVisibility(View.GONE);
            } else {
                inputInviteLayout.setVisibility(View.VISIBLE);
            }
            // For wx users, the avatar URL comes from getImsis and is drawn circle-cropped, with
            // the launcher icon as placeholder and on error. The tier text set above is then
            // replaced by getChannel, while the tier icon and padding stay.
            if (currentUser.isWxUser()) {
                RequestOptions options = new RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).downsample(DownsampleStrategy.DEFAULT).dontAnimate().priority(Priority.HIGH);
                Glide.with(this).load(currentUser.getImsis()).apply(options).into(ivIcon);
                tvUserName.setText(currentUser.getChannel());
            }
        } else {
            // Logged-out state: both date rows are shown, each reading no_login in red, and the
            // invite entry stays visible so a tap can prompt for login.
            tvUserName.setText(R.string.no_login);
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip1), null, null, null);
            tvUserName.setCompoundDrawablePadding(dipToPx(4.0F));
            Logger.log("currentUser: no login");
            tvDeadLine.setTextColor(Color.RED);
            tvDeadLine.setText(R.string.no_login);
            tvStoneTime.setTextColor(Color.RED);
            tvStoneTime.setText(R.string.no_login);
            llDeadline.setVisibility(View.VISIBLE);
            llStoneTime.setVisibility(View.VISIBLE);
            inputInviteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single handler for all ids listed in the annotation; the binding class forwards each click
     * here. Analytics events carry the user's inviteId when logged in and "unlogin" otherwise.
     */
    @OnClick({R.id.vipCardLayout, R.id.contactLayout, R.id.inputInviteLayout, R.id.aboutLayout, R.id.wechatPubLayout, R.id.wechatLayout, R.id.vipGroupLayout, R.id.officalSinaLayout, R.id.officalWebLayout, R.id.shareLayout, R.id.afterSaleGroupLayout, R.id.rlUser, R.id.robotLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlUser:
                // Logged-in users go to their details; everyone else goes to login.
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), UserDetailActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.vipCardLayout:
                // Logged-out users get the login prompt and return before the analytics call, so
                // this event's label is always an inviteId.
                if (!UserManager.getInstance().isLoggedIn()) {
                    showLoginSnackbar();
                    return;
                }
                startActivity(new Intent(getContext(), VipCardinfoActivity.class));
                MobclickAgent.onEvent(getContext(), "MINE_CARD", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getInviteId() : "unlogin");
                break;
            case R.id.contactLayout:
                // The QQ contact opens only inside DateUtils service hours; otherwise a toast
                // shows. The analytics event fires in both cases.
                if (DateUtils.isServiceTime()) {
                    ShareHelper.getInstance().contactQq(getContext());
                } else {
                    showShortToastById(R.string.qq_offline);
                }
                MobclickAgent.onEvent(getContext(), "CONTACT_QQ", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getInviteId() : "unlogin");
                break;
            case R.id.afterSaleGroupLayout:
                if (UserManager.getInstance().isLoggedIn()) {
                    // Returning here skips the dialog. The confirm button opens the group through
                    // ServerApi, and the cancel listener does nothing further.
                    if (UserManager.getInstance().getUser().getVipType() == 0) {//vipType 为 0 时不能进群
                        showShortToastById(R.string.forbidden_apply_after_pay_group);
                        return;
                    } else {
                        DialogHelper.showDialog(getContext(), R.string.tip, R.string.join_group_tip,
                                R.string.join_now, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ServerApi.getInstance().openQqGroup(getContext());
                                    }
                                }, R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        // This break and the outer one end the case the same way.
                        break;
                    }
                }else {
                    showLoginSnackbar();
                }
                break;
            case R.id.inputInviteLayout:
                // Unlike the card entry, the analytics event below fires whether or not the user
                // is logged in.
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), InputCodeActivity.class));
                } else {
                    showLoginSnackbar();
                }
                MobclickAgent.onEvent(getContext(), "MINE_INVITE", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getInviteId() : "unlogin");
                break;
            case R.id.aboutLayout:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.wechatPubLayout:
                // If the package is missing, the toast and return skip the clipboard copy, the
                // dialog and the analytics event.
                if (!AppContextHelper.isAppInstalled("com.tencent.mm")) {
                    Toast.makeText(getContext(), "\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5\u5fae\u4fe1\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The account name is copied before the dialog opens so it can be pasted after
                // openWechat brings the other app forward.
                ClipboardHelper.copy("ExamplePub");
                DialogHelper.showDialog(getContext(), R.string.tip, R.string.wechat_pub_dialog,
                        R.string.open_wechat, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openWechat();
                            }
                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                MobclickAgent.onEvent(getContext(), "CONTACT_WECHAT_PUB", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getInviteId() : "unlogin");
                break;
            case R.id.vipGroupLayout:
                startActivity(new Intent(getContext(), VipGroupActivity.class));
                break;
            case R.id.wechatLayout:
                // Copies the value stored under WX_CONCAT, or the default. There is no install
                // check here; openWechat's own catch covers a missing app. This event carries no
                // user label.
                ClipboardHelper.copy(PrefsStore.getInstance().getString("WX_CONCAT", "example_wechat"));
                DialogHelper.showDialog(getContext(), R.string.tip, R.string.wechat_copy_success,
                        R.string.open_wechat, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openWechat();
                            }
                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                MobclickAgent.onEvent(getContext(), "CONTACT_WECHAT");
                break;
            case R.id.officalSinaLayout:
                // With the client installed, its deep link is used; otherwise the profile page
                // opens through ServerApi.openUrl.
                if (AppContextHelper.isAppInstalled("com.sina.weibo")) {
                    openSinaWeibo();
                } else {
                    ServerApi.getInstance().openUrl(getContext(), "https://weibo.example/p/1000000000000000");
                }
                break;
            case R.id.officalWebLayout:
                ServerApi.getInstance().openUrl(getContext(), "http://www.app.example");
                break;
            case R.id.shareLayout:
                // Any exception from sharing is printed and swallowed, so the analytics event
                // below still fires.
                try {
                    ShareHelper.getInstance().shareText(getContext(), getString(R.string.offical_info));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MobclickAgent.onEvent(getContext(), "MINE_SHARE", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getInviteId() : "unlogin");
                break;
            default:
                break;
        }
    }

    // 启动微信主界面，未安装时提示
    private void openWechat() {
        // An explicit component intent throws ActivityNotFoundException when that activity does
        // not exist. The catch turns this, or any other launch failure, into the same toast used
        // for the install check. FLAG_ACTIVITY_NEW_TASK starts the app in its own task.
        try {
            Intent intent = new Intent();
            ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(component);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            Toast.makeText(getContext(), "\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5\u5fae\u4fe1\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    // 在新浪微博客户端中打开用户页
    private void openSinaWeibo() {
        // There is no try/catch here, so startActivity throws ActivityNotFoundException if nothing
        // handles the sinaweibo scheme. Its only caller runs it after
        // AppContextHelper.isAppInstalled returns true.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("sinaweibo://userinfo?nick=ExampleNick"));
        startActivity(intent);
    }
}
