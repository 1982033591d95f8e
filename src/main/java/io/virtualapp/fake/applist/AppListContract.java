package io.virtualapp.fake.applist;

import io.virtualapp.home.models.AppData;

import java.util.List;

import app.api.ContextHost;

/**
 * The device's app list: the presenter loads the apps, the view lists them.
 */
public class AppListContract {

    public interface Presenter {
        void execute();
    }

    public interface AppListView extends ContextHost<Presenter> {

        void showLoading();

        void showApps(List<AppData> appList);
    }
}
