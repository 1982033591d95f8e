/*
 * Wires MineFragment to an inflated view: the constructor looks up each required id, stores the
 * typed views into the fragment's fields, and attaches a debouncing click listener to all thirteen
 * clickable views, each forwarding to MineFragment.onClick. unbind reverses this by nulling those
 * fields, detaching each listener and dropping the stored views. One instance binds once and may
 * be unbound once.
 */
package io.virtualapp.fake.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; for most of them the
   * fragment has no field of its own.
   */
  private View inputInviteLayoutView;
  private View rlUserView;
  private View vipCardLayoutView;
  private View contactLayoutView;
  private View afterSaleGroupLayoutView;
  private View aboutLayoutView;
  private View wechatPubLayoutView;
  private View wechatLayoutView;
  private View vipGroupLayoutView;
  private View officalSinaLayoutView;
  private View officalWebLayoutView;
  private View shareLayoutView;
  private View robotLayoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tvDeadLine, "field 'tvDeadLine'", TextView.class);
    target.tvStoneTime = Utils.findRequiredViewAsType(source, R.id.tvStoneTime, "field 'tvStoneTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    // Views that are both fields and click targets are looked up once, then cast. The description
    // names the field and the method so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.inputInviteLayout, "field 'inputInviteLayout' and method 'onClick'");
    target.inputInviteLayout = Utils.castView(view, R.id.inputInviteLayout, "field 'inputInviteLayout'", FrameLayout.class);
    inputInviteLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the first one is released after the
    // current frame, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llStoneTime = Utils.findRequiredViewAsType(source, R.id.llStoneTime, "field 'llStoneTime'", LinearLayout.class);
    target.llDeadline = Utils.findRequiredViewAsType(source, R.id.llDeadline, "field 'llDeadline'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlUser, "field 'rlUser' and method 'onClick'");
    target.rlUser = Utils.castView(view, R.id.rlUser, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Click-only views get no field on the fragment; only the local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.vipCardLayout, "method 'onClick'");
    vipCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactLayout, "method 'onClick'");
    contactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterSaleGroupLayout, "method 'onClick'");
    afterSaleGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'onClick'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatPubLayout, "method 'onClick'");
    wechatPubLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatLayout, "method 'onClick'");
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipGroupLayout, "method 'onClick'");
    vipGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.officalSinaLayout, "method 'onClick'");
    officalSinaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.officalWebLayout, "method 'onClick'");
    officalWebLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onClick'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.robotLayout, "method 'onClick'");
    robotLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind, or one after clearing, fails fast instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    // Nulling the fragment's fields means later access after unbind fails rather than touching a
    // detached view.
    target.tvDeadLine = null;
    target.tvStoneTime = null;
    target.tvUserName = null;
    target.tvQQ = null;
    target.inputInviteLayout = null;
    target.llStoneTime = null;
    target.llDeadline = null;
    target.rlUser = null;
    target.ivIcon = null;

    // Detaching each listener removes the anonymous listener's captured reference to the fragment,
    // so the views no longer keep it reachable.
    inputInviteLayoutView.setOnClickListener(null);
    inputInviteLayoutView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    vipCardLayoutView.setOnClickListener(null);
    vipCardLayoutView = null;
    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
    afterSaleGroupLayoutView.setOnClickListener(null);
    afterSaleGroupLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    wechatPubLayoutView.setOnClickListener(null);
    wechatPubLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    vipGroupLayoutView.setOnClickListener(null);
    vipGroupLayoutView = null;
    officalSinaLayoutView.setOnClickListener(null);
    officalSinaLayoutView = null;
    officalWebLayoutView.setOnClickListener(null);
    officalWebLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    robotLayoutView.setOnClickListener(null);
    robotLayoutView = null;
  }
}
