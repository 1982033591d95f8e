/*
 * Wraps another RecyclerView adapter and adds an optional header view at position 0 and an
 * optional footer view at the last position. When a header exists, positions are shifted by one
 * before reaching the wrapped adapter, so it sees only its own indexes. Header and footer use the
 * reserved view types -1 and -2 and are built from the stored views, not by the wrapped adapter.
 * On attach, it makes the header and footer span the full width in grid and staggered-grid
 * layouts.
 */
package io.virtualapp.abs.nestedadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private View headerView;
    private View footerView;

    private RecyclerView.LayoutManager layoutManager;

    public static final int HEADER_TYPE = -1;
    public static final int FOOTER_TYPE = -2;

    public void setHeaderView( View view ) {
        headerView = view;
        // The change is announced through the wrapped adapter, not through this wrapper directly.
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void removeHeaderView() {
        this.headerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void setFooterView( View view ) {
        this.footerView = view;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void removeFooterView() {
        this.footerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }


    /**
     * Only GridLayoutManager gets a lookup here; staggered grids are handled per view in
     * onCreateViewHolder. The lookup reads the header and footer state on every call, so later set
     * or remove calls take effect without installing it again.
     */
    private void applySpanSizeLookup(RecyclerView.LayoutManager layoutManager ) {
        if ( layoutManager instanceof GridLayoutManager ) {
            final GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
            gridManager.setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {

                    boolean isHeader = position == 0 && hasHeader();
                    // Example: a header, a footer and 4 wrapped items give 6 positions; positions
                    // 0 and 5 take the whole span count, and positions 1 to 4 take one span each.
                    boolean isFooter = position == getItemCount() - 1 && hasFooter();

                    return !isHeader && !isFooter ? 1 : gridManager.getSpanCount();
                }
            });
        }

    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager is captured only here, so it must be set on the RecyclerView before
        // this adapter is attached; a later swap is not seen.
        layoutManager = recyclerView.getLayoutManager();
        applySpanSizeLookup( layoutManager );

    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasHeader() ? 1 : 0 ) + (hasFooter() ? 1 : 0 );
    }

    @Override
    public int getItemViewType(int position) {

        if ( hasHeader() && position == 0 ) {
            return HEADER_TYPE;
        }
        // The header check runs first, so with an empty wrapped adapter and both views set,
        // position 0 is the header and position 1 the footer.
        if ( hasFooter() && position == getItemCount() - 1 ) {
            return FOOTER_TYPE;
        }
        // Example: with a header, position 3 maps to wrapped index 2.
        return super.getItemViewType( hasHeader() ? position - 1 : position );

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        if ( viewType == HEADER_TYPE ) {
            view = headerView;
        } else if  ( viewType == FOOTER_TYPE ) {
            view = footerView;
        }

        // If the header or footer was removed after its type was reported, view is null here and
        // the call falls through to the wrapped adapter.
        if ( view != null ) {
            if ( layoutManager instanceof StaggeredGridLayoutManager ) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams params;
                if (layoutParams != null) {
                    // Keeps any existing width and height but swaps in staggered params so
                    // setFullSpan can apply; a view without params gets match-parent width and
                    // wrap-content height.
                    params = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);

                } else {
                    params = new StaggeredGridLayoutManager.LayoutParams( StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                                                                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT );
                }
                params.setFullSpan( true );
                view.setLayoutParams( params );
            }

            // Anonymous subclass because RecyclerView.ViewHolder is abstract; each call wraps the
            // same stored view instance.
            return new RecyclerView.ViewHolder( view ) {};
        }
        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views arrive already populated, so there is nothing to bind.
        if ( getItemViewType( position ) == HEADER_TYPE || getItemViewType( position ) == FOOTER_TYPE ) {
            return;
        }

        super.onBindViewHolder(holder, hasHeader() ? position - 1 : position );
    }


}
