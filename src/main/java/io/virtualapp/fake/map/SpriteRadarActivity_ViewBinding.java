package io.virtualapp.fake.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tencent.gwgo.location.R;

public class SpriteRadarActivity_ViewBinding implements Unbinder {
  private SpriteRadarActivity activity;

  private View helpImageView;
  private View confirmView;
  private View floatWinView;
  private View backView;
  private View spriteView;
  private View leitaiView;
  private View selectView;
  private View helpView;
  private View updateView;
  private View inputView;

  @UiThread
  public SpriteRadarActivity_ViewBinding(SpriteRadarActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SpriteRadarActivity_ViewBinding(final SpriteRadarActivity activity, View source) {
    this.activity = activity;

    // Find required views
    activity.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    activity.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tvConnectStatus, "field 'tvConnectStatus'", TextView.class);
    activity.llConfirm = Utils.findRequiredViewAsType(source, R.id.llConfirm, "field 'llConfirm'", LinearLayout.class);
    activity.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);

    View view;
    // Find views with ids
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivSearch' and method 'onClick'");
    activity.ivSearch = Utils.castView(view, R.id.ivHelp, "field 'ivSearch'", ImageView.class);
    helpImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFloatWin, "method 'onClick'");
    floatWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_img_text, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSprite, "method 'onClick'");
    spriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeitai, "method 'onClick'");
    leitaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInput, "method 'onClick'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpriteRadarActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Views bindings
    activity.mMapView = null;
    activity.tvAddress = null;
    activity.tvConnectStatus = null;
    activity.llConfirm = null;
    activity.llHelp = null;
    activity.ivSearch = null;

    helpImageView.setOnClickListener(null);
    helpImageView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    floatWinView.setOnClickListener(null);
    floatWinView = null;
    backView.setOnClickListener(null);
    backView = null;
    spriteView.setOnClickListener(null);
    spriteView = null;
    leitaiView.setOnClickListener(null);
    leitaiView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    inputView.setOnClickListener(null);
    inputView = null;
  }
}
