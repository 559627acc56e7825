/*
 * Draws a horizontal divider across the RecyclerView on top of its children. It uses one Paint,
 * built once in the constructor from the given color and stroke width, and reuses it on every
 * draw.
 */
package com.ixrevan.sns.core.presentation.base.adapter.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import androidx.core.view.ViewGroupKt;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Margins are in canvas pixels. startMargin is an absolute x measured from the RecyclerView's
     * left edge, while endMargin is subtracted from each child's right edge.
     */
    public final float startMargin, endMargin, strokeWidth;

    @ColorInt
    public final int color;

    public final Paint paint;

    public DividerDecoration(float startMargin, float endMargin, float strokeWidth, @ColorInt int color) {
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        this.strokeWidth = strokeWidth;
        this.color = color;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        this.paint = paint;
    }

    // Draws a divider under every child except the last one.
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Counted once before iterating. Comparing the index against childCount - 1 skips the last
        // attached child view, which need not be the adapter's last item.
        int childCount = recyclerView.getChildCount();
        Iterator it = ViewGroupKt.getChildren(recyclerView).iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // Throws through CollectionsKt only if the index counter wraps past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            View view = (View) next;
            if (index != childCount - 1) {
                // The line runs along the child's bottom. With startMargin 16, endMargin 8, child
                // right 400 and bottom 120, it goes from (16,120) to (392,120).
                canvas.drawLine(this.startMargin, view.getBottom(), view.getRight() - this.endMargin, view.getBottom(), this.paint);
            }
            index = nextIndex;
        }
    }
}
