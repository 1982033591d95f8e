package io.virtualapp.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

/**
 * 为虚拟空间里的应用向系统申请它需要的危险权限；结果（带回 userId 和包名）交给发起的界面。
 */
public class PermissionRequestActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "extra.permissions";
    public static final String EXTRA_APP_NAME = "extra.app_name";
    public static final String EXTRA_USER_ID = "extra.user_id";
    public static final String EXTRA_PACKAGE = "extra.package";
    private static final int REQUEST_PERMISSIONS = 1;

    public static void requestPermissions(Activity activity, String[] permissions, String appName, int userId, String pkg, int requestCode) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_APP_NAME, appName);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE, pkg);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            Toast.makeText(this, getIntent().getStringExtra(EXTRA_APP_NAME) + " 需要这些权限才能运行", Toast.LENGTH_SHORT).show();
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED, getIntent());
        finish();
    }
}
