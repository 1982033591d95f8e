/*
 * Renders each AppData as a launcher cell showing an icon and a name, plus a space-number badge
 * for multi-space entries, on top of BaseQuickAdapter's list handling. Add, remove, replace and
 * refresh helpers work on the base adapter's data list and its notify calls. A private icon
 * animation sets progress to 40, defers a 900 ms sleep through UiKit.defer, and then sets progress
 * to 80.
 */
package io.virtualapp.fake.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.gwgo.location.R;

import io.virtualapp.abs.ui.UiKit;
import io.virtualapp.home.models.AppData;
import io.virtualapp.home.models.MultiSpaceAppData;
import io.virtualapp.widgets.LabelView;
import io.virtualapp.widgets.LauncherIconView;

import java.util.List;

/**
 * Adapter class for launchpad apps list.
 */
public class LaunchpadAdapter extends BaseQuickAdapter<AppData, BaseViewHolder> {

    public LaunchpadAdapter(int layoutResId, @Nullable List<AppData> data) {
        super(layoutResId, data);
    }

    public LaunchpadAdapter(@Nullable List<AppData> data) {
        super(data);
    }

    public LaunchpadAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void addItem(AppData appModel) {
        // Inserts before the current last entry, so the last entry stays at the end; with 5 items
        // the new one goes to index 4.
        addData(getData().size() - 1, appModel);
    }

    public void removeItem(AppData appModel) {
        // The position comes from indexOf, so which entry is removed depends on AppData's equals.
        remove(getData().indexOf(appModel));
    }

    public void setItem(int index, AppData appModel) {
        // Replaces the entry in place and redraws only that row, without an insert or remove
        // animation.
        getData().set(index, appModel);
        notifyItemChanged(index);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppData item) {
        helper.setImageDrawable(R.id.item_app_icon, item.getIcon());
        helper.setText(R.id.item_app_name, item.getName());

        LabelView labelView = helper.getView(R.id.item_app_space_idx);
        if (item instanceof MultiSpaceAppData) {
            MultiSpaceAppData appSpaceModel = ((MultiSpaceAppData) item);
            // Space 0 hides the badge. Other spaces show a one-based number, so spaceIndex 2 shows
            // "3".
            helper.setVisible(R.id.item_app_space_idx, appSpaceModel.spaceIndex != 0);
            labelView.setText(String.valueOf(appSpaceModel.spaceIndex + 1));
        } else {
            // Cells are recycled, so plain entries must hide the badge explicitly, or a badge left
            // from an earlier multi-space cell would still show.
            helper.setVisible(R.id.item_app_space_idx, false);
        }
    }

    private void playIconAnimation(LauncherIconView iconView) {
        iconView.setProgress(40, true);
        UiKit.defer()
                .when(() -> pauseBriefly())
                .done(v -> onIconAnimationDone(iconView, v));
    }


    private static void pauseBriefly() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static void onIconAnimationDone(LauncherIconView iconView, Void result) {
        iconView.setProgress(80, true);
    }

    public void addAllItems(List<AppData> appModels) {
        addData(appModels);
    }

    public void refreshItem(AppData appModel) {
        int index = getData().indexOf(appModel);
        // Entries not in the list give -1 and are skipped, so no row is notified.
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }
}
