package io.virtualapp.fake.help;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.HelpActivity;

/**
 * How invitations and cash-out work, a page from the assets.
 */
public class ProxyHelpActivity extends HelpActivity {

    @Override
    protected int getPageTitle() {
        return R.string.help;
    }

    @Override
    protected String getPage() {
        return "proxy_help.html";
    }
}
