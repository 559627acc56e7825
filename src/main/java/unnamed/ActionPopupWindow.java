/*
 * Shows a list of items as a grid inside a popup whose rounded background depends on the chart
 * night mode flag. The constructor passes this popup to the adapter, so the adapter can read the
 * items, the context and the onItemSelected callback, which callers set after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.kline.config.AuChartGlobalConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ActionPopupWindow extends PopupWindow {
    public final Context context;
    public final List items;
    public final int width;
    /**
     * The constructor leaves this null; callers assign it after creating the popup.
     */
    public Function1 onItemSelected;

    public ActionPopupWindow(List items, Context context, int spanCount, int width) {
        super(context);
        this.items = items;
        this.width = width;
        this.context = context;
        final ActionItemAdapter adapter = new ActionItemAdapter(this);
        Drawable backgroundDrawable = ContextCompat.getDrawable(context, AuChartGlobalConfig.INSTANCE.isNightMode() ? com.torrovo.kline.R.drawable.vt_chart_action_view_bg_night : com.torrovo.kline.R.drawable.vt_chart_action_view_bg);
        setBackgroundDrawable(backgroundDrawable);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(
                (int) DimenUtils.dpToPx(3),
                (int) DimenUtils.dpToPx(3),
                (int) DimenUtils.dpToPx(3),
                (int) DimenUtils.dpToPx(3)
        );
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(true);
        // Passing 0 for both measure specs means UNSPECIFIED mode, so the grid is measured at its
        // natural size before the popup sizes itself.
        recyclerView.measure(0, 0);
        // -2 is WRAP_CONTENT, so both popup dimensions follow the measured grid.
        setWidth(-2);
        setHeight(-2);
        setContentView(recyclerView);
    }
}
