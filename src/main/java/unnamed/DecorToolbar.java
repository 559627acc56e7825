/*
 * Declares the operations an action bar can use on the toolbar that stands in for its decor:
 * title, subtitle, icon, logo and navigation content, display options, overflow menu, tab and
 * dropdown navigation, progress state and saved view state. Callers hold this interface instead of
 * a concrete toolbar view, so any implementation must support every member. Some members come in
 * pairs, such as the icon setters taking a resource id or a Drawable, and the restore method with
 * or without a SparseArray.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.view.menu.h;
import androidx.appcompat.widget.ScrollingTabContainerView;

public interface DecorToolbar {
    boolean canShowOverflowMenu();

    void collapseActionView();

    void dismissPopupMenus();

    Context getContext();

    View getCustomView();

    int getDisplayOptions();

    int getHeight();

    Menu getMenu();

    ViewGroup getMenuContainer();

    int getNavigationIconResource();

    int getNavigationMode();

    CharSequence getSubtitle();

    CharSequence getTitle();

    int getVisibility();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasLogo();

    boolean hideOverflowMenu();

    boolean isOverflowMenuShowPending();

    boolean isOverflowMenuShowing();

    boolean isProgressShowing();

    void restoreHierarchyState();

    /**
     * Fills the given SparseArray with view state that the restoreHierarchyState overload taking a
     * SparseArray can later apply.
     */
    void saveHierarchyState(SparseArray states);

    void setCollapsible(boolean collapsible);

    void setDisplayOptions(int options);

    void setVisibility(int visibility);

    /**
     * Returns the animation object for a change to the given visibility over the given duration
     * instead of applying the change at once, so the caller controls when it starts.
     */
    VisibilityAnimation animateVisibility(int visibility, long duration);

    void dismissMenuView();

    void setCustomView(View view);

    /**
     * The adapter and listener are used for the dropdown navigation mode set through
     * setNavigationMode.
     */
    void setDropdownParams(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener);

    void setMenuCallbacks(h.a presenterCallback, androidx.appcompat.view.menu.d.a menuCallback);

    void setWindowCallback(Window.Callback callback);

    int getSelectedTabIndex();

    void setMenu(Menu menu, h.a callback);

    /**
     * Tab navigation uses this container, and setTabContainerVisible controls whether it is shown.
     */
    void setTabContainer(ScrollingTabContainerView tabContainer);

    void setTabContainerVisible(boolean visible);

    void setBackgroundDrawable(Drawable drawable);

    boolean showOverflowMenu();

    /**
     * Overloaded with setIcon(Drawable), so the same icon can be given either as a resource id or
     * as a Drawable.
     */
    void setIcon(int resId);

    void setProgressState(int state);

    void setLogo(Drawable logo);

    void setNavigationIconResource(int resId);

    void setNavigationTitle(CharSequence title);

    void setProgressBarIndeterminate(int value);

    void setNavigationMode(int mode);

    void setNavigationContentDescription(CharSequence description);

    void setIcon(Drawable icon);

    void setTitle(CharSequence title);

    void setIconDrawable(Drawable drawable);

    void setNavigationIconDrawable(int resId);

    void setWindowTitle(CharSequence title);

    /**
     * Overload of the no-argument restoreHierarchyState that takes the states written by
     * saveHierarchyState.
     */
    void restoreHierarchyState(SparseArray states);

    void setMenuPrepared();
}
