/*
 * Handler bound to the looper passed in, optionally with a callback; mainLooper separately records
 * the main looper when each instance is created.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
        public final Looper mainLooper = Looper.getMainLooper();
        public MainHandler(Looper looper) {
            super(looper);
        }
        public MainHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }
    }
