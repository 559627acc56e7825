/*
 * Closes a possibly null resource. With no pending throwable a close failure propagates; otherwise
 * it is added as suppressed to the pending one.
 */
package unnamed;

import com.google.common.io.Closer;

public abstract class CloseHelper {
    public static final void closeQuietly(AutoCloseable autoCloseable, Throwable th) {
        if (autoCloseable != null) {
            if (th == null) {
                Closer.close(autoCloseable);
                return;
            }
            try {
                Closer.close(autoCloseable);
            } catch (Throwable th2) {
                ExceptionUtils.addSuppressed(th, th2);
            }
        }
    }
}
