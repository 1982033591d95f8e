/*
 * Shares a text string to one particular app's favorites screen through the system chooser.
 * shareText asks the package manager for activities that take text/plain, keeps only those whose
 * package is a key of packagePriorities, and sorts them so higher priorities come first. For each
 * it builds an ACTION_SEND intent aimed at that exact activity, keeping only activities whose
 * class name contains AddFavoriteUI. The first kept intent becomes the chooser's main target and
 * the rest are offered as initial intents; when nothing matches, the method returns without any
 * feedback.
 */
package app.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.widget.Toast;

import com.tencent.gwgo.location.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeChatFavoriteShareHelper {
    /**
     * Pairs a resolved activity with its package's priority so the list can be sorted.
     */
    class ShareCandidate {
        public ResolveInfo resolveInfo;
        public int priority;

        public ShareCandidate(ResolveInfo ri, int priority) {
            resolveInfo = ri;
            this.priority = priority;
        }
    }

    private static WeChatFavoriteShareHelper instance=null;

    /**
     * Fills the static map, so the entry exists once the single instance is built through
     * getInstance.
     */
    private WeChatFavoriteShareHelper() {
        packagePriorities.put("com.tencent.mm",0);  //微信
    }

    public static WeChatFavoriteShareHelper getInstance() {
        if (instance == null)
            instance=new WeChatFavoriteShareHelper();
        return instance;
    }
    /**
     * Package name to priority; a larger value sorts earlier. Only one package is put here, with
     * priority 0.
     */
    public static Map<String, Integer> packagePriorities = new HashMap<>();

    public void shareText(Context context, String text) throws Exception{
        // Only a type, no action, is set, as this intent is used just to query matching
        // activities.
        Intent intent = new Intent();
        intent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (appsList.isEmpty())
            return;

        List<ShareCandidate> candidateList = new ArrayList<>();

        for (ResolveInfo resolveInfo : appsList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            // Activities from packages not in the map are dropped, so unknown share targets never
            // appear.
            if (packagePriorities.keySet().contains(activityInfo.packageName)) {
                int priority = packagePriorities.get(activityInfo.packageName);
                ShareCandidate candidate = new ShareCandidate(resolveInfo, priority);

                candidateList.add(candidate);
            }
        }

        // With the one entry every priority is 0, and since Collections.sort is stable the package
        // manager's order is kept.
        Collections.sort(candidateList, (first, second) -> comparePriority(first, second));

        List<Intent> intentList = new ArrayList<>();

        for (ShareCandidate candidate : candidateList) {

            ResolveInfo resolveInfo = candidate.resolveInfo;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            shareIntent.setPackage(activityInfo.packageName);
            // Naming the exact activity makes each chooser entry open that screen directly rather
            // than the app's default share handler.
            shareIntent.setClassName(activityInfo.packageName, resolveInfo.activityInfo.name);
            // Only favorites screens are kept; other activities of the same package are skipped.
            if (resolveInfo.activityInfo.name.contains("AddFavoriteUI" )) {
                intentList.add(shareIntent);
            }

        }

        if (intentList.size()==0)
            return;

        // remove(0) takes the highest-priority intent as the main target and leaves the rest in
        // intentList for the extra below.
        Intent chooserIntent = Intent.createChooser(intentList.remove(0), "选择分享");

        if (chooserIntent == null)
            return;

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));

        try {
            context.startActivity(chooserIntent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(context,"找不到该分享应用组件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subtracting first from second gives descending order: priorities 0 and 3 return 3 for (0,
     * 3), so the priority-3 candidate sorts first.
     */
    private static int comparePriority(WeChatFavoriteShareHelper.ShareCandidate candidate1,  WeChatFavoriteShareHelper.ShareCandidate candidate2) {
        return candidate2.priority - candidate1.priority;
    }
}
