package io.virtualapp.fake;

import com.tencent.gwgo.location.R;

public class PrivacyPolicyActivity extends HelpActivity {

    @Override
    protected int getPageTitle() {
        return R.string.privacy_policy_title;
    }

    @Override
    protected String getPage() {
        return "privacy_policy.html";
    }
}
