/*
 * Keeps the user session and the locally stored user records in step with the server. A user
 * counts as logged in when a stored USER_TOKEN preference is non-empty, and refreshUserInfo
 * branches on that: logged-in users get their remote account re-checked, while others get a
 * device-bound UserInfo fetched from the server and written to the local database. saveUserInfo,
 * both refresh paths and logout post a PointsChangedEvent on the default EventBus, each under its
 * own conditions, so listeners can re-read the stored data. A rejected or failed server call in
 * updateUser or fetchRemoteUserInfo calls logout, which clears the stored user, token and service
 * key before asking the server for an app key.
 */
package app.api;

import android.text.TextUtils;
import android.widget.Toast;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.virtualapp.fake.db.AppDatabase;
import org.greenrobot.eventbus.EventBus;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.AppKey;
import io.virtualapp.fake.modules.User;
import io.virtualapp.fake.modules.UserInfo;

/**
 * Process-wide singleton; all state lives in the database and preferences, not in fields.
 */
public class UserManager {
    /**
     * Created lazily on the first getInstance call and then reused by every later call.
     */
    private static UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    /**
     * Copies each field onto the record from getLocalUserInfo, which is a fresh empty UserInfo
     * when nothing is stored under the local key, stores it, then notifies listeners.
     */
    public void saveUserInfo(UserInfo userInfo) {
        UserInfo info=getLocalUserInfo();
        info.setUserId(userInfo.getUserId());
        info.setInviteId(userInfo.getInviteId());
        info.setFatherId(userInfo.getFatherId());
        info.setVersionCode(userInfo.getVersionCode());
        info.setGoogleVersionCode(userInfo.getGoogleVersionCode());
        info.setStartTime(userInfo.getStartTime());
        info.setDeadLine(userInfo.getDeadLine());
        info.setVipType(userInfo.getVipType());
        info.setInviteNum(userInfo.getInviteNum());
        info.setBind(userInfo.getBind());
        info.setVipPhone(userInfo.getVipPhone());
        info.setOldImei(userInfo.getOldImei());
        info.setChannel(userInfo.getChannel());
        info.setTag(userInfo.getTag());
        info.setInChina(userInfo.getInChina());
        info.setPoints(userInfo.getPoints());
        info.setImsi(userInfo.getImsi());
        AppDatabase.getInstance(AppContext.get()).userInfoDao().insert(info);
        EventBus.getDefault().post(new PointsChangedEvent());
    }

    /**
     * TextUtils.isEmpty treats both a missing (null) and a zero-length token as logged out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsStore.getInstance().getString("USER_TOKEN"));
    }

    /**
     * Falls back to a blank User rather than null, so callers can read fields without a null
     * check.
     */
    public User getUser() {
        AppDatabase database = AppDatabase.getInstance(AppContext.get());
        User user = database.userDao().getUser();
        if (user == null)
            return new User();
        return user;
    }

    /**
     * Looks up the record keyed by LocalKeyProvider.getKey(); on a miss the new UserInfo is not
     * stored until something inserts it, which saveUserInfo relies on.
     */
    public UserInfo getLocalUserInfo() {
        AppDatabase database = AppDatabase.getInstance(AppContext.get());
        UserInfo user = database.userInfoDao().findByUserId(LocalKeyProvider.getKey());
        if (user == null)
            user = new UserInfo();
        Logger.log("getLocalUser: " + user);
        return user;
    }

    /**
     * Only the logged-in branch talks to the account endpoint; the other branch works from device
     * identity alone.
     */
    public void refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            Logger.log("-----------------fetchUserInfo");
            fetchRemoteUserInfo();
        } else {
            fetchLocalUser();
            Logger.log("-----------------fetchLocalUser");
        }
    }

    /**
     * No subscribeOn or observeOn is applied here, unlike fetchLocalUser, so the callbacks run on
     * whatever thread the ServerApi observable emits on.
     */
    public void updateUser(User user) {
        Logger.log("-----------------updateUser");
        ServerApi.getInstance().updateUser(user).subscribe(new Consumer<ApiResult<User>>() {
            @Override
            public void accept(ApiResult<User> result) throws Exception {
                if (result.isSuccess()) {
                    Logger.log("updateUser : " + result.getData());
                } else {
                    Logger.log("updateUser: " + result.getMessage());
                    // An unsuccessful result is treated as an invalid session: local state is
                    // cleared first, then the toast is shown.
                    logout();
                    ToastUtils.showShortToast(AppContext.get(), "服务器异常");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                logout();
                ToastUtils.showShortToast(AppContext.get(), "服务器异常");
            }
        });
    }

    public static void log(String s) {
    }

    /**
     * Success only posts an event; the returned User is not written to the database here, and any
     * failure path ends in logout.
     */
    private void fetchRemoteUserInfo() {
        ServerApi.getInstance().refreshCurrentUser()
                .subscribe(new Consumer<ApiResult<User>>() {
                    @Override
                    public void accept(ApiResult<User> result) throws Exception {
                        if (result.isSuccess()) {
                            // Calling equals on the literal means a null fatherId falls through to
                            // the success branch instead of throwing.
                            if ("-1".equals(result.getData().getFatherId())) {
                                UserManager.getInstance().logout();
                                Toast.makeText(AppContext.get(), "会员异常", Toast.LENGTH_LONG).show();
                            } else {
                                EventBus.getDefault().post(new PointsChangedEvent());
                            }
                        } else {
                            UserManager.getInstance().logout();
                            Toast.makeText(AppContext.get(), result.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Toast.makeText(AppContext.get(), "获取会员信息失败", Toast.LENGTH_LONG).show();
                        UserManager.getInstance().logout();
                    }
                });
    }

    /**
     * Two-step lookup: the IMEI query runs first, and only when its result reports noLocalUser
     * does the chain fall back to fetchUserInfo, so at most one stored record results.
     */
    private void fetchLocalUser() {
        ServerApi.getInstance().fetchUserInfoByImei()
                .flatMap(new Function<ApiResult<UserInfo>, ObservableSource<ApiResult<UserInfo>>>() {
                    @Override
                    public ObservableSource<ApiResult<UserInfo>> apply(ApiResult<UserInfo> result) throws Exception {
                        // When the first result already has a user (or is an error), it is passed
                        // on unchanged via Observable.just, so the map step sees exactly one
                        // result either way.
                        if (result.noLocalUser()) {
                            return ServerApi.getInstance().fetchUserInfo();
                        } else {
                            return Observable.just(result);
                        }
                    }
                }).map(new Function<ApiResult<UserInfo>, Boolean>() {
            @Override
            public Boolean apply(ApiResult<UserInfo> result) throws Exception {
                if (result.isSuccess()) {
                    Logger.log("fetchLocalUser: " + result.getData());
                    // Runs on the io scheduler because of the subscribeOn below, keeping the
                    // database write off the main thread.
                    AppDatabase.getInstance(AppContext.get()).userInfoDao().insert(result.getData());
                    return true;
                }
                // An unsuccessful result stores nothing, yet the subscriber still posts the change
                // event.
                return false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean stored) throws Exception {
                        onLocalUserFetched(stored);
                    }

                    // Re-reads the record by the local key purely for logging, then posts the
                    // event whether stored is true or false.
                    void onLocalUserFetched(Boolean stored) {
                        Logger.log("fetch localuser ret : " + AppDatabase
                                .getInstance(AppContext.get())
                                .userInfoDao()
                                .findByUserId(LocalKeyProvider.getKey()));
                        EventBus.getDefault().post(new PointsChangedEvent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Local state is cleared and the event posted before the network call, so listeners see the
     * logged-out state without waiting for the server.
     */
    public void logout() {
        AppDatabase.getInstance(AppContext.get()).userDao().deleteAll();
        PrefsStore.getInstance().remove("USER_TOKEN");
        PrefsStore.getInstance().remove("APP_SERVICE_KEY");
        EventBus.getDefault().post(new PointsChangedEvent());

        // The key request runs after clearing; its outcome does not restore the token or user
        // removed above.
        ServerApi.getInstance().fetchAppKey().subscribe(new Consumer<ApiResult<AppKey>>() {
            @Override
            public void accept(ApiResult<AppKey> appKeyApiResult) throws Exception {
                handleAppKeyResult(appKeyApiResult);
            }

            // The fetched key is currently not used.
            private void handleAppKeyResult(ApiResult<AppKey> appKeyApiResult) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
