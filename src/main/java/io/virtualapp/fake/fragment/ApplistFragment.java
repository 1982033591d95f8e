/*
 * Shows a list of apps that the user can pick, with a letter side bar for jumping through it.
 * newInstance stores a type in the arguments, onCreate reads it back, and initViews passes it to
 * an AppListPresenter together with this fragment as its view. showApps builds a map from each
 * first pinyin letter to a list position, then fills the RecyclerView. A tap or a long press sends
 * the chosen app to the host activity, which must implement AppSelectListener.
 */
package io.virtualapp.fake.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.applist.AppListContract;
import io.virtualapp.fake.applist.AppListPresenter;
import io.virtualapp.fake.base.BaseFragment;
import io.virtualapp.home.models.AppData;
import io.virtualapp.home.models.AppInfoLite;
import io.virtualapp.widgets.SlideBar;

import java.util.HashMap;
import java.util.List;

import app.api.AppIconLoader;
import app.api.PinyinUtils;
import app.api.Logger;

public class ApplistFragment extends BaseFragment implements AppListContract.AppListView {
    /**
     * Argument key under which newInstance stores the list type.
     */
    private static final String DATA_TYPE = "DATA_TYPE";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSlideBar)
    SlideBar mSlideBar;
    @BindView(R.id.tvChooseLetter)
    TextView tvChooseLetter;                  //选择的字母

    private BaseQuickAdapter<AppData, BaseViewHolder> adapter;
    private AppSelectListener mListener;
    /**
     * Maps an uppercase first pinyin letter to the index of the first app that starts with it; it
     * is filled by showApps and read by scrollToLetter.
     */
    private HashMap<String, Integer> selection = new HashMap<>();
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int type;

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    public static ApplistFragment newInstance(int type) {
        ApplistFragment fragment = new ApplistFragment();
        Bundle args = new Bundle();
        args.putInt(DATA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(DATA_TYPE, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_applist;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSlideBar.setOnTouchLetterChangeListenner((show, letter) -> scrollToLetter(show, letter));
        // The presenter gets this fragment as its view and the type read in onCreate.
        new AppListPresenter(getActivity(), this, type).execute();
    }

    private void scrollToLetter(boolean show, String letter) {
        tvChooseLetter.setVisibility(show ? View.VISIBLE : View.GONE);
        tvChooseLetter.setText(letter);
        // A letter with no entry yields null, and unboxing it throws NullPointerException; that is
        // caught and logged, so the list does not move. For example, touching "Z" with no app
        // starting with Z only shows the letter.
        try {
            mRecyclerView.scrollToPosition(selection.get(letter));
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public String getPageName() {
        return ApplistFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AppSelectListener fails as soon as the fragment attaches.
        if (context instanceof AppSelectListener) {
            mListener = (AppSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showApps(List<AppData> appList) {
        // Stops when the views are not bound; the isDetached check runs only on API 17 and above.
        if (mRecyclerView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDetached()) {
            return;
        }
        hideLoadingDialog();
        // Example: apps at indices 0 "Browser", 1 "Bank", 2 "Camera" give B to 0 and C to 2.
        // indexOf returns the first equal element, so equal entries share the earlier index.
        for (AppData app : appList) {
            String pinyin = PinyinUtils.getInstance().toPinyin(app.name.toString());
            // Apps whose pinyin is empty get no letter entry and cannot be reached from the side
            // bar.
            if (!TextUtils.isEmpty(pinyin)) {
                String letter = String.valueOf(pinyin.charAt(0)).toUpperCase();
                // each letter leads to the first app of its group
                if (!selection.containsKey(letter)) {
                    selection.put(letter, appList.indexOf(app));
                }
            }
        }
        adapter = new BaseQuickAdapter<AppData, BaseViewHolder>(R.layout.item_clone_app, appList) {
            @Override
            protected void convert(BaseViewHolder holder, AppData item) {
                holder.setText(R.id.item_app_name, item.name);
                ImageView iconView = holder.getView(R.id.item_app_icon);
                AppIconLoader.loadByPackageName(mContext, item.packageName, iconView, R.mipmap.ic_launcher);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long press clears fastOpen on the list's own AppData before it is wrapped,
                // which sets it apart from a plain tap.
                AppData data = ApplistFragment.this.adapter.getItem(position);
                data.fastOpen = false;
                mListener.onAppSelected(new AppInfoLite(data));
                return true;
            }
        });
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A plain tap passes the AppData on with its fastOpen value unchanged.
        AppData data = this.adapter.getItem(position);
        mListener.onAppSelected(new AppInfoLite(data));
    }

    /**
     * The presenter passed in is ignored; initViews creates and runs its own.
     */
    @Override
    public void setPresenter(AppListContract.Presenter presenter) {

    }

    public interface AppSelectListener {
        void onAppSelected(AppInfoLite pkg);
    }
}
