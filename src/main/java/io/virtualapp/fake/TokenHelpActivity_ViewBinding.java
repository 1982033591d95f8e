package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class TokenHelpActivity_ViewBinding implements Unbinder {
  private TokenHelpActivity target;

  @UiThread
  public TokenHelpActivity_ViewBinding(TokenHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenHelpActivity_ViewBinding(TokenHelpActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
