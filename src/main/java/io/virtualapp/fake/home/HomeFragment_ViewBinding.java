/*
 * Binds a HomeFragment's marquee text view and launcher RecyclerView from an inflated layout, and
 * routes marquee clicks to the fragment's onClick. The constructor looks up, casts and assigns
 * both views and installs the click listener. A later unbind nulls those fields and detaches the
 * listener, and a second unbind throws.
 */
package io.virtualapp.fake.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.widget.AlwaysMarqueeTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View marqueeClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.marqueeView, "field 'marqueeView' and method 'onClick'");
    target.marqueeView = Utils.castView(view, R.id.marqueeView, "field 'marqueeView'", AlwaysMarqueeTextView.class);
    // Kept so unbind can still reach the view and clear its listener after the fragment's field
    // has been nulled.
    marqueeClickView = view;
    // The Butter Knife debouncing listener suppresses rapid repeat clicks before forwarding one to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLauncherView = Utils.findRequiredViewAsType(source, R.id.home_launcher, "field 'mLauncherView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.mLauncherView = null;

    marqueeClickView.setOnClickListener(null);
    marqueeClickView = null;
  }
}
