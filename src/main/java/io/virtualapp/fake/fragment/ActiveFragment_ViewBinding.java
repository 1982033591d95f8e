/*
 * Connects ActiveFragment's annotated fields and OnClick handler to the inflated layout. The
 * constructor looks up twelve fields by id and attaches a debouncing listener to eight clickable
 * views, each of which forwards to target.OnClick. It keeps those eight views so that unbind can
 * detach their listeners. unbind clears every field and listener and may succeed only once per
 * binding.
 */
package io.virtualapp.fake.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.gwgo.location.R;

public class ActiveFragment_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
     */
    private ActiveFragment target;

    /**
     * Held only so that unbind can remove the click listener from each view.
     */
    private View tvEmptyView;
    private View btnCashView;
    private View btnShareAppView;
    private View btnContactView;
    private View btnCopyCodeView;
    private View btnAdmobView;
    private View btnCopyUrlView;
    private View btnProxyHelpView;

    @UiThread
    public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
        target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tvLeftMoney, "field 'tvLeftMoney'", TextView.class);
        target.tvInviteUrl = Utils.findRequiredViewAsType(source, R.id.tvInviteUrl, "field 'tvInviteUrl'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        target.tvCashRate = Utils.findRequiredViewAsType(source, R.id.tvCashRate, "field 'tvCashRate'", TextView.class);
        target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tvInviteNum, "field 'tvInviteNum'", TextView.class);
        // tvEmpty is both a field and a click source, so the view is looked up once, cast for the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty' and method 'OnClick'");
        target.tvEmpty = Utils.castView(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        tvEmptyView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches OnClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tvNewTitle, "field 'tvNewTitle'", TextView.class);
        target.tvNewContent = Utils.findRequiredViewAsType(source, R.id.tvNewContent, "field 'tvNewContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCash, "field 'btnCash' and method 'OnClick'");
        target.btnCash = Utils.castView(view, R.id.btnCash, "field 'btnCash'", TextView.class);
        btnCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tvValidNum = Utils.findRequiredViewAsType(source, R.id.tvValidNum, "field 'tvValidNum'", TextView.class);
        // From here on the views are bound for clicks only and get no field in the fragment.
        view = Utils.findRequiredView(source, R.id.btnShareApp, "method 'OnClick'");
        btnShareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContact, "method 'OnClick'");
        btnContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCopyCode, "method 'OnClick'");
        btnCopyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdmob, "method 'OnClick'");
        btnAdmobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCopyUrl, "method 'OnClick'");
        btnCopyUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnProxyHelp, "method 'OnClick'");
        btnProxyHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field is set to null so the fragment holds no views after its view is gone.
        target.tvInviteCode = null;
        target.tvLeftMoney = null;
        target.tvInviteUrl = null;
        target.tvTotalMoney = null;
        target.tvTotalNum = null;
        target.tvCashRate = null;
        target.tvInviteNum = null;
        target.tvEmpty = null;
        target.tvNewTitle = null;
        target.tvNewContent = null;
        target.btnCash = null;
        target.tvValidNum = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the fragment.
        tvEmptyView.setOnClickListener(null);
        tvEmptyView = null;
        btnCashView.setOnClickListener(null);
        btnCashView = null;
        btnShareAppView.setOnClickListener(null);
        btnShareAppView = null;
        btnContactView.setOnClickListener(null);
        btnContactView = null;
        btnCopyCodeView.setOnClickListener(null);
        btnCopyCodeView = null;
        btnAdmobView.setOnClickListener(null);
        btnAdmobView = null;
        btnCopyUrlView.setOnClickListener(null);
        btnCopyUrlView = null;
        btnProxyHelpView.setOnClickListener(null);
        btnProxyHelpView = null;
    }
}
