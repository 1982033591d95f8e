package io.virtualapp.fake.appdetails;

import com.elrozo.virtual.remote.vloc.VCell;

import java.util.ArrayList;

public interface AppDetailContract {

    public interface BasePresenter {
    }

    public interface AppDetailView {

        void showLoading2();
        void showError(String msg);

        void showNeed64BitEngine();

        void showCells(ArrayList<VCell> list);
    }
}
