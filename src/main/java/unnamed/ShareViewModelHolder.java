/*
 * Keeps one shared ShareViewModel, created on the first getShareViewModel call through a Kotlin
 * lazy, whose default mode synchronizes creation; createShareViewModel builds a fresh, separate
 * instance.
 */
package unnamed;

import com.quavalor.vau.business.share.ShareViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ShareViewModelHolder {
    public static final Lazy shareViewModelLazy = LazyKt.lazy(() -> createShareViewModel());

    public static final ShareViewModel createShareViewModel() {
        return new ShareViewModel();
    }

    public static final ShareViewModel getShareViewModel() {
        return (ShareViewModel) shareViewModelLazy.getValue();
    }
}
