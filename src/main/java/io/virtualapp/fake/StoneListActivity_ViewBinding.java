package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class StoneListActivity_ViewBinding implements Unbinder {
  private StoneListActivity target;

  private View btnStartView;
  private View btnStopView;
  private View iv2000View;
  private View iv5000View;
  private View iv10000View;
  private View btnTipView;

  @UiThread
  public StoneListActivity_ViewBinding(StoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoneListActivity_ViewBinding(final StoneListActivity target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llStone = Utils.findRequiredViewAsType(source, R.id.llStone, "field 'llStone'", LinearLayout.class);
    target.tvRealStep = Utils.findRequiredViewAsType(source, R.id.tvRealStep, "field 'tvRealStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv2000, "method 'onClick'");
    iv2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5000, "method 'onClick'");
    iv5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv10000, "method 'onClick'");
    iv10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTip, "method 'onClick'");
    btnTipView = view;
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
    StoneListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.btnStart = null;
    target.btnStop = null;
    target.llStone = null;
    target.tvRealStep = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    iv2000View.setOnClickListener(null);
    iv2000View = null;
    iv5000View.setOnClickListener(null);
    iv5000View = null;
    iv10000View.setOnClickListener(null);
    iv10000View = null;
    btnTipView.setOnClickListener(null);
    btnTipView = null;
  }
}
