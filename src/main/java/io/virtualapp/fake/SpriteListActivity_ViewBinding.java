package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class SpriteListActivity_ViewBinding implements Unbinder {
    private SpriteListActivity target;

    private View viewLlProvince;

    @UiThread
    public SpriteListActivity_ViewBinding(SpriteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpriteListActivity_ViewBinding(final SpriteListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llProvince, "field 'llProvince' and method 'onClick'");
        target.llProvince = Utils.castView(view, R.id.llProvince, "field 'llProvince'", LinearLayout.class);
        viewLlProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpriteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.llProvince = null;
        target.tvProvince = null;
        target.tvCity = null;

        viewLlProvince.setOnClickListener(null);
        viewLlProvince = null;
    }
}
