package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.gwgo.location.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.AppContext;
import app.api.PrefsStore;
import app.api.StubBackend;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.SpriteConfig;

/** J10: choosing the sprites the radar shows. */
@RunWith(RobolectricTestRunner.class)
public class SelectSpriteActivityTest {
    private Application app;
    private SelectSpriteActivity activity;
    private BaseQuickAdapter<SpriteConfig, ?> adapter;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Initialised before any PrefsStore or database use in this setup.
        AppContext.init(app);
        PrefsStore.getInstance().remove("USER_TOKEN");
        insert(1, "火狐", false);
        insert(2, "月兔", false);
        // Only id 3 starts selected. Ids 1 and 2 start clear.
        insert(3, "石兽", true);
        activity = Robolectric.buildActivity(SelectSpriteActivity.class).setup().get();
        adapter = (BaseQuickAdapter<SpriteConfig, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter();
        // Rows load asynchronously. The await blocks until all three inserted configs are in the
        // adapter.
        StubBackend.await(() -> adapter.getData().size() == 3);
    }

    private void insert(long id, String name, boolean selected) {
        SpriteConfig config = new SpriteConfig();
        config.setId(id);
        config.setName(name);
        config.setSelected(selected);
        AppDatabase.getInstance(app).spriteConfigDao().insert(config);
    }

    private static List<String> names(List<SpriteConfig> configs) {
        List<String> names = new ArrayList<>();
        for (SpriteConfig config : configs) {
            names.add(config.getName());
        }
        return names;
    }

    /** ButterKnife takes one click per frame: the frame passes before the next. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapRow(int position) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Measures and lays out the list at 1080×1920 so that row views exist. Without a layout,
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void chooseAllThenSaveMarksEveryRowSelected() throws Exception {
        // selected first, then by pinyin: huohu before yuetu
        assertEquals("[石兽, 火狐, 月兔]", names(adapter.getData()).toString());

        // Each click is followed by an idle, as click() notes.
        click(R.id.tvChooseAll);
        click(R.id.okBtn);
        // The save ends by finishing the activity, so waiting on isFinishing waits for the write.
        StubBackend.await(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        for (SpriteConfig config : AppDatabase.getInstance(app).spriteConfigDao().getAll()) {
            assertTrue(config.getName(), config.isSelected());
        }
    }

    @Test
    public void searchScansTheWholeListAndATapTogglesOnlyWhenLoggedIn() throws Exception {
        TextView search = activity.findViewById(R.id.mEditText);
        // Only the name containing the search text stays. Clearing the text brings all three back.
        search.setText("兔");
        assertEquals("[月兔]", names(adapter.getData()).toString());
        search.setText("");
        assertEquals(3, adapter.getData().size());

        tapRow(1);
        // Without a token the tap changes nothing. Row 1 is 火狐 in the sorted order.
        assertFalse(adapter.getItem(1).isSelected());
        // The token value "token" is enough for the tap to count as logged in.
        PrefsStore.getInstance().putString("USER_TOKEN", "token");
        tapRow(1);
        assertTrue(adapter.getItem(1).isSelected());

        click(R.id.tvClear);
        click(R.id.okBtn);
        StubBackend.await(() -> activity.isFinishing());
        for (SpriteConfig config : AppDatabase.getInstance(app).spriteConfigDao().getAll()) {
            assertFalse(config.getName(), config.isSelected());
        }
    }

    @Test
    public void aToggleOnASpriteTheSearchHidesIsSavedToo() throws Exception {
        PrefsStore.getInstance().putString("USER_TOKEN", "token");
        // Row 1 is 火狐, id 1. The search then hides it before saving, and its toggle must still be
        // written.
        tapRow(1);
        ((TextView) activity.findViewById(R.id.mEditText)).setText("兔");
        click(R.id.okBtn);
        StubBackend.await(() -> activity.isFinishing());
        assertTrue(AppDatabase.getInstance(app).spriteConfigDao().getById("1").isSelected());
        // Removes the token so the next test starts logged out.
        PrefsStore.getInstance().remove("USER_TOKEN");
    }
}
