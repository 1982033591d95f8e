/*
 * Wires AdMobActivity's ButterKnife fields and click handling. It finds six views from the given
 * root, which is the window's decor view by default, and stores them in the activity's fields.
 * Clicks on four of them go to the activity's single onClick through DebouncingOnClickListener.
 * Those four views are also kept here so unbind can detach their listeners. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class AdMobActivity_ViewBinding implements Unbinder {
  private AdMobActivity target;

  /**
   * Held only so unbind can remove this view's click listener after the activity's field has been
   * set to null.
   */
  private View tvIconsView;

  private View tvExchangeView;

  private View tvShowPointWallView;

  private View tvShowAdsView;

  @UiThread
  public AdMobActivity_ViewBinding(AdMobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdMobActivity_ViewBinding(final AdMobActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView
    // checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tvIcons, "field 'tvIcons' and method 'onClick'");
    target.tvIcons = Utils.castView(view, R.id.tvIcons, "field 'tvIcons'", TextView.class);
    tvIconsView = view;
    // All four clickable views call the same onClick, which dispatches on the view id; the
    // debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvExchangeTip and pbLoadingAds get no click handler, so they are found and cast in one step.
    target.tvExchangeTip = Utils.findRequiredViewAsType(source, R.id.tvExchangeTip, "field 'tvExchangeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShowPointWall, "field 'tvShowPointWall' and method 'onClick'");
    target.tvShowPointWall = Utils.castView(view, R.id.tvShowPointWall, "field 'tvShowPointWall'", TextView.class);
    tvShowPointWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowAds, "field 'tvShowAds' and method 'onClick'");
    target.tvShowAds = Utils.castView(view, R.id.tvShowAds, "field 'tvShowAds'", TextView.class);
    tvShowAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoadingAds = Utils.findRequiredViewAsType(source, R.id.pbLoadingAds, "field 'pbLoadingAds'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdMobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind hits the check above.
    this.target = null;

    target.tvIcons = null;
    target.tvExchange = null;
    target.tvExchangeTip = null;
    target.tvShowPointWall = null;
    target.tvShowAds = null;
    target.pbLoadingAds = null;

    // Listeners are removed from the saved views because the activity's fields were already
    // cleared above.
    tvIconsView.setOnClickListener(null);
    tvIconsView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvShowPointWallView.setOnClickListener(null);
    tvShowPointWallView = null;
    tvShowAdsView.setOnClickListener(null);
    tvShowAdsView = null;
  }
}
