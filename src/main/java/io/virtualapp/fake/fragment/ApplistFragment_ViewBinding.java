/*
 * Assigns ApplistFragment's list, side bar and letter views from the inflated layout in the
 * constructor. unbind sets all three back to null and throws if the bindings were already cleared.
 */
package io.virtualapp.fake.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

import io.virtualapp.widgets.SlideBar;

public class ApplistFragment_ViewBinding implements Unbinder {
    private ApplistFragment target;

    @UiThread
    public ApplistFragment_ViewBinding(ApplistFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.mSlideBar, "field 'mSlideBar'", SlideBar.class);
        target.tvChooseLetter = Utils.findRequiredViewAsType(source, R.id.tvChooseLetter, "field 'tvChooseLetter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplistFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSlideBar = null;
        target.tvChooseLetter = null;
    }
}
