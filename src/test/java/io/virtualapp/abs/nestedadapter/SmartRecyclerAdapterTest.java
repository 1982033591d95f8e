/*
 * Checks SmartRecyclerAdapter, which wraps an inner adapter with an optional header and footer.
 * While a header is set, counts, view types and bind positions are shifted by one between the
 * outer and inner adapter. Header and footer positions use the wrapper's own type constants, and
 * any other view type is passed on to the inner adapter.
 */
package io.virtualapp.abs.nestedadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SmartRecyclerAdapterTest {

    /**
     * A three-item inner adapter whose view type is position + 10, so a type read through the
     * wrapper shows which inner position it came from. lastBound records the position the wrapper
     * forwarded to bind.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final String[] items = {"a", "b", "c"};
        int lastBound = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            lastBound = position;
            ((TextView) holder.itemView).setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public int getItemViewType(int position) {
            return position + 10;
        }
    }

    @Test
    public void headerAndFooterWrapTheItems() {
        Items items = new Items();
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(items);
        View header = new View(RuntimeEnvironment.getApplication());
        View footer = new View(RuntimeEnvironment.getApplication());
        adapter.setHeaderView(header);
        adapter.setFooterView(footer);

        // 3 items + header + footer = 5.
        assertEquals(5, adapter.getItemCount());
        assertEquals(SmartRecyclerAdapter.HEADER_TYPE, adapter.getItemViewType(0));
        // Outer position 1 maps to inner 0, giving type 10; outer 3 maps to inner 2, giving 12;
        // outer 4 is past the items and is the footer.
        assertEquals(10, adapter.getItemViewType(1));
        assertEquals(12, adapter.getItemViewType(3));
        assertEquals(SmartRecyclerAdapter.FOOTER_TYPE, adapter.getItemViewType(4));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The header holder must wrap the very view passed to setHeaderView.
        assertSame(header, adapter.onCreateViewHolder(parent, SmartRecyclerAdapter.HEADER_TYPE).itemView);
        // Type 11 is neither header nor footer, so creation goes to the inner adapter and yields a
        // TextView holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 11);
        adapter.onBindViewHolder(holder, 2);
        // Binding outer position 2 reaches inner position 1, whose item is "b".
        assertEquals(1, items.lastBound);
        assertEquals("b", ((TextView) holder.itemView).getText().toString());

        adapter.removeHeaderView();
        // Without the header, the count is 3 + footer = 4 and outer 0 maps straight to inner 0,
        // type 10.
        assertEquals(4, adapter.getItemCount());
        assertEquals(10, adapter.getItemViewType(0));
    }
}
