/*
 * Callbacks for item-touch events on RecyclerView item views: a view being selected or cleared,
 * and drawing beneath and above a child with its dx and dy offsets, action state and active flag.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerSwipeCallbacks {
    void onCleared(View view);

    void onDrawChild(Canvas canvas, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean active);

    void onDrawOverChild(Canvas canvas, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean active);

    void onSelected(View view);
}
