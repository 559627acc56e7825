/*
 * Contract for a host that exposes its Fragment and bottom sheet state and takes items, sections,
 * a loading flag, a selection callback and a dismiss callback.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

public interface FragmentHost2 {
    Fragment getFragment();

    BottomSheetState getBottomSheet();

    void setCallback(ItemSelectionListener onItemSelected);

    void setItems(List items);

    void setLoading(boolean loading);

    void setOnDismiss(Function0 onDismiss);

    void setSections(List sections);
}
