package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View resetPswView;

  private View llBindWxView;

  private View btnLogoutView;

  private View resetPhoneView;

  private View rlBindDeviceView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetPsw, "field 'resetPsw' and method 'onClick'");
    target.resetPsw = view;
    resetPswView = view;
    view.setOnClickListener(click);
    target.tvHistoryPhone = Utils.findRequiredViewAsType(source, R.id.tvHistoryPhone, "field 'tvHistoryPhone'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBindWx, "field 'llBindWx' and method 'onClick'");
    target.llBindWx = view;
    llBindWxView = view;
    view.setOnClickListener(click);
    target.rlHistoryPhone = Utils.findRequiredView(source, R.id.rlHistoryPhone, "field 'rlHistoryPhone'");
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.resetPhone, "method 'onClick'");
    resetPhoneView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rlBindDevice, "method 'onClick'");
    rlBindDeviceView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.resetPsw = null;
    target.tvHistoryPhone = null;
    target.tvPoints = null;
    target.llBindWx = null;
    target.rlHistoryPhone = null;

    resetPswView.setOnClickListener(null);
    resetPswView = null;
    llBindWxView.setOnClickListener(null);
    llBindWxView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    resetPhoneView.setOnClickListener(null);
    resetPhoneView = null;
    rlBindDeviceView.setOnClickListener(null);
    rlBindDeviceView = null;
  }
}
