package app.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.tencent.gwgo.location.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds text share intents limited to a fixed set of apps, and opens QQ contact and download
 * pages.
 */
public class ShareHelper {


  /**
   * This map is static but filled only by the private constructor, so it stays empty until
   * getInstance() is first called.
   */
  public static Map<String, Integer> sharePriorityByPackage = new HashMap<>();

  //QQ 微信 钉钉 微博 百度网盘 推特 知乎
  private ShareHelper() {
    sharePriorityByPackage.put("com.tencent.mm", 0);
    sharePriorityByPackage.put("com.tencent.mobileqq", 1);
    sharePriorityByPackage.put("com.alibaba.android.rimet", 2);
    sharePriorityByPackage.put("com.sina.weibo", 3);
    sharePriorityByPackage.put("com.baidu.netdisk", 4);
    sharePriorityByPackage.put("com.twitter.android", 5);
    sharePriorityByPackage.put("com.zhihu.android", 6);
  }

  private static ShareHelper instance;
  public static ShareHelper getInstance(){
    if(instance == null){
      instance = new ShareHelper();
    }
    return instance;
  }
  public void shareText(Context context, String text) throws Exception {
    Intent intent = new Intent();//创建Intent对象


    intent.setType("text/plain");

    PackageManager packageManager = context.getPackageManager();

    List<ResolveInfo> resolveInfoList = packageManager
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

    // If no activity matches, the method returns without any feedback.
    if (resolveInfoList.isEmpty()) {
      return;
    }

    List<ShareTarget> shareActivityList = new ArrayList<>();
    for (ResolveInfo resolveInfo : resolveInfoList) {
      ActivityInfo activityInfo = resolveInfo.activityInfo;
      // Only packages listed in the priority map are offered; all others are dropped.
      if (sharePriorityByPackage.keySet().contains(activityInfo.packageName)) {
        shareActivityList.add(new ShareTarget(resolveInfo,
            sharePriorityByPackage.get(activityInfo.packageName)));
      }
    }

    // A higher number sorts first, so priority 6 comes before 0.
    Collections.sort(shareActivityList, (a,b) -> compareByPriority(a,b));
    List<Intent> intents = new ArrayList<>();
    for (ShareTarget target : shareActivityList) {
      ResolveInfo resolveInfo = target.resolveInfo;
      Intent targeted = new Intent(Intent.ACTION_SEND);
      targeted.setType("text/plain");
      ActivityInfo activityInfo = resolveInfo.activityInfo;
      targeted.putExtra(Intent.EXTRA_TEXT, text);
      targeted.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
      targeted.setPackage(activityInfo.packageName);
      targeted.setClassName(activityInfo.packageName, target.resolveInfo.activityInfo.name);
      intents.add(targeted);
    }

    if (intents.size() == 0) {
      return;
    }

    Intent chooserIntent;
    // The first intent becomes the chooser's main target and the rest go in as initial intents.
    // Removing it first keeps it from appearing twice.
    chooserIntent = Intent.createChooser(intents.remove(0), "选择分享");
    if (null == chooserIntent) {
      return;
    }
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[] {}));

    try {
      context.startActivity(chooserIntent);
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(context, "找不到该分享应用组件", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Plain subtraction is enough because the priorities are 0 to 6 and cannot overflow.
   */
  private static int compareByPriority(ShareTarget a, ShareTarget b) {
    return b.priority - a.priority;
  }
  public void contactQq(Context context){
    // "800000000" is both the default when nothing is stored and one of the values that routes to
    // the web chat.
    String qqNum=PrefsStore.getInstance().getString("QQ_NUM", "800000000");
    if(qqNum.equals("800000000")||"3000000000".equals(qqNum)){
      //联系专属客服
      String url="https://contact.example/chat?_type=wpa&qidian=true";
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }else if(isQqInstalled(context)){
      String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qqNum;
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }else{
      Toast.makeText(context, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
    }
  }

  public void openDownloadPage(Context context){
      Uri uri = Uri.parse("https://download.example/app");
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }

  /**
   * Scans every installed package for the QQ package name. A null list counts as not installed.
   */
  private boolean isQqInstalled(Context context){
    PackageManager packageManager=context.getPackageManager();
    List<PackageInfo> packageInfoList=packageManager.getInstalledPackages(0);
    if(packageInfoList!=null){
      for(int i=0;i<packageInfoList.size();i++){
        if(packageInfoList.get(i).packageName.equals("com.tencent.mobileqq")){
          return true;
        }
      }
    }
    return false;
  }
  class ShareTarget {
    public ResolveInfo resolveInfo;
    public int priority;
    public ShareTarget(ResolveInfo resolveInfo,
        int priority) {
      this.resolveInfo = resolveInfo;
      this.priority = priority;
    }
  }
}
