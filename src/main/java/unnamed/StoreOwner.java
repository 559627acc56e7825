package unnamed;

/**
 * Owns one store for its whole lifetime, and each call returns that same store.
 */
public final class StoreOwner implements ViewModelStoreHolder {
    public final PageViewModelStore store = new PageViewModelStore();

    @Override
    public hrm getViewModelStore() {
        return this.store;
    }
}
