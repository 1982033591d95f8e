package io.virtualapp.fake;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.map.SpriteMapActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.SpriteInfo;
import io.virtualapp.fake.modules.Sprites;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import app.api.PrefsStore;
import app.api.ServerApi;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.api.UserManager;

/*
 * 精灵列表
 */
public class SpriteClassActivity extends BaseAppToolbarActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSpriteTip)
    TextView tvSpriteTip;

    private VLocation location;
    private int sourceId, userId;
    private BaseQuickAdapter<SpriteConfig, BaseViewHolder> adapter;
    private List<SpriteConfig> spriteConfigs = new ArrayList<>();
    private int vipType = 5;
    private String vipTypeName = "年费";

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.sprite_class);

        location = getIntent().getParcelableExtra("V_LOCATION");
        sourceId = getIntent().getIntExtra("activity_id", R.id.llSpritesList);
        userId = getIntent().getIntExtra("APP_USER_ID", 0);

        tvSpriteTip.setText(String.format(getString(R.string.sprite_support_tip2), vipTypeName, vipTypeName));

        adapter = new BaseQuickAdapter<SpriteConfig, BaseViewHolder>(R.layout.item_sprite_class) {
            @Override
            protected void convert(BaseViewHolder helper, SpriteConfig item) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .downsample(DownsampleStrategy.DEFAULT).priority(Priority.HIGH);
                Glide.with(SpriteClassActivity.this).load(ApiPaths.petSyncUrl + item.getSmallImgPath()).apply(options).into((ImageView) helper.getView(R.id.ivLogo));
                helper.setText(R.id.tvSpriteName, item.getName());
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    showNoLogin(view);
                    return;
                }
                if (UserManager.getInstance().getUser().canUseStone()) {
                    if (sourceId == R.id.llSpritesList) {
                        SpriteListActivity.start(SpriteClassActivity.this, spriteConfigs.get(position).getId()
                                , spriteConfigs.get(position).getName());
                    } else {
                        SpriteMapActivity.start(SpriteClassActivity.this, location, userId, spriteConfigs.get(position).getId()
                                , spriteConfigs.get(position).getName());
                    }
                } else {
                    showProDialog();
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        showLoading();
        ServerApi.getInstance().fetchSprites().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((ApiResult) o);
            }

            public void handleResult(ApiResult<Sprites> result) throws Exception {
                hideLoading();
                if (result.isSuccess()) {
                    Sprites data = result.getData();
                    String ids = data.getIds();
                    PrefsStore.getInstance().putString("USER_AGENT", data.getUserAgent());
                    vipType = data.getUseVip();
                    if (vipType == 5) {
                        vipTypeName = "年费";
                    } else if (vipType == 4) {
                        vipTypeName = "钻石";
                    } else if (vipType == 3) {
                        vipTypeName = "月费";
                    } else {
                        vipTypeName = "年费";
                    }
                    tvSpriteTip.setText(String.format(getString(R.string.sprite_support_tip2), vipTypeName, vipTypeName));
                    // "-1" stands for the "all sprites" entry
                    for (String id : ids.split(",")) {
                        SpriteConfig config;
                        if ("-1".equals(id)) {
                            config = new SpriteConfig();
                            config.setId(-1L);
                            config.setSmallImgPath("");
                            config.setName(getString(R.string.all_sprites));
                        } else {
                            config = AppDatabase.getInstance(SpriteClassActivity.this).spriteConfigDao().getById(id);
                        }
                        if (config != null) {
                            spriteConfigs.add(config);
                        }
                    }
                    adapter.setNewData(spriteConfigs);
                } else {
                    showShortToastById(R.string.net_error);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                showShortToastById(R.string.net_error);
                hideLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationInfo locationInfo) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpriteEvent(SpriteInfo spriteInfo) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprite_class;
    }

}
