package io.virtualapp.fake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class SpriteClassActivity_ViewBinding implements Unbinder {
    private SpriteClassActivity target;

    @UiThread
    public SpriteClassActivity_ViewBinding(SpriteClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpriteClassActivity_ViewBinding(SpriteClassActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvSpriteTip = Utils.findRequiredViewAsType(source, R.id.tvSpriteTip, "field 'tvSpriteTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpriteClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvSpriteTip = null;
    }
}
