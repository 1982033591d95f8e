package io.virtualapp.fake.applist;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.virtualapp.home.models.AppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.PinyinUtils;

/**
 * Loads the apps installed on the device (not system apps, not this app) sorted by the pinyin of
 * their names, so each first letter's apps stand together.
 */
public class AppListPresenter implements AppListContract.Presenter {

    private final Activity activity;
    private final AppListContract.AppListView view;

    public AppListPresenter(Activity activity, AppListContract.AppListView view, int type) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void execute() {
        view.showLoading();
        Observable.fromCallable(this::loadApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showApps, Throwable::printStackTrace);
    }

    private List<AppData> loadApps() {
        List<AppData> list = new ArrayList<>();
        for (ApplicationInfo info : activity.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(activity.getPackageName())) {
                list.add(new AppData(activity, info));
            }
        }
        PinyinUtils pinyinUtils = PinyinUtils.getInstance();
        Collections.sort(list, (left, right) -> pinyinUtils.toPinyin(left.name.toString())
                .compareToIgnoreCase(pinyinUtils.toPinyin(right.name.toString())));
        return list;
    }
}
