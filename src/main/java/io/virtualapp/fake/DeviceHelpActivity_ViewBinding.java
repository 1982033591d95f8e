package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class DeviceHelpActivity_ViewBinding implements Unbinder {
  private DeviceHelpActivity target;

  @UiThread
  public DeviceHelpActivity_ViewBinding(DeviceHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelpActivity_ViewBinding(DeviceHelpActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.btnBuyCard = Utils.findRequiredViewAsType(source, R.id.btnBuyCard, "field 'btnBuyCard'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.btnBuyCard = null;
  }
}
