/*
 * RecyclerView decoration that adds a bottom offset of spacing pixels to every item after the
 * first.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public VerticalSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition returns -1 for a view with no adapter position, and such views
        // get no spacing either.
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) return; // no spacing for the first item

        outRect.bottom = spacing;
    }
}
