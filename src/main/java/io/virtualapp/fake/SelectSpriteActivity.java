package io.virtualapp.fake;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.SpriteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.PinyinUtils;
import com.bumptech.glide.Priority;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.api.UserManager;

/**
 * @desc 选择精灵
 */

public class SelectSpriteActivity extends BaseAppToolbarActivity {

    @BindView(R.id.mEditText)
    TextView mEditText;
    @BindView(R.id.tvSpriteTip)
    TextView tvSpriteTip;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private int limit = 5;
    /**
     * Fills both placeholders of sprite_support_tip2.
     */
    private String spriteTipArg = "年费";
    private BaseQuickAdapter<SpriteConfig, BaseViewHolder> adapter;
    /**
     * Holds the full sorted list. The search filter always scans this list, not the rows currently
     * shown, so widening the query brings hidden items back.
     */
    List<SpriteConfig> allSprites = new ArrayList<>();
    /**
     * Tracks sprites toggled on by tapping, plus those already selected when loading.
     */
    List<SpriteConfig> selectedSprites = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprite_select;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.sprite_class);
        tvSpriteTip.setText(String.format(getString(R.string.sprite_support_tip2), spriteTipArg, spriteTipArg));
        adapter = new BaseQuickAdapter<SpriteConfig, BaseViewHolder>(R.layout.item_sprite_select) {
            @Override
            protected void convert(final BaseViewHolder helper, SpriteConfig item) {
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .downsample(DownsampleStrategy.DEFAULT)
                        .priority(Priority.HIGH);
                Glide.with(SelectSpriteActivity.this)
                        .load(ApiPaths.petSyncUrl + item.getSmallImgPath())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.ivLogo));

                helper.setText(R.id.tvSpriteName, item.getName());
                helper.setVisible(R.id.ivSelect, item.isSelected());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting requires a login. Otherwise a login prompt is shown and nothing
                // changes.
                if (!UserManager.getInstance().isLoggedIn()) {
                    showNoLogin(view);
                    return;
                }
                SpriteConfig sprite = SelectSpriteActivity.this.adapter.getItem(position);
                if (sprite == null) return;

                // The flag lives on the shared object, so the same SpriteConfig in allSprites and
                // in any filtered list sees the change.
                sprite.setSelected(!sprite.isSelected());
                if (sprite.isSelected()) selectedSprites.add(sprite);
                else selectedSprites.remove(sprite);
                // Only the tapped row is redrawn.
                SelectSpriteActivity.this.adapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<SpriteConfig> found = new ArrayList<>();
                for (SpriteConfig config : allSprites) {
                    // Plain case-sensitive substring match on the display name.
                    String key = s.toString();
                    if (config.getName().contains(key)) found.add(config);
                }
                adapter.setNewData(found);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.okBtn, R.id.tvClear, R.id.tvChooseAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okBtn:
                // Database writes run off the main thread. The screen closes with RESULT_OK only
                // from the success callback on the main thread.
                Single.create(new SingleOnSubscribe<Object>() {
                    @Override
                    public void subscribe(SingleEmitter<Object> emitter) throws Exception {
                        try {
                            for (SpriteConfig config : allSprites) {
                                AppDatabase.getInstance(SelectSpriteActivity.this).spriteConfigDao().insert(config);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                        emitter.onSuccess("success");
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed save only logs, and the screen stays open.
                                throwable.printStackTrace();
                            }
                        });
                break;
            case R.id.tvChooseAll:
            case R.id.tvClear:
                // Choose-all and clear share one loop. The flag is true only when tvChooseAll was
                // tapped, and all rows are redrawn afterwards.
                for (SpriteConfig sprite : adapter.getData()) {
                    sprite.setSelected(view.getId() == R.id.tvChooseAll);
                }
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    protected void initData() {
        // The spinner is hidden on both success and error.
        showLoading();
        Single.create((SingleOnSubscribe<Object>) emitter -> loadSprites(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        onSpritesLoaded((List<SpriteConfig>) data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                    }

                    // Selected sprites are listed first
                    void onSpritesLoaded(List<SpriteConfig> spriteConfigs) {
                        hideLoading();
                        allSprites.clear();
                        // Each group keeps the pinyin order from loadSprites, since items are
                        // appended in the order received. Example: sorted A, B, C with only B
                        // selected gives B, A, C.
                        List<SpriteConfig> toAdd = new ArrayList<>();
                        for (SpriteConfig sprite : spriteConfigs) {
                            if (sprite.isSelected()) {
                                allSprites.add(sprite);
                                selectedSprites.add(sprite);
                            } else {
                                toAdd.add(sprite);
                            }
                        }
                        allSprites.addAll(toAdd);
                        adapter.setNewData(allSprites);
                    }
                });
    }

    /**
     * Runs on the background scheduler and hands back the list sorted by pinyin of the trimmed
     * names.
     */
    private void loadSprites(final SingleEmitter emitter) throws Exception {
        try {
            List<SpriteConfig> sprites = AppDatabase.getInstance(this).spriteConfigDao().getAll();
            Collections.sort(sprites, (s1, s2) -> compareByName(s1, s2));
            emitter.onSuccess(sprites);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Compares the pinyin forms of trimmed names, so names sort by pronunciation rather than by
     * character code.
     */
    private static int compareByName(SpriteConfig left, SpriteConfig right) {
        PinyinUtils pinyinUtils = PinyinUtils.getInstance();
        return pinyinUtils.toPinyin(left.getName().toString().trim())
                .compareTo(pinyinUtils.toPinyin(right.getName().toString().trim()));
    }

    /**
     * Any location event closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationInfo locationInfo) {
        finish();
    }

    /**
     * A sprite event likewise closes the screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpriteEvent(SpriteInfo spriteInfo) {
        finish();
    }
}
