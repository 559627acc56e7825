/*
 * Runs a ScheduledTask once navigation no longer asks to defer. Until then it hands itself back to
 * the preferences scheduler, so the same runnable can run several times before the task executes.
 */
package unnamed;

import java.util.Objects;

public final class DeferredRunnable implements Runnable {
    public final AppComponents queue;
    public final ScheduledTask task;

    public DeferredRunnable(ScheduledTask scheduledTask, AppComponents appComponents) {
        this.queue = appComponents;
        Objects.requireNonNull(scheduledTask);
        this.task = scheduledTask;
    }

    @Override
    public final void run() {
        AppComponents appComponents = this.queue;
        appComponents.getNavigation();
        // While deferral is requested the task is left untouched and this runnable is queued
        // again.
        if (NavigationSource.shouldDefer()) {
            appComponents.getPreferences().schedule(this);
        } else {
            ScheduledTask scheduledTask = this.task;
            // The scheduled state is read before the time is reset to 0, so the check uses the
            // state from before the reset.
            boolean scheduled = scheduledTask.isScheduled();
            scheduledTask.setScheduledTime(0L);
            // A task that was not scheduled is cleared but not executed.
            if (scheduled) {
                scheduledTask.execute();
            }
        }
    }
}
