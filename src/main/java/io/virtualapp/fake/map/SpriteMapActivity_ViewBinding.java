package io.virtualapp.fake.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tencent.gwgo.location.R;

public class SpriteMapActivity_ViewBinding implements Unbinder {
  private SpriteMapActivity activity;

  private View confirmView;
  private View backView;

  @UiThread
  public SpriteMapActivity_ViewBinding(SpriteMapActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SpriteMapActivity_ViewBinding(final SpriteMapActivity activity, View source) {
    this.activity = activity;

    // Find required views
    activity.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

    View view;
    // Find views with ids
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SpriteMapActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Views bindings
    activity.mMapView = null;
    activity.tvAddress = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
