/*
 * A worker thread that drains a blocking queue of ScheduledTask items for a ProcessLioHelper
 * scheduler. It first takes a permit from the scheduler's worker limiter, then runs tasks one at a
 * time, setting thread priority for each. When the queue is empty, it reports idle and waits up to
 * 30 seconds for wakeUp. If the queue is still empty after that, it exits. exit returns the
 * permit, clears whichever scheduler slot holds this thread and marks it terminated, all under the
 * scheduler's thread lock.
 */
package unnamed;

import android.os.Process;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class TaskWorker extends Thread {
    /** Set once the worker has exited. */
    public boolean terminated = false;

    /** Monitor the worker waits on while its queue is empty. */
    public final Object lock;

    /** Scheduler instance. */
    public final ProcessLioHelper scheduler;

    /** The queue which is associated with the worker. */
    public final BlockingQueue taskQueue;

    /**
     * Create a TaskWorker thread with a given name.
     */
    public TaskWorker(ProcessLioHelper scheduler, String name, BlockingQueue queue) {
        Objects.requireNonNull(scheduler);
        this.scheduler = scheduler;
        Preconditions7.checkNotNull(name);
        Preconditions7.checkNotNull(queue);

        lock = new Object();
        taskQueue = queue;
        setName(name);
    }

    /**
     * Wakes up a worker if it is waiting on its {@link #lock} object.
     */
    public final void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * A wrapper to create a thread safe exit from running thread.
     */
    public final void exit() {
        synchronized (scheduler.getThreadLock()) {
            if (!terminated) {
                scheduler.getWorkerLimiter().release();
                scheduler.getThreadLock().notifyAll();

                if (this == scheduler.getWorkerThread()) {
                    scheduler.setWorkerThread(null);
                } else if (this == scheduler.getNetworkThread()) {
                    scheduler.setNetworkThread(null);
                } else {
                    scheduler.host.getLog().error().log("Current scheduler thread is neither worker nor network");
                }
                terminated = true;
            }
        }
    }

    public final void logInterrupted(InterruptedException e) {
        (scheduler.host.getLog().warn()).log(String.valueOf(getName()).concat(" was interrupted"), e);
    }

    @Override
    public final void run() {
        boolean interrupted = false;
        do {
            try {
                scheduler.getWorkerLimiter().acquire();
                // The flag turns true only after acquire returns, so each interrupt is logged and
                // acquire is retried until a permit is obtained.
                interrupted = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        } while (!interrupted);

        try {
            int savedPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                ScheduledTask tasks = (ScheduledTask) taskQueue.poll();
                if (tasks != null) {
                    // 10 equals Process.THREAD_PRIORITY_BACKGROUND; tasks with keepPriority run at
                    // the priority the thread had when it started.
                    Process.setThreadPriority(tasks.keepPriority ? savedPriority : 10);
                    tasks.run();
                } else {
                    synchronized (lock) {
                        // Rechecking under the lock means a task that was added and signalled
                        // before this block is noticed here instead of being slept through.
                        if (taskQueue.peek() == null) {
                            scheduler.onWorkerIdle();
                            try {
                                lock.wait(30000);
                            } catch (InterruptedException e) {
                                logInterrupted(e);
                            }
                        }
                    }

                    // The final emptiness check and the exit happen together under the scheduler's
                    // thread lock, the same lock exit uses.
                    synchronized (scheduler.getThreadLock()) {
                        if (taskQueue.peek() == null) {
                            // No more tasks: exit the worker.
                            exit();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs when a task throws, so the permit and the scheduler slot are still
            // released; terminated makes a repeated call do nothing.
            exit();
        }
    }
}
