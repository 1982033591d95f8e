package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class SpriteTipActivity_ViewBinding implements Unbinder {
  private SpriteTipActivity target;

  @UiThread
  public SpriteTipActivity_ViewBinding(SpriteTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpriteTipActivity_ViewBinding(SpriteTipActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpriteTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
