/*
 * Assigns BindZFBActivity's confirm button and its two input fields by id and clears them in
 * unbind. No click listener is attached here, because the activity sets its own.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class BindZFBActivity_ViewBinding implements Unbinder {
  private BindZFBActivity target;

  @UiThread
  public BindZFBActivity_ViewBinding(BindZFBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZFBActivity_ViewBinding(BindZFBActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", AutoCompleteTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindZFBActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvRealName = null;
    target.tvAccount = null;
  }
}
