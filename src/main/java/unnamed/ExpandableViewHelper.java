/*
 * Tracks a view's expanded flag and a related component id, saves and restores both through a
 * Bundle, and asks a CoordinatorLayout parent to recompute dependent views when the expanded state
 * changes or is restored as expanded.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Helper class for making a layout expandable.
 * The helper is responsible for handling the expanded state and dispatching view dependencies
 * updates to the CoordinatorLayout.
 */
public final class ExpandableViewHelper {
    public boolean expanded = false;
    public int expandedComponentId = 0;
    public final View view;

    public ExpandableViewHelper(ExpandableView widget) {
        // The cast throws ClassCastException if the widget passed in is not a View.
        this.view = (View) widget;
    }

    public final void notifyParentLayout() {
        ViewParent parent = view.getParent();
        // Any other parent type gets no notification; dependents are dispatched only when the
        // direct parent is a CoordinatorLayout.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    public int getExpandedComponentId() {
        return expandedComponentId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void restoreState(Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
        // A collapsed restore sends nothing, so dependents are not told about a collapsed state.
        if (expanded) {
            notifyParentLayout();
        }
    }

    public Bundle saveState() {
        Bundle stateBundle = new Bundle();
        stateBundle.putBoolean("expanded", expanded);
        stateBundle.putInt("expandedComponentIdHint", expandedComponentId);
        return stateBundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true only on a real change, so repeating the current value never notifies the
        // parent.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyParentLayout();
            return true;
        }
        return false;
    }

    public void setExpandedComponentId(int expandedComponentId) {
        this.expandedComponentId = expandedComponentId;
    }
}
