/*
 * Runs PrioritizedTask work on a thread pool whose waiting queue is ordered by priority, with ties
 * served in sequence order. submit wraps each task in a PriorityTask so the PriorityBlockingQueue
 * can compare tasks. adjustPoolForNetwork resizes the pool to fit the current connection type.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    public static final class PriorityTask extends FutureTask<Void> implements Comparable<PriorityTask> {
        public final PrioritizedTask task;

        public PriorityTask(PrioritizedTask task) {
            super(task, null);
            this.task = task;
        }

        /**
         * A higher priority ordinal runs first, and equal priorities run the lower sequence first.
         * Example: for own ordinal 2 against ordinal 0 this returns 0 - 2 = -2, so the ordinal-2
         * task is taken first.
         */
        @Override
        public int compareTo(PriorityTask priorityTask) {
            final Loader.LoadedFrom ownPriority = task.getPriority();
            final Loader.LoadedFrom otherPriority = priorityTask.task.getPriority();
            if (ownPriority == otherPriority) {
                return task.sequence - priorityTask.task.sequence;
            }
            return otherPriority.ordinal() - ownPriority.ordinal();
        }
    }

    /**
     * Three threads with no keep-alive. The queue is unbounded, so extra work waits in it instead
     * of starting more threads.
     */
    public PriorityThreadPool() {
        super(3, 3, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), new PoolUtils.RejectionPolicy());
    }

    /**
     * Правим размер пула, в зависимости от текущей сети
     */
    public void adjustPoolForNetwork(android.net.NetworkInfo info) {
        // With no network, or one not connecting, the pool gets 3 threads. Wi-Fi, WiMAX and
        // Ethernet get 4. On mobile, LTE, HSPA+ and eHRPD get 3; UMTS, CDMA and EVDO get 2; GPRS
        // and EDGE get 1; any other subtype gets 3. Other network types also get 3.
        if (info == null || !info.isConnectedOrConnecting()) {
            setPoolSize(3);
            return;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                setPoolSize(4);
                break;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:  // 4G
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        setPoolSize(3);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        setPoolSize(2);
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        setPoolSize(1);
                        break;
                    default:
                        setPoolSize(3);
                        break;
                }
                break;
            default:
                setPoolSize(3);
        }
    }

    /**
     * Core and maximum are kept equal. With an unbounded queue, the core size alone decides how
     * many threads run.
     */
    public final void setPoolSize(int size) {
        setCorePoolSize(size); // ограничение кол-ва потоков в пуле
        setMaximumPoolSize(size);
    }

    @Override
    public void close() {
        ExecutorUtils.closeExecutor(this);
    }

    @Override
    public Future<?> submit(Runnable r) {
        // Only PrioritizedTask instances work here; any other Runnable fails the cast with
        // ClassCastException. The returned Future is the wrapper itself.
        final PriorityTask task = new PriorityTask((PrioritizedTask) r);
        execute(task);
        return task;
    }
}
