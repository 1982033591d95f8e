/*
 * Assigns CardHelpActivity's WebView and buy button by id and clears them in unbind; it attaches
 * no listeners.
 */
package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class CardHelpActivity_ViewBinding implements Unbinder {
  private CardHelpActivity target;

  @UiThread
  public CardHelpActivity_ViewBinding(CardHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardHelpActivity_ViewBinding(CardHelpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.btnBuyCard = Utils.findRequiredViewAsType(source, R.id.btnBuyCard, "field 'btnBuyCard'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHelpActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.btnBuyCard = null;
  }
}
