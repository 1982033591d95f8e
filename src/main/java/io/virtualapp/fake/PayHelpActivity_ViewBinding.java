/*
 * Routes clicks on the copy and payment views of PayHelpActivity to its onClick method. Unlike the
 * market binding it fills no fields, only these two listeners. unbind removes them and releases
 * the activity.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class PayHelpActivity_ViewBinding implements Unbinder {
  private PayHelpActivity target;

  private View viewTvCopyCode;

  private View viewTvAliPay;

  @UiThread
  public PayHelpActivity_ViewBinding(PayHelpActivity target) {
    // The search starts from the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayHelpActivity_ViewBinding(final PayHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCopyCode, "method 'onClick'");
    viewTvCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAliPay, "method 'onClick'");
    viewTvAliPay = view;
    // DebouncingOnClickListener drops a quick second tap, so one tap cannot start the payment app
    // twice.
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
    PayHelpActivity target = this.target;
    // Calling unbind twice throws; the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvCopyCode.setOnClickListener(null);
    viewTvCopyCode = null;
    viewTvAliPay.setOnClickListener(null);
    viewTvAliPay = null;
  }
}
