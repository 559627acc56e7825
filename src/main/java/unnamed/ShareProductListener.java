/*
 * Listener for product-sharing events in which every method has a default, so implementers
 * override only what they need: callbacks do nothing and getShareText returns null. The two static
 * helpers back shareSuspend and supply the default argument for onProductChange.
 */
package unnamed;

import com.quavalor.vau.business.init.bean.ShareProductData;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public interface ShareProductListener extends AccountListenerDefaults {

    /**
     * Completes immediately with Unit.INSTANCE and never touches the continuation, so callers do
     * not suspend here.
     */
    static Object shareSuspend$suspendImpl(ShareProductListener shareProductListener, String str, ContinuationHandle continuation) {
        return Unit.INSTANCE;
    }

    // Applies the default value of shouldReset when bit 2 of the mask is set.
    static void onProductChange$default(ShareProductListener shareProductListener, ShareProductData shareProductData, boolean shouldReset, int mask, Object handler) {
        // A non-null handler marks a super call with default arguments, which is rejected.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onProductChange");
        }
        // Only the bit with value 2 matters: mask 2 or 3 forces shouldReset to true, and mask 0
        // passes the caller's value through.
        shareProductListener.onProductChange(shareProductData, (mask & 2) != 0 ? true : shouldReset);
    }

    default String getShareText() {
        return null;
    }

    default void onError(String str) {}

    default void onListChanged(List list, Map map) {}

    default void onListLoaded(List list, Map map) {}

    default void onProductChange(ShareProductData shareProductData, boolean shouldReset) {}

    default void onShareAction(LoadState2 state) {}

    default void onShareDismissed() {}

    default Object shareSuspend(String str, ContinuationHandle continuation) {
        return shareSuspend$suspendImpl(this, str, continuation);
    }
}
