package io.virtualapp.fake.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.gwgo.location.R;

import io.reactivex.functions.Consumer;
import io.virtualapp.fake.AdMobActivity;
import io.virtualapp.fake.PayHelpActivity;
import io.virtualapp.fake.AliQrcodePayActivity;
import io.virtualapp.fake.WxPayActivity;
import io.virtualapp.fake.base.BaseFragment;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.VipPrice;

import app.api.ServerApi;
import app.api.UserManager;

/**
 * VIP tab: the memberships on sale with their prices from the server, each bought through
 * WeChat or Alipay, and the way to earn points instead.
 */
public class PayFragment extends BaseFragment {

    private BaseQuickAdapter<VipPrice.Plan, BaseViewHolder> adapter;

    public static PayFragment newInstance() {
        return new PayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    public void initViews() {
        RecyclerView mRecyclerView = getView().findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<VipPrice.Plan, BaseViewHolder>(R.layout.item_vip_price) {
            @Override
            protected void convert(BaseViewHolder helper, final VipPrice.Plan item) {
                helper.setText(R.id.tvVipName, item.getName());
                helper.setText(R.id.tvVipPrice, String.format(getString(R.string.vip_price), item.getPrice(), item.getDays()));
                helper.getView(R.id.btnWxPay).setOnClickListener(v -> buy(item, true));
                helper.getView(R.id.btnAliPay).setOnClickListener(v -> buy(item, false));
            }
        };
        mRecyclerView.setAdapter(adapter);
        getView().findViewById(R.id.btnEarnPoints).setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(getContext(), AdMobActivity.class));
            } else {
                showLoginSnackbar();
            }
        });
        getView().findViewById(R.id.btnPayHelp).setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(getContext(), PayHelpActivity.class));
            } else {
                showLoginSnackbar();
            }
        });
        ServerApi.getInstance().fetchVipPrice().subscribe(new Consumer<ApiResult<VipPrice>>() {
            @Override
            public void accept(ApiResult<VipPrice> result) throws Exception {
                if (result.isSuccess()) {
                    adapter.setNewData(result.getData().getPrices());
                } else {
                    showShortToast(result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                showShortToastById(R.string.net_error);
            }
        });
    }

    private void buy(VipPrice.Plan plan, boolean wechat) {
        if (!UserManager.getInstance().isLoggedIn()) {
            showLoginSnackbar();
        } else if (wechat) {
            WxPayActivity.start(getContext(), plan.getPrice(), plan.getVipType());
        } else {
            AliQrcodePayActivity.start(getContext(), plan.getPrice(), plan.getVipType());
        }
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public String getPageName() {
        return PayFragment.class.getSimpleName();
    }
}
