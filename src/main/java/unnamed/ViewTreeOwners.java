/*
 * Stores a ViewModelStoreHolder as a view tag and finds the nearest one by walking up the view
 * tree.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.viewmodel.R;

public abstract class ViewTreeOwners {
    public static final void setViewModelStoreOwner(View view, ViewModelStoreHolder viewModelStoreHolder) {
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreHolder);
    }

    public static final ViewModelStoreHolder findViewModelStoreOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            // A tag of any other type counts as absent and the walk goes on. The closest holder
            // wins over any higher up, and the walk ends with null once the parent is not a View.
            ViewModelStoreHolder viewModelStoreHolder = tag instanceof ViewModelStoreHolder ? (ViewModelStoreHolder) tag : null;
            if (viewModelStoreHolder != null) {
                return viewModelStoreHolder;
            }
            ViewParent parent = ViewTreeParents.getParent(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
