package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class VirtualStepV2Activity_ViewBinding implements Unbinder {
  private VirtualStepV2Activity target;

  private View btnStartView;

  private View btnStopView;

  @UiThread
  public VirtualStepV2Activity_ViewBinding(VirtualStepV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualStepV2Activity_ViewBinding(final VirtualStepV2Activity target, View source) {
    this.target = target;

    View view;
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
    target.tvRealStep = Utils.findRequiredViewAsType(source, R.id.tvRealStep, "field 'tvRealStep'", TextView.class);
    target.etMaxStep = Utils.findRequiredViewAsType(source, R.id.etMaxStep, "field 'etMaxStep'", EditText.class);
    target.tvSeekMax = Utils.findRequiredViewAsType(source, R.id.tvSeekMax, "field 'tvSeekMax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualStepV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.btnStop = null;
    target.tvRealStep = null;
    target.etMaxStep = null;
    target.tvSeekMax = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
