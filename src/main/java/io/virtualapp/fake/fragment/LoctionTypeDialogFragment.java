package io.virtualapp.fake.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.gwgo.location.R;

import java.util.ArrayList;
import java.util.List;

public class LoctionTypeDialogFragment extends BottomSheetDialogFragment {


    List<Integer> items = new ArrayList<>();
    private LocationTypeListener listener;
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    public static LoctionTypeDialogFragment newInstance() {
        final LoctionTypeDialogFragment fragment = new LoctionTypeDialogFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        for (int i = 0; i < 3; i++) {
            items.add(i);
        }

        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.fragment_edit_list_dialog_item, items) {
            @Override
            protected void convert(BaseViewHolder holder, Integer integer) {

                switch (integer) {
                    case 0:
                        holder.setText(R.id.text, getString(R.string.gps) + "定位（优先）");
                        break;
                    case 1:
                        holder.setText(R.id.text, "混合定位");
                        break;
                    case 2:
                        holder.setText(R.id.text, "电信基站定位");
                        break;
                    default:
                        break;
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            if (listener != null) {
                listener.onLocationTypeSelected(position);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (LocationTypeListener) parentFragment;
        } else {
            listener = (LocationTypeListener) context;
        }

    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    public interface LocationTypeListener {
        void onLocationTypeSelected(int position);
    }
}
