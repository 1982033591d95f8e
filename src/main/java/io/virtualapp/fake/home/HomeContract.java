/*
 * Declares the contract between a home screen presenter and its view. The presenter reacts to app
 * selection, addition, removal and update, and reports labels, whether apps exist and how many.
 * The view shows, hides or updates app entries and switches between loading, error, retry, empty
 * and content states.
 */
package io.virtualapp.fake.home;

import io.virtualapp.home.models.AppData;
import io.virtualapp.home.models.AppInfoLite;

import java.util.List;

import io.reactivex.functions.Action;
import app.api.ContextHost;

public class HomeContract {

    /**
     * Extending the RxJava Action lets a presenter be passed wherever an Action is expected, with
     * run() as its entry point.
     */
    interface Presenter extends Action {

        void onAppInfoSelected(AppInfoLite info);
        void onAppAdded(AppData appModel);

        void onAppRemoved(AppData appModel);

        void onAppUpdated(AppData appModel);

        void reload();

        String getLabel(String key);

        boolean hasApps();

        int getAppCount();
    }

    interface HomeView extends ContextHost<Presenter> {

        void showEmpty();

        void showApps(List<AppData> data);

        void showApp(AppData appModel);

        void hideApp(AppData appModel);
        void updateApp(AppData appModel);

        void showError(String message, Throwable e, boolean needToIgnore);

        void showException(Throwable e);

        void showLoading();

        void hideLoading();

        void showContent();

        void showRetry();

        void hideRetry();

        void showEmptyState();

        void onDataLoadStart();

        void onDataLoadEnd();

    }

}
