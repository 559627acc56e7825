/*
 * Handler on a given Looper that, on message code 10, runs the callback of a CallbackOwner held
 * only through a weak reference, so pending messages do not keep the owner reachable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class WeakCallbackHandler extends Handler {
    public final WeakReference ownerRef;

    public WeakCallbackHandler(CallbackOwner owner, Looper looper) {
        super(looper);
        ownerRef = new WeakReference(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 10) {
            CallbackOwner owner = (CallbackOwner) ownerRef.get();
            // An owner that has already been collected makes the message a no-op, and other
            // message codes are ignored as well.
            if (owner == null) {
                return;
            }
            Function0 callback = owner.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
