/*
 * Runnable that calls the subclass's runTask and routes any thrown Exception into an optional task
 * completion source as a failure; Errors are not caught.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {

	public TaskRunnable(final TaskCompletionSource source) {
		taskSource = source;
	}

	public TaskRunnable() {
		this.taskSource = null;
	}

	public abstract void runTask();

	public void setError(final Exception exception) {
		if (taskSource != null) {
			// trySetException leaves an already completed task unchanged; without a source, the
			// exception is dropped.
			taskSource.trySetException(exception);
		}
	}

	@Nullable
	public final TaskCompletionSource getTaskSource() {
		return this.taskSource;
	}

	@Override
	public final void run() {
		try {
			runTask();
		} catch (Exception e) {
			setError(e);
		}
	}

	@Nullable
	private final TaskCompletionSource taskSource;
}
