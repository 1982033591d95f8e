/*
 * Builds the four-tab home screen: a swipeable page container and a bottom navigation bar, each of
 * which moves the other when it changes. setupViews creates the bar before the pager, because the
 * pager's page listener uses the bar. initData starts the start-up work: an ad-settings request
 * whose values go into PrefsStore, a one-time import of the bundled config.json into the database
 * on a background thread, and an optional filter request whose keys are only logged. Dialog
 * helpers, a settings shortcut and an event handler serve other screens and the current page.
 */
package io.virtualapp.fake;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrozo.virtual.GmsSupport;
import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.fragment.ActiveFragment;
import io.virtualapp.fake.fragment.MineFragment;
import io.virtualapp.fake.fragment.PayFragment;
import io.virtualapp.fake.home.HomeFragment;
import io.virtualapp.fake.modules.AdManager;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.SpriteConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.api.PointsChangedEvent;
import app.api.ServerApi;
import app.api.UserManager;
import app.api.AppContextHelper;
import app.api.BuildInfo;
import app.api.DialogHelper;
import app.api.Logger;
import app.api.PrefsStore;
import org.greenrobot.eventbus.Subscribe;
import okhttp3.ResponseBody;

public class MainActivity extends BaseAppToolbarActivity {

    /**
     * Tab index taken from the latest relaunch intent; it is written here but not read back
     * anywhere in this class.
     */
    private int currentTab;

    public static final int DEFAULT_TAB_INDEX = 2;
    private ViewPager viewPager;
    private BottomNavigationBar bottomNavigationBar;
    private LinearLayout llHelp;
    private ImageView ivGoogle;
    private ImageView ivHelp;
    private ImageView ivAppSetting;

    /**
     * Position i here must match pager page i and bottom bar item i, because the title for a
     * selected tab is looked up by that position and the array length sets the pager's page count.
     */
    private int[] tabTitles = {
            R.string.tab_app,
            R.string.tab_activity,
            R.string.tab_vip,
            R.string.tab_mine
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without a "tab" extra falls back to 0, the first page; the page listener then
        // moves the bottom bar to match.
        currentTab = intent.getIntExtra("tab", 0);
        viewPager.setCurrentItem(currentTab);

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        hideLeftTexts();
        setToolbarTitle(R.string.tab_app);
        // The bar must exist before initPager adds the page listener that calls
        // bottomNavigationBar.selectTab, and the bar's own listener uses viewPager, which
        // initPager assigns before any tap can arrive.
        initBottomNavigation();
        initPager();
    }

    @Override
    protected void initData() {


        // When the request succeeds, five server values are copied into PrefsStore under fixed
        // keys; a failure is only printed, so the values from an earlier run stay in place.
        ServerApi.getInstance().fetchAds().subscribe(new Consumer<ApiResult<AdManager>>() {
            @Override
            public void accept(ApiResult<AdManager> result) throws Exception {
                if (result.isSuccess()) {
                    AdManager data = result.getData();
                    PrefsStore.getInstance().put("SHOW_POINT_WALL_NEW", data.showPointWall());
                    PrefsStore.getInstance().put("WX_CONCAT", data.getSplashAd());
                    PrefsStore.getInstance().put("QQ_NUM", data.getGoogleShowSplash());
                    PrefsStore.getInstance().putInt("EXCHANGE_POINT", data.getExchangePoint());
                    // Acts only when the server value changes. Stored 0 and server 1: the
                    // "/api/v4/phonemodle" entry is removed and 1 is stored. On the next start 1
                    // equals 1, so nothing is removed.
                    if (data.getNeedUpdateModle() != PrefsStore.getInstance().getInt("SHOW_CHINA_NEW", 0)) {
                        PrefsStore.getInstance().remove("/api/v4/phonemodle");
                        PrefsStore.getInstance().putInt("SHOW_CHINA_NEW", data.getNeedUpdateModle());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        // Reading the asset and inserting rows are blocking work, so they run off the main thread
        // and initData returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadSpriteConfig();
            }
        }).start();

        //获取精灵后端api
        if(AppContextHelper.isSpriteFilterEnabled()) {
            // The request runs on the io scheduler and the result is handled on the main thread.
            // If "data" or "filters" is missing, optJSONObject returns null and keys() throws;
            // RxJava then passes that exception to the error consumer, which prints it.
            ServerApi.getInstance().fetchSpriteFilter().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody responseBody) throws Exception {
                    String json = responseBody.string();
                    JSONObject object = new JSONObject(json);
                    object = object.optJSONObject("data");
                    object = object.optJSONObject("filters");
                    Iterator<String> iterator = object.keys();
                    StringBuilder sb = new StringBuilder();
                    // "-1" always comes first. Filter keys "12" and "34" give "-1,12,34". The
                    // string is only logged.
                    sb.append("-1");
                    while (iterator.hasNext()) {
                        sb.append(",");
                        sb.append(iterator.next());
                    }
                    Logger.log(sb.toString());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }

        if(BuildInfo.isPrimaryChannel() || BuildInfo.isSecondaryChannel()) {
            checkPackage("com.huan.location");
            checkPackage("com.huan90s.location");
        }
    }

    private void checkPackage(String packageName) {
    }

    private void loadSpriteConfig() {
        // The flag key includes the version code, so the import runs once for each app version.
        if(PrefsStore.getInstance().getBoolean("LOAD_SPRITE_CONFIG_NEW" + AppContextHelper.getVersionCode(), false)) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            InputStream is = this.getAssets().open("config.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            Gson converter = new Gson();
            JsonElement element = new JsonParser().parse(sb.toString());
            // config.json must hold a top-level JSON array. Any other shape makes getAsJsonArray
            // throw; the catch below then prints the error, and the flag stays unset.
            for(JsonElement item : element.getAsJsonArray()) {
                SpriteConfig config = converter.fromJson(item, SpriteConfig.class);
                Logger.log("spriteConfig: " + config);
                AppDatabase.getInstance(this).spriteConfigDao().insert(config);
            }
            // The flag is set only after every element has been inserted. If something fails part
            // way, the flag stays unset and the next start reads the whole file again.
            PrefsStore.getInstance().put("LOAD_SPRITE_CONFIG_NEW" + AppContextHelper.getVersionCode(), true);
            PrefsStore.getInstance().put("SPRITE_CONFIG_NAME", "sprite_49c10f632fe5fe62745ca93e566d69a0.json");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPager() {
        viewPager = findViewById(R.id.mViewPager);
        llHelp = findViewById(R.id.llHelp);
        // The help row is made visible by hand because onPageSelected does not run for the first
        // page, which is page 0.
        llHelp.setVisibility(View.VISIBLE);
        ivGoogle = findViewById(R.id.ivGoogle);
        ivHelp = findViewById(R.id.ivHelp);
        ivAppSetting = findViewById(R.id.ivAppSetting);
        // A limit of 3 with four pages keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return HomeFragment.newInstance();
                    case 1:
                        return ActiveFragment.newInstance();
                    case 2:
                        return PayFragment.newInstance();
                    case 3:
                        return MineFragment.newInstance();
                }
                // Positions outside 0–3 fall back to a new home page instead of returning null.
                return HomeFragment.newInstance();
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the bottom bar in step when the user swipes instead of tapping a tab.
                bottomNavigationBar.selectTab(position);
                if (position == 0) {
                    llHelp.setVisibility(View.VISIBLE);
                } else {
                    llHelp.setVisibility(View.GONE);
                }
                // The help row shows only on page 0 and the settings icon only on page 3; any
                // other page hides both.
                ivAppSetting.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });
        ivGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog cannot be cancelled, so it closes only through OK or Cancel. Cancel
                // does nothing.
                DialogHelper.showDialog(
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(R.string.tip)
                                .setMessage(R.string.install_gms_tip)
                                .setPositiveButton(android.R.string.ok,  (di, i)->{

                                    // GmsSupport.installGApps(0) and the analytics event run in
                                    // the deferred block; the toast appears only when that block's
                                    // result arrives in done.
                                    io.virtualapp.abs.ui.UiKit.defer()
                                            .when( () -> {
                                            GmsSupport.installGApps(0);
                                            MobclickAgent.onEvent(MainActivity.this, "GOOGLE_GMS");
                                            })
                                            .done(result -> {
                                                showShortToastById(R.string.add_google_success);
                                            });


                                })
                                .setNegativeButton(android.R.string.cancel, (di,i)->{

                                })
                                .setCancelable(false)
                                .create()
                );
            }
        });

        ivAppSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppSettings();
            }
        });

    }

    private void initBottomNavigation() {
        bottomNavigationBar =
                findViewById(R.id.bottom_navigation_bar);

        // Items are added in the same order as tabTitles and the pager's pages: app, activity,
        // vip, mine. setFirstSelectedPosition(0) matches the pager's first page.
        bottomNavigationBar
                .addItem(new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.ic_tab_app, R.string.tab_app))
                .addItem(new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.ic_tab_activity, R.string.tab_activity))
                .addItem(new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.ic_tab_vip, R.string.tab_vip))
                .addItem(new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.ic_tab_account, R.string.tab_mine))
                .setFirstSelectedPosition(0)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setActiveColor(R.color.colorAccent)
                .setInActiveColor(R.color.black)
                .initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Switching pages without animation makes a tap jump straight to the page instead
                // of sliding through the pages in between.
                viewPager.setCurrentItem(position, false);
                // The toolbar title is updated only here. Pages reached by swiping or by
                // setCurrentTab change the title only if selectTab in the page listener leads back
                // into this callback.
                setToolbarTitle(tabTitles[position]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showGoogleButton() {
        ivGoogle.setVisibility(View.VISIBLE);
    }

    public void showNewVersionDialog() {
        DialogHelper.showDialog(
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.new_version_release)
                    .setPositiveButton(R.string.goolge_play, (di, i) -> {
                        // A market: URI opens the store's details page for this package; with no
                        // app to handle it, startActivity throws ActivityNotFoundException.
                        Uri uri = Uri.parse("market://details?id=" + AppContextHelper.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.next_update, (di, i) -> {

                    })
                    .setCancelable(false)
                    .create()
        );
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The user is logged out after the base refresh has run.
        UserManager.getInstance().logout();
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context used is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        context.startActivity(intent);
    }


    public void setCurrentTab(int i){
        // viewPager is null until setupViews has run initPager; a call made before that is
        // ignored.
        if(viewPager != null) {
            viewPager.setCurrentItem(i);
        }
    }

    @Subscribe
    public void onCashEvent(PointsChangedEvent event) {

        // The dialog appears only for a logged-in user whose cashSuccess check is true; otherwise
        // the event is ignored.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser().cashSuccess()) {
            DialogHelper.showDialog(this, R.string.get_cash_success_msg, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping the button sends updateStatus(false). A successful reply is ignored,
                    // and a failure is only printed.
                    ServerApi.getInstance().updateStatus(false).subscribe(new Consumer<ApiResult<Object>>() {
                        @Override
                        public void accept(ApiResult<Object> objectApiResult) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
                }
            });
        }
    }
}
