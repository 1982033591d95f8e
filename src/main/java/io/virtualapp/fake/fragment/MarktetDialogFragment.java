package io.virtualapp.fake.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.gwgo.location.R;

import java.util.ArrayList;
import java.util.List;

import app.api.AppContextHelper;
import app.api.ServerApi;

public class MarktetDialogFragment extends BottomSheetDialogFragment {


    List<MarketInfo> markets = new ArrayList<>();

    public static MarktetDialogFragment newInstance() {
        final MarktetDialogFragment fragment = new MarktetDialogFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        markets.add(new MarketInfo("应用宝", R.drawable.ic_yingyongbao, "https://sj.qq.com/myapp/detail.htm?apkName=com.hy.clone", "com.tencent.android.qqdownloader"));
        markets.add(new MarketInfo("华为应用", R.drawable.ic_huawei, "https://appstore.huawei.com/app/C101370217", "com.huawei.appmarket"));
        markets.add(new MarketInfo("360助手", R.drawable.ic_360, "http://zhushou.360.cn/detail/index/soft_id/4158860", "com.qihoo.appstore"));
        markets.add(new MarketInfo("PP助手", R.drawable.ic_pp, "https://m.pp.cn/detail.html?appid=8087804", "com.pp.assistant"));
        markets.add(new MarketInfo("豌豆荚", R.drawable.ic_wandoujia, "https://www.wandoujia.com/apps/8087804", "com.wandoujia.phoenix2"));
        markets.add(new MarketInfo("VIVO商店", R.drawable.ic_vivo, "https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=2841770&resource=301&source=7", "com.bbk.appstore"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_marketitem_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new MarketAdapter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface MarketItemClickListener {
        void onMarketSelected(int position);
    }

    private class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;

        MarketViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.fragment_marketitem_list_dialog_item, container, false));
            nameView = itemView.findViewById(R.id.tvMarket);
            iconView = itemView.findViewById(R.id.ivMarket);
        }

    }

    class MarketInfo {
        String name;
        int iconRes;
        String url;
        String packageName;

        public MarketInfo(String name, int iconRes, String url, String packageName) {
            this.name = name;
            this.iconRes = iconRes;
            this.url = url;
            this.packageName = packageName;
        }

    }

    private class MarketAdapter extends RecyclerView.Adapter<MarketViewHolder> {

        @Override
        public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MarketViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(MarktetDialogFragment.MarketViewHolder holder, int position) {

            MarketInfo market = markets.get(position);
            holder.nameView.setText(market.name);
            holder.iconView.setImageResource(market.iconRes);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppContextHelper.isAppInstalled(market.packageName)) {
                        ServerApi.getInstance().openMarket(getContext(), "com.hy.clone", market.packageName);
                    } else {
                        ServerApi.getInstance().openUrl(getContext(), market.url);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return markets.size();
        }

    }
}
