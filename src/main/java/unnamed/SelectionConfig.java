/*
 * Holds the selection rules and callbacks for a selectable group of views: a minimum and maximum
 * selection count, a reselect flag, and four callbacks for item clicks, list changes, index
 * changes and view selection. Each callback starts as a lambda that unboxes its arguments and
 * forwards them to a static default. The defaults do nothing except log the selected index and
 * list, and the view callback returns false. Callers replace any callback through its setter.
 */
package unnamed;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class SelectionConfig {
    /**
     * By default at least one item must stay selected, and the maximum is unbounded.
     */
    public int minSelectCount = 1;
    public int maxSelectCount = Integer.MAX_VALUE;
    /**
     * Defaults to false.
     */
    public boolean reselect;
    public Function3 onItemClick = (view, position, selected) ->
            defaultItemClick((View) view, (Integer) position, (Boolean) selected);
    public SymbolActionListener onSelectionChangedList = (view, list, reselected, fromUser) ->
            defaultSelectionChangedList((View) view, (List) list, (Boolean) reselected, (Boolean) fromUser);
    public SymbolActionListener onSelectedIndex = (index, list, reselected, fromUser) ->
            defaultSelectedIndex((Integer) index, (List) list, (Boolean) reselected, (Boolean) fromUser);
    public SymbolActionListener onSelectedView = (view, index, reselected, fromUser) ->
            defaultSelectedView((View) view, (Integer) index, (Boolean) reselected, (Boolean) fromUser);

    public static Unit defaultSelectedIndex(int selectedIndex, List selectedList, boolean reselect, boolean fromClick) {
        return logSelection(selectedIndex, selectedList, reselect, fromClick);
    }

    public static Unit defaultSelectionChangedList(View selectedView, List selectedList, boolean reselect, boolean fromClick) {
        return handleListSelection(selectedView, selectedList, reselect, fromClick);
    }

    public static Unit defaultItemClick(View view, int position, boolean selected) {
        return handleViewClick(view, position, selected);
    }

    public static boolean defaultSelectedView(View selectedView, int selectedIndex, boolean reselect, boolean fromClick) {
        return shouldInterceptClick(selectedView, selectedIndex, reselect, fromClick);
    }

    public static final Unit logSelection(int selectedIndex, List selectedList, boolean reselect, boolean fromClick) {
        // The message is built from the index, the list and both flags, then handed to
        // DebugLog.discard.
        DebugLog.discard("选择:[" + selectedIndex + "]->" + selectedList + " reselect:" + reselect + " fromUser:" + fromClick);
        return Unit.INSTANCE;
    }

    public static final Unit handleListSelection(View selectedView, List selectedList, boolean reselect, boolean fromClick) {
        return Unit.INSTANCE;
    }

    public static final Unit handleViewClick(View clickedView, int position, boolean positionValid) {
        return Unit.INSTANCE;
    }

    /**
     * Always returns false whatever the arguments, so the default view callback never intercepts a
     * click.
     */
    public static final boolean shouldInterceptClick(View clickedView, int position, boolean isSelected, boolean shouldProceed) {
        return false;
    }

    public final int getMaxSelectCount() {
        return this.maxSelectCount;
    }

    public final int getMinSelectCount() {
        return this.minSelectCount;
    }

    public final boolean isReselect() {
        return this.reselect;
    }

    public final SymbolActionListener getOnSelectedIndex() {
        return this.onSelectedIndex;
    }

    public final SymbolActionListener getOnSelectedView() {
        return this.onSelectedView;
    }

    public final SymbolActionListener getOnSelectionChangedList() {
        return this.onSelectionChangedList;
    }

    public final Function3 getOnItemClick() {
        return this.onItemClick;
    }

    public final void setOnSelectedIndex(SymbolActionListener symbolActionListener) {
        this.onSelectedIndex = symbolActionListener;
    }

    public final void setOnSelectedView(SymbolActionListener symbolActionListener) {
        this.onSelectedView = symbolActionListener;
    }

    public final void setOnSelectionChangedList(SymbolActionListener symbolActionListener) {
        this.onSelectionChangedList = symbolActionListener;
    }

    /**
     * Replacing a callback with a setter drops the default, including the logging done by the
     * index callback.
     */
    public final void setOnItemClick(Function3 triFunction) {
        this.onItemClick = triFunction;
    }
}
