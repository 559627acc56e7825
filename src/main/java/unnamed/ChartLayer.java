/*
 * Declares what one layer of a trading chart view must provide: drawing hooks around a pass over
 * the data, background, back and fore drawing, reset and release. It also declares read and write
 * access to a visible value range (min and max), a separate target range, optional functions for
 * the range bounds, and the beans currently marked as low and high.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.torrovo.kline.ITradingChartView;
import com.torrovo.kline.LineDataBean;
import com.torrovo.kline.config.ViewLayerConfigs;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChartLayer {
    void onLayerRectChange();

    void beforeErgodicData(@NotNull Canvas canvas);

    /**
     * Receives each data bean, which may be null, together with its count and index positions, its
     * x and y drawing coordinates and closeSpace.
     */
    void onErgodicData(
            @NotNull Canvas canvas,
            @Nullable LineDataBean current,
            int count,
            int index,
            int dataIndex,
            float x,
            float y,
            float closeSpace
    );

    void afterErgodicData(@NotNull Canvas canvas);

    void drawBackground(@NotNull Canvas canvas, float count, float index, boolean isLastSelectedPoint, boolean is1h);

    /**
     * drawBack and drawFore take the same arguments: the full bean list, list and line counts, and
     * the y-axis line height and width.
     */
    void drawBack(@NotNull Canvas canvas, @NotNull List<? extends LineDataBean> dataList, int listCount, int lineCount, float yLineHeight, float yLineWidth);

    void drawFore(@NotNull Canvas canvas, @NotNull List<? extends LineDataBean> dataList, int listCount, int lineCount, float yLineHeight, float yLineWidth);

    void reset();

    void release();

    @NotNull
    ITradingChartView getLineView();

    @NotNull
    RectF getLayerRect();

    @NotNull
    ViewLayerConfigs getConfigs();

    double getMin();

    void setMin(double value);

    double getMax();

    void setMax(double value);

    /**
     * The Function1 is raw and nullable, so callers must check for null before using it to derive
     * a range bound.
     */
    @Nullable
    Function1 getRangeMinBy();

    @Nullable
    Function1 getRangeMaxBy();

    double getTargetMin();

    void setTargetMin(double value);

    double getTargetMax();

    void setTargetMax(double value);

    /**
     * Either bean may be null, for example before any data has been scanned.
     */
    @Nullable
    LineDataBean getLowBean();

    void setLowBean(@Nullable LineDataBean bean);

    @Nullable
    LineDataBean getHighBean();

    void setHighBean(@Nullable LineDataBean bean);
}
