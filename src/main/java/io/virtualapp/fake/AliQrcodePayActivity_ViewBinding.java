/*
 * Connects AliQrcodePayActivity's views and click handler by id. It assigns the QR image and the
 * detail text to the activity's fields and forwards clicks on the screenshot button to its
 * onClick; unbind undoes all three.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class AliQrcodePayActivity_ViewBinding implements Unbinder {
  private AliQrcodePayActivity target;

  private View viewBtnScreenShot;

  @UiThread
  public AliQrcodePayActivity_ViewBinding(AliQrcodePayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliQrcodePayActivity_ViewBinding(final AliQrcodePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type, so a layout
    // without these views fails at bind time.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnScreenShot, "method 'onClick'");
    viewBtnScreenShot = view;
    // The debouncing listener drops a click that follows right after another, so a double tap
    // launches the payment app once.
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
    AliQrcodePayActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvDetail = null;

    viewBtnScreenShot.setOnClickListener(null);
    viewBtnScreenShot = null;
  }
}
