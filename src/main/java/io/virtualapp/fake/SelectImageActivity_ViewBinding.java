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

/**
 * Binds SelectImageActivity's fields and routes clicks on four views to its onClick.
 */
public class SelectImageActivity_ViewBinding implements Unbinder {
    private SelectImageActivity target;

    private View ivPreviewView;
    private View btnStartView;
    private View btnStopView;
    private View btnSaveView;

    @UiThread
    public SelectImageActivity_ViewBinding(SelectImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectImageActivity_ViewBinding(final SelectImageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here at bind time rather than leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.ivPreview, "field 'ivPreview' and method 'onClick'");
        target.ivPreview = Utils.castView(view, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
        ivPreviewView = view;
        // The debouncing listener drops a click that arrives before the previous one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onClick'");
        target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
        btnStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnSave gets only a click binding and no field, so unbind has only its listener to
        // clear.
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPreview = null;
        target.btnStart = null;
        target.btnStop = null;

        // All four listeners are detached so none of the views keeps the activity reachable after
        // unbind.
        ivPreviewView.setOnClickListener(null);
        ivPreviewView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        btnStopView.setOnClickListener(null);
        btnStopView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
