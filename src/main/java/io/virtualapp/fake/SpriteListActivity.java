package io.virtualapp.fake;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.CellInfo;
import io.virtualapp.fake.modules.SpriteInfo;
import io.virtualapp.fake.modules.SpriteResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import app.api.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import app.api.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.PrefsStore;
import com.bumptech.glide.Priority;
import io.reactivex.schedulers.Schedulers;
import app.api.ServerApi;
import app.api.TimeHelper;

/**
 * 展示精灵列表
 */

public class SpriteListActivity extends BaseAppToolbarActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llProvince)
    LinearLayout llProvince;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;

    CityPickerView cityPicker = new CityPickerView();

    private String province = "全国", city = "全部";
    private long spriteId;
    private BaseQuickAdapter<SpriteInfo, BaseViewHolder> adapter;
    private int pageIndex = 0, pageSize = 15;

    public static void start(Activity context, long spriteId, String spriteName) {
        Intent starter = new Intent(context, SpriteListActivity.class);
        starter.putExtra("SPRITE_ID", spriteId);
        starter.putExtra("SPRITE_NAME", spriteName);
        context.startActivityForResult(starter, 100);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.sprite);

        initCityPicker();
        spriteId = getIntent().getLongExtra("SPRITE_ID", -1);
        if (spriteId == -1) {
            llProvince.setVisibility(View.GONE);
        }
        setTitle(getIntent().getStringExtra("SPRITE_NAME"));
        province = PrefsStore.getInstance().getString("PROVINCE");
        city = PrefsStore.getInstance().getString("CITY");
        tvProvince.setText(TextUtils.isEmpty(province) ? getString(R.string.all_country) : province);
        tvCity.setText(TextUtils.isEmpty(city) ? getString(R.string.all) : city);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BaseQuickAdapter<SpriteInfo, BaseViewHolder>(R.layout.item_sprite) {
            @Override
            protected void convert(BaseViewHolder helper, SpriteInfo item) {
                long lifeTime = item.getGentime() + item.getLifetime() - (TimeHelper.currentTimeMillis()) / 1000;
                long minute = lifeTime / 60;
                long second = lifeTime % 60;
                if (lifeTime < 0) {
                    lifeTime = 0;
                }
                helper.setText(R.id.tvSpriteName, TextUtils.isEmpty(item.getName()) ? item.getSprite_id() : (item.getName() + helper.getAdapterPosition()));
                helper.setText(R.id.tvSpriteLevel, "(" + item.getLevel() + ")");
                helper.setText(R.id.tvLeftTime, lifeTime == 0 ? "已消失" : minute + ":" + second);
                helper.setText(R.id.tvSpriteLocation, item.getProvince() + item.getCity());

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .downsample(DownsampleStrategy.DEFAULT).priority(Priority.HIGH);
                Glide.with(SpriteListActivity.this).load(item.getHeadimage()).apply(options).into((ImageView) helper.getView(R.id.ivSpriteIcon));
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final SpriteInfo spriteInfo = SpriteListActivity.this.adapter.getItem(position);

                showLoading();
                ServerApi.getInstance().fetchCellsAsync(1, spriteInfo.getLatitude(), spriteInfo.getLongtitude(), 0, 1).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((ApiResult) o);
                    }

                    public void handleResult(ApiResult<List<CellInfo>> result) throws Exception {
                        hideLoading();
                        if (result.isSuccess()) {
                            ArrayList<CellInfo> data = (ArrayList<CellInfo>) result.getData();
                            if (data.size() > 0) {
                                CellInfo info = data.get(0);
                                spriteInfo.setLatitude(info.getLat());
                                spriteInfo.setLongtitude(info.getLon());
                                EventBus.getDefault().post(spriteInfo);
                                finish();
                            } else {
                                showShortToast("gps list is null");
                            }
                        } else if (result.limitFreeUser()) {
                            DialogHelper.showDialog(SpriteListActivity.this, R.string.free_user_limit, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(SpriteListActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 2);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            showShortToast(result.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        hideLoading();
                        throwable.printStackTrace();
                        showShortToast(throwable.getMessage());
                    }
                });
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.log("onLoadMoreRequested-----------");
                initData();
            }
        }, mRecyclerView);
        adapter.setPreLoadNumber(5);
        adapter.setEmptyView(R.layout.empty_view);
        mRecyclerView.setAdapter(adapter);
    }

    private void initCityPicker() {
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 区县信息
                SpriteListActivity.this.province = province.getName();
                SpriteListActivity.this.city = "-1".equals(city.getId()) ? "" : city.getName();
                PrefsStore.getInstance().putString("PROVINCE", SpriteListActivity.this.province);
                PrefsStore.getInstance().putString("CITY", SpriteListActivity.this.city);
                tvCity.setText(city.getName());
                tvProvince.setText(province.getName());
                Logger.log("----------" + SpriteListActivity.this.province + "," + SpriteListActivity.this.city);
                pageIndex = 0;
                initData();
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(getBaseContext(), "已取消");
            }
        });
    }

    @OnClick({R.id.llProvince})
    public void onClick(View view) {
        CityConfig cityConfig = new CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .confirTextColor("#08c161").cancelTextColor("#000000").titleTextColor("#000000")
                .province(province).city(city)
                .provinceCyclic(false).cityCyclic(false).build();
        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();
    }

    @Override
    protected void initData() {
        if (pageIndex == 0) {
            showLoading();
        }

        ServerApi.getInstance().fetchSpriteList(pageSize, pageIndex, spriteId, city, province)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return toSprites((SpriteResult) o);
                    }

                    public List<SpriteInfo> toSprites(SpriteResult result) throws Exception {
                        if (result.getError_code() == 0) {
                            return result.getData().getSprites();
                        }
                        return new ArrayList<>();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((List) o);
                    }

                    public void handleResult(List<SpriteInfo> list) throws Exception {
                        hideLoading();
                        if (list.size() == 0) {
                            // an empty later page ends load-more and keeps the loaded sprites
                            if (pageIndex == 0) {
                                adapter.setNewData(list);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // first page replaces the data, later pages are appended
                            if (pageIndex == 0) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            if (list.size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            pageIndex++;
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        hideLoading();
                        showShortToastById(R.string.net_error);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprite_list;
    }

}
