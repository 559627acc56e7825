/*
 * Keeps the page indicator under the preview carousel in step with paging. Once a scroll comes to
 * rest, it asks the snap helper which card is snapped in place and selects that card's position on
 * the indicator.
 */
package cn.com.torrovo.common.view.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PopupShareNewBinding;

public final class IndicatorScrollListener extends RecyclerView.OnScrollListener {
    public final PagerSnapHelper snapHelper;
    public final PopupShareNewBinding binding;

    public IndicatorScrollListener(PagerSnapHelper snapHelper, PopupShareNewBinding binding) {
        this.snapHelper = snapHelper;
        this.binding = binding;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView's idle state, so the indicator changes only after a drag or fling has
        // settled, not on every frame in between.
        if (newState == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View snapView = this.snapHelper.findSnapView(layoutManager);
            Integer position;
            if (layoutManager != null) {
                // When a layout manager is attached, a snapped view is required: the null check
                // throws if the snap helper finds none.
                Intrinsics.checkNotNull(snapView);
                position = layoutManager.getPosition(snapView);
            } else {
                position = null;
            }
            if (position != null) {
                this.binding.indicator.setSelectedIndex(position);
            }
        }
    }
}
