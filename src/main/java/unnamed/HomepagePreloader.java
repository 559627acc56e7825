/*
 * Singleton holding one HomepagePreloadViewModel, built from the application on first access.
 * getViewModel, getLazyViewModel and preloadHomepage all use that same instance. Kotlin's default
 * lazy is synchronized, so concurrent first calls create only one.
 */
package unnamed;

import com.quavalor.vau.trade.viewmodel.HomepagePreloadViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HomepagePreloader {

    public static final HomepagePreloader INSTANCE = new HomepagePreloader();

    public static final Lazy viewModelLazy = LazyKt.lazy(HomepagePreloader::createViewModel);

    public static final HomepagePreloadViewModel createViewModel() {
        return new HomepagePreloadViewModel(AppHolder.getApplication());
    }

    public final HomepagePreloadViewModel getViewModel() {
        return getLazyViewModel();
    }

    public final HomepagePreloadViewModel getLazyViewModel() {
        return (HomepagePreloadViewModel) viewModelLazy.getValue();
    }

    public final void preloadHomepage() {
        getLazyViewModel().preload();
    }
}
