package io.virtualapp.fake;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import java.util.Calendar;

import app.api.AboutItem;
import app.api.AboutPageBuilder;
import app.api.AppContextHelper;
import app.api.ServerApi;
import app.api.UserManager;

public class AboutActivity extends BaseAppToolbarActivity {

    @BindView(R.id.mContainer)
    FrameLayout mContainer;

    private AboutPageBuilder aboutPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.about);
        aboutPage = new AboutPageBuilder(this)
                .setRtl(false)
                .setImage(R.mipmap.ic_launcher)
                .addItem(createVersionItem())
                .addEmail("contact@example.com")
                .addWebsite("http://www.app.example")
                .addItem(createWeiboItem())
                .addItem(createPrivacyItem())
                .addItem(createCopyrightItem());

        mContainer.addView(aboutPage.create());
    }

    @Override
    protected void initData() {

    }

    AboutItem createCopyrightItem() {
        final AboutItem item = new AboutItem();
        // The copy_right resource is a format string that takes the year, which is read again each
        // time the screen is built.
        item.setTitle(String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR)));
        item.setGravity(Gravity.START);
        return item;
    }

    AboutItem createVersionItem() {

        final AboutItem item = new AboutItem();
        // Stays "unknown" if the package lookup throws NameNotFoundException, since that exception
        // is swallowed.
        String versionName = "unknown";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        }catch (PackageManager.NameNotFoundException e){

        }
        // about_version_title is a format resource that receives the version name as its argument.
        String versionStr = getResources().getString(R.string.about_version_title,versionName);
        item.setTitle(versionStr);
        return item;
    }


    AboutItem createPrivacyItem(){
        final AboutItem item = new AboutItem();
        item.setTitle(getString(R.string.privacy_policy_title));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        return item;
    }

    AboutItem createWeiboItem() {
        final AboutItem item = new AboutItem();
        item.setIcon(R.drawable.ic_offical_sina);
        item.setTitle("官方微博");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the app deep link only when the Weibo package is installed; otherwise the
                // web profile URL goes to ServerApi.openUrl with the base context.
                if (AppContextHelper.isAppInstalled("com.sina.weibo")) {
                    openWeibo();
                } else {
                    ServerApi.getInstance().openUrl(getBaseContext(), "https://weibo.com/p/1000000000000000");
                }

            }
        });
        return item;
    }

    public AboutItem createGooglePlayItem(final String packageName) {
        final AboutItem item = new AboutItem();
        item.setTitle(getString(R.string.about_play_store));
        item.setIcon(R.drawable.about_icon_google_play);
        item.setIconTint(R.color.about_play_store_color);

        item.setValue(packageName);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme hands the package id to whatever store app handles it.
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                // Starts from the local user info's invite id and replaces it with the logged-in
                // user's id when a session exists; the result becomes the analytics event's label.
                String userId = UserManager.getInstance().getLocalUserInfo().getInviteId();
                if (UserManager.getInstance().isLoggedIn()) {
                    userId = UserManager.getInstance().getUser().getInviteId();
                }

                MobclickAgent.onEvent(AboutActivity.this, "GOOGLE_PLAY", userId);
            }
        });

        return item;
    }

    private void openWeibo() {
        Intent it = new Intent();
        it.setAction("android.intent.action.VIEW");
        it.addCategory("android.intent.category.DEFAULT");
        // Deep link into the Weibo client by nickname; it is reached only after isAppInstalled has
        // confirmed the client.
        it.setData(Uri.parse("sinaweibo://userinfo?nick=exampleapp"));
        startActivity(it);
    }
}
