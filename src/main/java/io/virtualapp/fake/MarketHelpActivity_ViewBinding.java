/*
 * Connects MarketHelpActivity to its layout: it fills the four fields marked with @BindView and
 * routes clicks on three views to the activity's single onClick method. The constructor must run
 * after the layout is set, because every lookup is required. unbind reverses both steps so the
 * activity is no longer held.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class MarketHelpActivity_ViewBinding implements Unbinder {
  private MarketHelpActivity target;

  private View viewTvNoAttention;

  private View viewTvMarket;

  private View viewTvDownload;

  @UiThread
  public MarketHelpActivity_ViewBinding(MarketHelpActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketHelpActivity_ViewBinding(final MarketHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // string names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'pbDownload'", ProgressBar.class);
    target.flDownload = Utils.findRequiredViewAsType(source, R.id.flDownload, "field 'flDownload'", FrameLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNoAttention, "method 'onClick'");
    viewTvNoAttention = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so onClick does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMarket, "method 'onClick'");
    viewTvMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketHelpActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.pbDownload = null;
    target.flDownload = null;
    target.tvProgress = null;

    // The view references are kept as fields only so their listeners can be removed here;
    // otherwise the views would keep holding the activity through those listeners.
    viewTvNoAttention.setOnClickListener(null);
    viewTvNoAttention = null;
    viewTvMarket.setOnClickListener(null);
    viewTvMarket = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
  }
}
