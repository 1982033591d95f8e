package io.virtualapp.fake;

import android.os.Bundle;

import app.api.AppContextHelper;
import app.api.PrefsStore;

/**
 * The radar's help page; once read, the radar lets this user use it.
 */
public class RadarHelpActivity extends HelpActivity {

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        PrefsStore.getInstance().putBoolean("READ_RADAR_HELP" + AppContextHelper.getUserSuffix(), true);
    }

    @Override
    protected String getPage() {
        return "radar_help.html";
    }
}
