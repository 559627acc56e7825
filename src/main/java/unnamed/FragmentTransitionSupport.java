/*
 * Fragment transition helpers. A singleton builds the default TransitionImpl by reflection,
 * alongside a no-op implementation. Static utilities set the visibility of a list of views and
 * prune name entries whose views are not present.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;

public final class FragmentTransitionSupport {
    public static final FragmentTransitionSupport INSTANCE = new FragmentTransitionSupport();
    public static final TransitionImpl NOOP_TRANSITION = new NoopTransitionImpl();
    /**
     * INSTANCE is declared above this field, so it is already set when this initializer calls
     * createTransitionImpl.
     */
    public static final TransitionImpl DEFAULT_TRANSITION = INSTANCE.createTransitionImpl();

    public final TransitionImpl createTransitionImpl() {
        try {
            // Instantiates androidx.transition.a_2 through its no-argument constructor. Any
            // reflection failure yields null, so DEFAULT_TRANSITION can be null.
            return (TransitionImpl) androidx.transition.a_2.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }

    public static final void setVisibility2(List views, int visibility) {
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(visibility);
        }
    }

    public static final void applyCallbacks(Fragment inFragment, Fragment outFragment, boolean isPop, ArrayMap2 sharedElements, boolean isFirstOut) {
        if (isPop) {
            outFragment.getEnterTransitionCallback();
            return;
        }
        inFragment.getEnterTransitionCallback();
    }

    public static final void removeMissing(ArrayMap2 names, ArrayMap2 namedViews) {
        // Walks backwards so that removing an index does not shift entries still to be checked.
        // Each entry whose value is not a key of namedViews is removed.
        for (int size = names.size() - 1; -1 < size; size--) {
            if (!namedViews.containsKey((String) names.valueAtIndex(size))) {
                names.removeAtIndex(size);
            }
        }
    }
}
