package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

/**
 * Binds the views and click handlers declared by annotations in RewardVideoActivity. unbind
 * reverses every assignment made here.
 */
public class RewardVideoActivity_ViewBinding implements Unbinder {
    private RewardVideoActivity target;

    private View rlShowView;
    private View tvChargeView;

    @UiThread
    public RewardVideoActivity_ViewBinding(RewardVideoActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardVideoActivity_ViewBinding(final RewardVideoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, since both a field and onClick depend on it.
        view = Utils.findRequiredView(source, R.id.rlShow, "field 'rlShow' and method 'onClick'");
        target.rlShow = Utils.castView(view, R.id.rlShow, "field 'rlShow'", RelativeLayout.class);
        rlShowView = view;
        // The debouncing listener drops a click that arrives before the previous one was handled,
        // so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClick'");
        target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
        tvChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail with the exception above instead of
        // touching nulled fields.
        this.target = null;

        target.rlShow = null;
        target.tvShow = null;
        target.tvCharge = null;
        target.tvPoints = null;
        target.tvRule = null;
        target.mProgressBar = null;

        // Listeners are removed so the views no longer reach the activity.
        rlShowView.setOnClickListener(null);
        rlShowView = null;
        tvChargeView.setOnClickListener(null);
        tvChargeView = null;
    }
}
