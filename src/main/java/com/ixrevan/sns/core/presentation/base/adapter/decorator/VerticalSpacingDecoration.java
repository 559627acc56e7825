/*
 * Sets the bottom offset of each RecyclerView item to bottomSpacing pixels and leaves the other
 * sides of the offset rect unchanged.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpacing;

    public VerticalSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    // Adds spacing below every item except the last one.
    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter itemCount is 0, so the comparison is against -1, which equals
        // RecyclerView.NO_POSITION. With 5 items, positions 0 to 3 get spacing and position 4 gets
        // none.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int bottom = this.bottomSpacing;
        if (childAdapterPosition != itemCount - 1) {
            rect.bottom = bottom;
        }
    }
}
