/*
 * RecyclerView that puts a header/footer wrapper between itself and the caller's adapter, and
 * switches placeholder views when the list has no rows. setAdapter wraps the given adapter in
 * HeaderFooterAdapter. The wrapper shares the headerViews and footerViews lists by reference and
 * offsets inner positions by the header count. The anonymous observer listens on the inner
 * adapter, forwards each change to the wrapper with shifted positions, then reruns
 * updateEmptyState. setEmptyView stores the placeholder views and refreshes them at once.
 */
package com.quavalor.vau.base.ui.widget.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerView extends RecyclerView {
    /**
     * Receives the emptiness worked out on each refresh, including refreshes with no adapter,
     * where the value is always false.
     */
    public interface EmptyListener { void onEmptyChanged(boolean empty); }

    public View emptyView;
    public EmptyListener emptyListener;
    public View[] emptyViews;

    /**
     * These lists are the same objects the wrapper built in setAdapter holds, so it sees later
     * edits, though editing them does not itself trigger a notify call.
     */
    public ArrayList<View> headerViews = new ArrayList();
    public ArrayList<View> footerViews = new ArrayList();
    public Adapter originalAdapter;
    public Adapter wrapperAdapter;


    public MyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Clears before adding, so there is at most one footer; the wrapper builds every footer holder
     * from the first entry.
     */
    public void addFooterView(View footerView) {
        this.footerViews.clear();
        this.footerViews.add(footerView);
    }

    /**
     * Same single-entry rule as addFooterView, for the header.
     */
    public void addHeaderView(View headerView) {
        this.headerViews.clear();
        this.headerViews.add(headerView);
    }

    /**
     * getAdapter() returns the wrapper passed to super.setAdapter, so header and footer rows count
     * as items. With one header and no data the count is 1 and the list is treated as not empty.
     */
    public final void updateEmptyState(View emptyView, View... emptyViews) {
        boolean isEmpty = getAdapter() != null && getAdapter().getItemCount() == 0;

        // With no adapter every view keeps its current visibility, but the listener below still
        // fires with false.
        if (getAdapter() != null)  {

            // The single empty view is the placeholder: it is visible only while the list is
            // empty.
            if (emptyView != null) emptyView.setVisibility(isEmpty ? VISIBLE : GONE);

            // The extra views move opposite to the placeholder and hide while empty; null entries
            // are skipped.
            if (emptyViews != null) {
                for (View v : emptyViews) {
                    if (v != null) {
                        v.setVisibility(isEmpty ? GONE : VISIBLE);
                    }
                }
            }

            // The list hides itself when empty so the placeholder can show in its place.
            this.setVisibility(isEmpty ? GONE : VISIBLE);
        }

        if (emptyListener != null) emptyListener.onEmptyChanged(isEmpty);
    }

    public int getHeaderViewsCount() {
        return this.headerViews.size();
    }

    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    /**
     * The adapter must be non-null, because the wrapper constructor reads its stable-id flag and
     * the observer is registered on it. Listening on the inner adapter rather than the wrapper is
     * what lets the observer translate positions.
     */
    public void setAdapter(Adapter adapter) {
        this.originalAdapter = adapter;
        MyRecyclerView.HeaderFooterAdapter headerFooterAdapter = new MyRecyclerView.HeaderFooterAdapter(this.headerViews, this.footerViews, this.originalAdapter);
        super.setAdapter(this.wrapperAdapter = headerFooterAdapter);
        this.originalAdapter.registerAdapterDataObserver(this.observer);
        updateEmptyState(emptyView, emptyViews);
    }

    public void setEmptyView(View emptyView, View... emptyViews) {
        this.emptyViews = emptyViews;
        this.emptyView = emptyView;
        updateEmptyState(emptyView, emptyViews);
    }

    /**
     * Each callback shifts positions by the current header count before notifying the wrapper,
     * then refreshes the empty state. For example, with one header, inserting two items at inner
     * position 0 becomes an insert at wrapper positions 1 and 2.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        public void onChanged() {
            MyRecyclerView.this.wrapperAdapter.notifyDataSetChanged();
            updateEmptyState(emptyView, emptyViews);
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            MyRecyclerView.this.wrapperAdapter.notifyItemRangeChanged(positionStart + MyRecyclerView.this.getHeaderViewsCount(), itemCount);
            updateEmptyState(emptyView, emptyViews);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            MyRecyclerView.this.wrapperAdapter.notifyItemRangeInserted(positionStart + MyRecyclerView.this.getHeaderViewsCount(), itemCount);
            updateEmptyState(emptyView, emptyViews);
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            MyRecyclerView.this.wrapperAdapter.notifyItemMoved(fromPosition + MyRecyclerView.this.getHeaderViewsCount(), toPosition + MyRecyclerView.this.getHeaderViewsCount());
            updateEmptyState(emptyView, emptyViews);
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            MyRecyclerView.this.wrapperAdapter.notifyItemRangeRemoved(positionStart + MyRecyclerView.this.getHeaderViewsCount(), itemCount);
            updateEmptyState(emptyView, emptyViews);
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            MyRecyclerView.this.wrapperAdapter.notifyItemRangeChanged(positionStart + MyRecyclerView.this.getHeaderViewsCount(), itemCount, payload);
            updateEmptyState(emptyView, emptyViews);
        }
    };

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Same as the two-argument form, but the listener is installed before the refresh, so it hears
     * the current state right away.
     */
    public void setEmptyView(View emptyView, EmptyListener emptyListener, View... emptyViews) {
        this.emptyViews = emptyViews;
        this.emptyView = emptyView;
        this.emptyListener = emptyListener;
        updateEmptyState(this.emptyView, this.emptyViews);
    }

    /**
     * Lays out header rows first, then the inner adapter's rows, then footer rows, and maps a
     * wrapper position to an inner one by subtracting the header count.
     */
    public static class HeaderFooterAdapter extends Adapter {

        public Adapter innerAdapter;
        public List headers;
        public List footers;

        public HeaderFooterAdapter(List headers, List footers, Adapter innerAdapter) {
            this.innerAdapter = innerAdapter;
            this.headers = headers;
            this.footers = footers;
            this.setHasStableIds(innerAdapter.hasStableIds());
        }

        /**
         * Example: 1 header, 5 inner items and 1 footer give 7 rows; without an inner adapter only
         * headers and footers count.
         */
        public int getItemCount() {
            int size1;
            int size2;
            if (this.innerAdapter != null) {
                size1 = getHeaderCount() + this.getFooterCount();
                size2 = this.innerAdapter.getItemCount();
                return size1 + size2;
            } else {
                size1 = getHeaderCount();
                size2 = this.getFooterCount();
                return size1 + size2;
            }
        }

        /**
         * Header rows, footer rows and any position past the inner items get id -1; inner rows
         * keep their own ids at the shifted position.
         */
        public long getItemId(int position) {
            if (this.innerAdapter != null && position >= this.getHeaderCount()) {
                int adjPosition = position - this.getHeaderCount();
                if (adjPosition < this.innerAdapter.getItemCount()) {
                    return this.innerAdapter.getItemId(adjPosition);
                }
            }

            return -1L;
        }

        /**
         * Headers and footers get the fixed negative types below, so inner view types must avoid
         * those values or their rows would be built as header or footer holders.
         */
        public int getItemViewType(int position) {
            return this.isHeaderPosition(position) ? MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_HEADER : (this.isFooterPosition(position) ? MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_FOOTER : (position - this.getHeaderCount() < this.innerAdapter.getItemCount() ? this.innerAdapter.getItemViewType(position - this.getHeaderCount()) : MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_NORMAL));
        }

        public int getFooterCount() {
            return this.footers.size();
        }

        public int getHeaderCount() {
            return this.headers.size();
        }

        /**
         * Footers are the last footers.size() positions; with 7 rows and one footer only position
         * 6 qualifies.
         */
        public boolean isFooterPosition(int i) {
            return i < this.getItemCount() && i >= this.getItemCount() - this.footers.size();
        }

        public boolean isHeaderPosition(int i) {
            return i >= 0 && i < this.headers.size();
        }

        /**
         * Header and footer views are fixed and never bound; inner rows are bound at position
         * minus header count.
         */
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!this.isHeaderPosition(position) && !this.isFooterPosition(position)) {
                int adjPosition = position - this.getHeaderCount();
                int adapterCount = this.innerAdapter.getItemCount();
                if (this.innerAdapter != null && adjPosition < adapterCount) {
                    this.innerAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

        /**
         * Every header holder and every footer holder wraps the first view in its list, which
         * matches the single-entry lists kept by addHeaderView and addFooterView.
         */
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_HEADER) {
                return new HeaderFooterAdapter.StaticViewHolder((View) this.headers.get(0));
            } else {
                return (ViewHolder) (viewType == MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_FOOTER ? new HeaderFooterAdapter.StaticViewHolder((View) this.footers.get(0)) : this.innerAdapter.onCreateViewHolder(parent, viewType));
            }
        }

        /**
         * Inner rows' detach events go to the inner adapter so it sees its own holders leave the
         * window; header and footer holders get the default handling.
         */
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.getItemViewType() == MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_HEADER) {
                super.onViewDetachedFromWindow(holder);
            } else if (holder.getItemViewType() == MyRecyclerView.HeaderFooterAdapter.ITEM_VIEW_TYPE_FOOTER) {
                super.onViewDetachedFromWindow(holder);
            } else {
                this.innerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        /**
         * Holds a view supplied up front and never needs binding.
         */
        public static class StaticViewHolder extends ViewHolder {
            public StaticViewHolder(View itemView) {
                super(itemView);

            }
        }

        private static final int ITEM_VIEW_TYPE_HEADER = -101;
        private static final int ITEM_VIEW_TYPE_FOOTER = -102;
        private static final int ITEM_VIEW_TYPE_NORMAL = -103;
    }
}
