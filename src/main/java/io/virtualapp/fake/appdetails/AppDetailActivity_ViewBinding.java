package io.virtualapp.fake.appdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class AppDetailActivity_ViewBinding implements Unbinder {
  private AppDetailActivity target;

  private View viewQqGroup;

  private View viewRlSpriteTip;

  private View viewLlVirtualDevice;

  private View viewFlRadarMap;

  private View viewFlStone;

  private View viewLlMore;

  private View viewFlGuide;

  private View viewLlItem;

  private View viewLlGoogleMap;

  private View viewLlGaode;

  private View viewLlLike;

  private View viewLlSpritesMap;

  private View viewLlSpritesList;

  private View viewRlThirdLogin;

  private View viewFlStep;

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDetailActivity_ViewBinding(final AppDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qqGroup, "field 'qqGroup' and method 'onViewClicked'");
    target.qqGroup = Utils.castView(view, R.id.qqGroup, "field 'qqGroup'", TextView.class);
    viewQqGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.swFloatMap = Utils.findRequiredViewAsType(source, R.id.swFloatMap, "field 'swFloatMap'", Switch.class);
    target.swRockerNor = Utils.findRequiredViewAsType(source, R.id.swRockerNor, "field 'swRockerNor'", Switch.class);
    target.swRocker = Utils.findRequiredViewAsType(source, R.id.swRocker, "field 'swRocker'", Switch.class);
    target.llSprites = Utils.findRequiredViewAsType(source, R.id.llSprites, "field 'llSprites'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSpriteTip, "field 'rlSpriteTip' and method 'onViewClicked'");
    target.rlSpriteTip = Utils.castView(view, R.id.rlSpriteTip, "field 'rlSpriteTip'", RelativeLayout.class);
    viewRlSpriteTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swTrust = Utils.findRequiredViewAsType(source, R.id.swTrust, "field 'swTrust'", Switch.class);
    target.llRoker = Utils.findRequiredViewAsType(source, R.id.llRoker, "field 'llRoker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llVirtualDevice, "field 'llVirtualDevice' and method 'onViewClicked'");
    target.llVirtualDevice = Utils.castView(view, R.id.llVirtualDevice, "field 'llVirtualDevice'", LinearLayout.class);
    viewLlVirtualDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flTrust = Utils.findRequiredViewAsType(source, R.id.flTrust, "field 'flTrust'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.flRadarMap, "field 'flRadarMap' and method 'onViewClicked'");
    target.flRadarMap = Utils.castView(view, R.id.flRadarMap, "field 'flRadarMap'", FrameLayout.class);
    viewFlRadarMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flStone, "field 'flStone' and method 'onViewClicked'");
    target.flStone = Utils.castView(view, R.id.flStone, "field 'flStone'", FrameLayout.class);
    viewFlStone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRadar = Utils.findRequiredViewAsType(source, R.id.llRadar, "field 'llRadar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flGuide, "field 'flGuide' and method 'onViewClicked'");
    target.flGuide = Utils.castView(view, R.id.flGuide, "field 'flGuide'", RelativeLayout.class);
    viewFlGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.ivEditName, "field 'ivEditName'", ImageView.class);
    target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tvMoreName, "field 'tvMoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
    viewLlItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoogleMap, "method 'onViewClicked'");
    viewLlGoogleMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGaode, "method 'onViewClicked'");
    viewLlGaode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLike, "method 'onViewClicked'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSpritesMap, "method 'onViewClicked'");
    viewLlSpritesMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSpritesList, "method 'onViewClicked'");
    viewLlSpritesList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlThirdLogin, "method 'onViewClicked'");
    viewRlThirdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flStep, "method 'onViewClicked'");
    viewFlStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.qqGroup = null;
    target.tvAddress = null;
    target.mSwitch = null;
    target.swFloatMap = null;
    target.swRockerNor = null;
    target.swRocker = null;
    target.llSprites = null;
    target.rlSpriteTip = null;
    target.swTrust = null;
    target.llRoker = null;
    target.llVirtualDevice = null;
    target.flTrust = null;
    target.flRadarMap = null;
    target.flStone = null;
    target.llRadar = null;
    target.llMore = null;
    target.flGuide = null;
    target.ivEditName = null;
    target.tvMoreName = null;

    viewQqGroup.setOnClickListener(null);
    viewQqGroup = null;
    viewRlSpriteTip.setOnClickListener(null);
    viewRlSpriteTip = null;
    viewLlVirtualDevice.setOnClickListener(null);
    viewLlVirtualDevice = null;
    viewFlRadarMap.setOnClickListener(null);
    viewFlRadarMap = null;
    viewFlStone.setOnClickListener(null);
    viewFlStone = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewFlGuide.setOnClickListener(null);
    viewFlGuide = null;
    viewLlItem.setOnClickListener(null);
    viewLlItem = null;
    viewLlGoogleMap.setOnClickListener(null);
    viewLlGoogleMap = null;
    viewLlGaode.setOnClickListener(null);
    viewLlGaode = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlSpritesMap.setOnClickListener(null);
    viewLlSpritesMap = null;
    viewLlSpritesList.setOnClickListener(null);
    viewLlSpritesList = null;
    viewRlThirdLogin.setOnClickListener(null);
    viewRlThirdLogin = null;
    viewFlStep.setOnClickListener(null);
    viewFlStep = null;
  }
}
