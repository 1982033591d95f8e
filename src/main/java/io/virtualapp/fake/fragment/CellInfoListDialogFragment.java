package io.virtualapp.fake.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VCell;
import com.tencent.gwgo.location.R;

import java.util.ArrayList;

public class CellInfoListDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG_CELLS = "item_count";
    private static final String ARG_APP_PKG = "APP_PKG";
    private static final String ARG_APP_USERID = "APP_USERID";
    private CellSelectListener listener;
    private ArrayList<VCell> cells = new ArrayList<>();
    private String appPkg;
    private int userId;

    public static CellInfoListDialogFragment newInstance(String appPkg, int userId , ArrayList<VCell> cells) {
        CellInfoListDialogFragment fragment = new CellInfoListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CELLS, cells);
        args.putString(ARG_APP_PKG, appPkg);
        args.putInt(ARG_APP_USERID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cellinfo_list_dialog, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        if (getArguments() != null) {
            cells = getArguments().getParcelableArrayList(ARG_CELLS);
            appPkg = getArguments().getString(ARG_APP_PKG, "");
            userId = getArguments().getInt(ARG_APP_USERID, 0);
            recyclerView.setAdapter(new CellInfoAdapter());

        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (CellSelectListener) parentFragment;
        } else {
            listener = (CellSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    public interface CellSelectListener {
        void onCellSelected(VCell cellinfo);
    }

    private class CellViewHolder extends RecyclerView.ViewHolder  {
        final TextView itemText;

        CellViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.fragment_cellinfo_list_dialog_item, container, false));
            itemText = itemView.findViewById(R.id.text);
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCellSelected(cells.get(getAdapterPosition()));
                        dismiss();
                    }
                }
            });
        }

    }

    private class CellInfoAdapter extends RecyclerView.Adapter<CellViewHolder> {

        @Override
        public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CellViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(CellViewHolder holder, int position) {

            VCell cell = cells.get(position);
            VCell pkgcell = VirtualLocationManager.get().getCell(userId , appPkg);
            if (cell.equals(pkgcell)) {
                holder.itemText.setTextColor(getResources().getColor(R.color.red_deep));
            } else {
                holder.itemText.setTextColor(getResources().getColor(R.color.mainTextColor));
            }
            if (cell.type == 2) {//CDMA
                holder.itemText.setText(position+1 + "号站点：" + cell.baseStationId + "#" + cell.systemId);
            } else {//GSM
                holder.itemText.setText(position+1 + "号站点：" + cell.cid +"#" + cell.lac);
            }

        }

        @Override
        public int getItemCount() {
            return cells.size();
        }

    }
}
