package io.virtualapp.fake;

import android.app.Application;

import com.elrozo.virtual.client.core.VirtualCore;
import com.umeng.analytics.MobclickAgent;

import app.api.AppContext;

/**
 * The app's Application: keeps the app context (which the prefs read through), sets up
 * analytics and starts the virtual-space engine.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        VirtualCore.get().startup(this, new VirtualCore.SettingConfig());
    }
}
