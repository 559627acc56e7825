/*
 * Builds the list items for an indicator's settings screen from an IndicatorProvider. One helper
 * appends three rows for the indicator's type and data, a fill, a line-width row and an option
 * row, and another builds the header row from localized label strings. The public add and create
 * methods are thin delegates to these two.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;

import java.util.List;

public abstract class IndicatorUtils {
    public static final void populateIndicatorList(IndicatorProvider indicatorProvider, List items, LineStyle lineStyle, int styleId) {
        // The rows are appended in this order, fill first, then width, then option, so the list
        // shows them in that sequence after any items already present.
        items.add(new IndicatorFill(indicatorProvider.getType(), indicatorProvider.getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        // The line style is converted to a width before the row is built.
        items.add(new WidthLine(indicatorProvider.getType(), indicatorProvider.getData(), LineWidthConverter.toWidth(lineStyle), null, 8, null));
        items.add(new KLineIndexOption(indicatorProvider.getType(), indicatorProvider.getData(), styleId, null, 0, 24, null));
    }

    public static final IndicatorHeaderItem createIndicatorHeaderFromContext(IndicatorProvider indicatorProvider, Context context) {
        // The three header labels are read from string resources on the given context, so they
        // follow the current locale.
        return new IndicatorHeaderItem(indicatorProvider.getType(), indicatorProvider.getData(), context.getString(R.string.indicator_line), context.getString(R.string.parameter_value), context.getString(R.string.colour), null, 32, null);
    }

    public static final IndicatorHeaderItem createIndicatorHeader(IndicatorProvider indicatorProvider, Context context) {
        return createIndicatorHeaderFromContext(indicatorProvider, context);
    }

    public static final void addIndicatorItems(IndicatorProvider indicatorProvider, List items, LineStyle lineStyle, int styleId) {
        populateIndicatorList(indicatorProvider, items, lineStyle, styleId);
    }
}
