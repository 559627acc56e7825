/*
 * Declares one method through which an implementer supplies a ViewModelRegistry.
 */
package unnamed;

public interface ViewModelStoreHolder {
    ViewModelRegistry getViewModelStore();
}
