/*
 * Future that holds a RefCountedLoader task and a numeric limit. m detaches the task and, once the
 * task's release succeeds, cancels the loader's pending TrialFuture if that trial's number does
 * not exceed the limit. y describes the callable and pending trial for display. D only passes
 * through to the superclass.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncCallable;

public final class TimeoutFuture extends com.google.common.util.concurrent.b {
  /**
   * Set to null by m, so a second call to m and any later call to y both see no task.
   */
  public RefCountedLoader task;
  public final int timeoutMillis;

  public TimeoutFuture(RefCountedLoader task, int timeoutMillis, byte[] unused) {
    this.task = task;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final boolean D(ListenableFuture value) {
    // Pure pass-through with no extra behavior.
    return super.D(value);
  }

  // Cancels the pending trial unless its number is past the limit.
  @Override
  public final void m() {
    RefCountedLoader localTask = this.task;
    // The field is cleared before the work is done, so the task is handled at most once, even if m
    // runs again.
    this.task = null;
    if (localTask != null && localTask.release()) {
      TrialFuture trial;
      // The loop retries when compareAndSet fails because the pending slot changed between get and
      // the swap. Example: with a limit of 3, trial 2 is cancelled; if trial 4 arrived meanwhile,
      // the reread sees 4 > 3 and returns.
      do {
        trial = (TrialFuture) localTask.getPending().get();
        if (trial == null) {
          return;
        }
        if (trial.getNumber() > timeoutMillis) {
          return;
        }
        // cancel(true) runs before the slot is cleared, so a trial that is replaced concurrently
        // may already be cancelled when the loop retries.
        trial.cancel(true);
      } while (!localTask.getPending().compareAndSet(trial, null));
    }
  }

  @Override
  public final String y() {
    // Returns null when there is no task or no callable, leaving the description empty.
    RefCountedLoader localTask = task;
    if (localTask == null) {
      return null;
    }
    AsyncCallable callable = localTask.getListener().getCallable();
    if (callable == null) {
      return null;
    }
    // Example: "callable=[c], trial=[t]" when a trial is pending, otherwise just "callable=[c]".
    String message = "callable=[" + callable + "]";
    TrialFuture trial = (TrialFuture) localTask.getPending().get();
    if (trial == null) {
      return message;
    }
    String value = ", trial=[" + trial + "]";
    return message.concat(value);
  }
}
