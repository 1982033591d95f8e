package io.virtualapp.fake.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.ApiPaths;
import io.virtualapp.fake.LoginActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.BossLeitaiInfo;
import io.virtualapp.fake.modules.GodStoneLeitaiInfo;
import io.virtualapp.fake.modules.LeitaiInfo;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.WinnerLeitaiInfo;

import app.api.AddressUtils;
import app.api.CoordinateUtils;
import app.api.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import app.api.TimeUtils;
import app.api.UserManager;

public class LeitaiDialogFragment extends BottomSheetDialogFragment {
    private View winnerLayout;
    private View spritesLayout;
    private TextView addressView;
    private LocationInfo location;
    private LeitaiInfo leitaiInfo;
    private int userId;

    public static LeitaiDialogFragment newInstance(LeitaiInfo info, int userId) {
        final Bundle args = new Bundle();
        LeitaiDialogFragment fragment = new LeitaiDialogFragment();
        args.putSerializable("LEI_TAI_INFO", info);
        args.putSerializable("APP_USERID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            leitaiInfo = (LeitaiInfo) getArguments().getSerializable("LEI_TAI_INFO");
            userId = getArguments().getInt("APP_USERID" , 0);
        }
        location = new LocationInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leitai_dialog, container, false);
        winnerLayout = view.findViewById(R.id.llWinner);
        spritesLayout = view.findViewById(R.id.llSprites);
        addressView = view.findViewById(R.id.tvAddress);
        TextView statusView = view.findViewById(R.id.tvStatus);
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);

        TextView winnerPowerView = view.findViewById(R.id.tvWinnerPower);
        TextView winnerNameView = view.findViewById(R.id.tvWinnerName);
        TextView enterButton = view.findViewById(R.id.tvEnterGame);
        enterButton.setOnClickListener(this::onEnterGameClick);

        if (leitaiInfo != null) {
            //胜者 擂台
            if (leitaiInfo instanceof WinnerLeitaiInfo) {

                spritesLayout.setVisibility(View.VISIBLE);
                winnerLayout.setVisibility(View.VISIBLE);
                WinnerLeitaiInfo winnerInfo = (WinnerLeitaiInfo) leitaiInfo;
                String addr = AddressUtils.getAddress(winnerInfo.getLatitude(), winnerInfo.getLongtitude());
                addressView.setText(addr);
                winnerNameView.setText(winnerInfo.getWinnerName());
                winnerPowerView.setText(winnerInfo.getWinnerFightPower());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new BaseQuickAdapter<WinnerLeitaiInfo.LeitaiSprite, BaseViewHolder>(R.layout.item_leitai_sprites, winnerInfo.getSprites()) {
                    @Override
                    protected void convert(BaseViewHolder helper, WinnerLeitaiInfo.LeitaiSprite item) {
                        helper.setText(R.id.tvSpriteLevel, "Lv." + item.getLevel());
                        helper.setText(R.id.tvSpritePower, item.getFightPower());
                        SpriteConfig spriteInfo = AppDatabase.getInstance(getContext()).spriteConfigDao().getById(item.getSpriteid());
                        if (spriteInfo != null) {
                            RequestOptions imageOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).downsample(DownsampleStrategy.DEFAULT).priority(Priority.HIGH);
                            Glide.with(getContext()).load(ApiPaths.petSyncUrl + spriteInfo.getBigImgPath()).apply(imageOptions)
                                    .into((ImageView) helper.getView(R.id.ivSpriteIcon));
                        } else {
                            helper.setImageResource(R.id.ivSpriteIcon, R.mipmap.ic_launcher);
                        }
                    }
                });
            }
            //boss 擂台
            else if (leitaiInfo instanceof BossLeitaiInfo) {
                BossLeitaiInfo bossInfo = (BossLeitaiInfo) leitaiInfo;
                spritesLayout.setVisibility(View.GONE);
                winnerLayout.setVisibility(View.GONE);
                SpriteConfig info = AppDatabase.getInstance(getContext()).spriteConfigDao().getById(bossInfo.getBossid());
                String addr = AddressUtils.getAddress(bossInfo.getLatitude(), bossInfo.getLongtitude());
                addressView.setText(addr);
                String endTime = TimeUtils.formatTime(bossInfo.getFreshtime() * 1000L);
                endTime = endTime.length() > 10 ? endTime.substring(11) : endTime;
                statusView.setText(bossInfo.getStarlevel() + "星-" + (info == null ? "" : info.getName()) + "（" + endTime + "消失)");
            } else if (leitaiInfo instanceof GodStoneLeitaiInfo) {
                GodStoneLeitaiInfo godStoneInfo = (GodStoneLeitaiInfo) leitaiInfo;
                spritesLayout.setVisibility(View.GONE);
                winnerLayout.setVisibility(View.GONE);
                String addr = AddressUtils.getAddress(godStoneInfo.getLatitude(), godStoneInfo.getLongtitude());
                addressView.setText(addr);
                String endTime = TimeUtils.formatTime((godStoneInfo.getFreshtime()) * 1000L);
                endTime = endTime.length() > 10 ? endTime.substring(11) : endTime;
                statusView.setText(godStoneInfo.getStarlevel() + "星神石 （" + endTime + "孵化)");
            }
            updateLocationFields(leitaiInfo);
        }

        return view;
    }


    private void updateLocationFields(LeitaiInfo leitaiInfo) {
        location.setAddrStr(addressView.getText().toString());
        location.setCityName(addressView.getText().toString());
        location.setLatitude(leitaiInfo.getLatitude());
        location.setLongitude(leitaiInfo.getLongtitude());
    }

    public void onEnterGameClick(View view) {
        if (!UserManager.getInstance().isLoggedIn()) {
            showLoginSnackbar(getView());
            return;
        }
        if (UserManager.getInstance().getUser().canUseStone()) {
            location.setAdcode("1");
            double[] gcj = CoordinateUtils.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            location.setLatitude(gcj[0]);
            location.setLongitude(gcj[1]);
            VLocation vLocation = location.transferVLocation();

            VirtualLocationManager.get().setLocation(userId, "com.tencent.gwgo", vLocation);
            VActivityManager.get().launchApp(userId, "com.tencent.gwgo");
            EventBus.getDefault().post(location);
        } else {
            DialogHelper.showDialog(getContext(), getString(R.string.cant_use_sprites), getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
        }
        dismissAllowingStateLoss();
    }

    public void showLoginSnackbar(View view) {

        Snackbar.make(view, R.string.login_first, Snackbar.LENGTH_LONG).setAction(R.string.action_sign_in, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        }).show();

    }
}
