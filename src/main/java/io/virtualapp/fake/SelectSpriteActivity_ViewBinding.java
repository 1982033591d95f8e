package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class SelectSpriteActivity_ViewBinding implements Unbinder {
    private SelectSpriteActivity target;

    private View viewTvClear;

    private View viewTvChooseAll;

    private View viewOkBtn;

    @UiThread
    public SelectSpriteActivity_ViewBinding(SelectSpriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSpriteActivity_ViewBinding(final SelectSpriteActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvSpriteTip = Utils.findRequiredViewAsType(source, R.id.tvSpriteTip, "field 'tvSpriteTip'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvClear, "method 'onClick'");
        viewTvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChooseAll, "method 'onClick'");
        viewTvChooseAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.okBtn, "method 'onClick'");
        viewOkBtn = view;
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
        SelectSpriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvSpriteTip = null;
        target.mEditText = null;

        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
        viewTvChooseAll.setOnClickListener(null);
        viewTvChooseAll = null;
        viewOkBtn.setOnClickListener(null);
        viewOkBtn = null;
    }
}
