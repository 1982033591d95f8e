/*
 * Attaches BindWxActivity's click handler to the tvBind view and detaches it in unbind; no fields
 * are bound.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class BindWxActivity_ViewBinding implements Unbinder {
  private BindWxActivity target;

  private View viewTvBind;

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no tvBind view.
    view = Utils.findRequiredView(source, R.id.tvBind, "method 'onClick'");
    viewTvBind = view;
    // Debouncing drops a click that follows right after another, so a double tap sends one auth
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWxActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
  }
}
