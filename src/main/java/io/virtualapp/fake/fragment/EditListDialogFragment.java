package io.virtualapp.fake.fragment;

import android.content.Context;
import android.graphics.Color;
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

public class EditListDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG_ITEM_COUNT = "item_count";
    List<Integer> items = new ArrayList<>();
    private EditListener listener;
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    public static EditListDialogFragment newInstance(int itemCount) {
        final EditListDialogFragment fragment = new EditListDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.fragment_edit_list_dialog_item) {
            @Override
            protected void convert(BaseViewHolder holder, Integer integer) {
                switch (integer) {
                    case 0:
                        holder.setText(R.id.text, R.string.choose_adr);
                        break;
                    case 1:
                        holder.setText(R.id.text, R.string.edit_adr);
                        break;
                    case 2:
                        holder.setText(R.id.text, R.string.del_adr);
                        holder.setTextColor(R.id.text, Color.RED);
                        break;
                    default:
                        break;
                }
            }
        };
        recyclerView.setAdapter(adapter);

        if (getArguments() != null) {
            int itemCount = getArguments().getInt(ARG_ITEM_COUNT, 1);
            for (int i = 0; i < itemCount; i++) {
                items.add(i);
            }
        }
        adapter.setNewData(items);

        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            if (listener != null) {
                listener.onEditOptionSelected(position);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (EditListener) parentFragment;
        } else {
            listener = (EditListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    public interface EditListener {
        void onEditOptionSelected(int position);
    }
}
