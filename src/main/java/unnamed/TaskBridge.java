/*
 * Adapts a PendingResult into a Play services Task. A StatusResultCallback2 carrying the mapper
 * and the shared EXECUTOR owner is added to the pending result, and the TaskCompletionSource's
 * Task is returned right after. The one-argument form uses DefaultResultMapper.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskBridge {
    public static final ResultOwner EXECUTOR = new DefaultResultOwner();

    public static Task toTask(PendingResult pendingResult) {
        return toTask(pendingResult, new DefaultResultMapper());
    }

    public interface ResultMapper {
        Object apply(ResultValue result);
    }

    public static Task toTask(PendingResult pendingResult, ResultMapper resultMapper) {
        ResultOwner owner = EXECUTOR;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        pendingResult.addCallback(new StatusResultCallback2(pendingResult, taskCompletionSource, resultMapper, owner));
        return taskCompletionSource.getTask();
    }
}
