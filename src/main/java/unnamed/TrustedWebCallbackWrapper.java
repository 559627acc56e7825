package unnamed;

import android.os.IBinder;
import android.support.customtabs.trusted.ITrustedWebActivityCallback;

public class TrustedWebCallbackWrapper {

    public final ITrustedWebActivityCallback callback;

    public TrustedWebCallbackWrapper(ITrustedWebActivityCallback callback) {
        this.callback = callback;
    }

    /**
     * Wraps the callback behind the given binder, or returns null if there is none.
     */
    public static TrustedWebCallbackWrapper fromBinder(IBinder binder) {
        // A null binder is checked first. asInterface can also yield null, and both cases return
        // null rather than a wrapper.
        ITrustedWebActivityCallback iface = binder == null
                ? null
                : ITrustedWebActivityCallback.Stub.asInterface(binder);
        return iface != null ? new TrustedWebCallbackWrapper(iface) : null;
    }
}
