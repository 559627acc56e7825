/*
 * Delivers chart calculation results on the handler's looper to a chart host held through a
 * WeakReference, so a queued message does not keep the host reachable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.jvm.functions.Function3;

public final class WeakCallbackHandler2 extends Handler {
    public final WeakReference ownerRef;

    public WeakCallbackHandler2(ChartHost chart, Looper looper) {
        super(looper);
        this.ownerRef = new WeakReference(chart);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 3 is handled, and obj must then be a CalcBean or the cast throws.
        if (message.what == 3) {
            CalcBean calcBean = (CalcBean) message.obj;
            ChartHost chartHost = (ChartHost) this.ownerRef.get();
            // Once the host has been collected, the result is dropped without notice.
            if (chartHost != null) {
                List data = calcBean.data;
                boolean first = calcBean.first;
                Long centerTimestamp = calcBean.centerTimestamp;
                Function3 onUpdate = chartHost.onUpdate;
                // A host with no onUpdate set also drops the result.
                if (onUpdate != null) {
                    onUpdate.invoke(data, first, centerTimestamp);
                }
            }
        }
    }
}
