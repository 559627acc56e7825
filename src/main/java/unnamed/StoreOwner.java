/*
 * Owns one PageViewModelStore for its whole lifetime and returns it as its ViewModelStore.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

public final class StoreOwner implements ViewModelStoreHolder {
    public final PageViewModelStore store = new PageViewModelStore();

    @Override
    public ViewModelStore getViewModelStore() {
        return this.store;
    }
}
