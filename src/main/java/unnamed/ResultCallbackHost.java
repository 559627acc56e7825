/*
 * Contract that extends BaseContract with a nested callback for delivering a single boolean
 * result.
 */
package unnamed;

public interface ResultCallbackHost extends BaseContract {

    interface BooleanCallback {
        void onResult(boolean z);
    }
}
