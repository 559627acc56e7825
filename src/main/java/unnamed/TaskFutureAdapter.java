/*
 * Adapts a Task-based RemoteClient to ListenableFuture results. Each operation calls the delegate
 * and passes the resulting Task to toListenableFuture. toListenableFuture converts the Task with
 * TaskFutures.toFuture, then hands that future to i.c together with TaskCallException and
 * ExceptionFallback.INSTANCE. query first attaches a QueryContinuation to the delegate's task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

public final class TaskFutureAdapter implements FutureClient {

  public final RemoteClient delegate;

  public static ListenableFuture toListenableFuture(Task task) {
      ListenableFuture future = com.google.common.util.concurrent.i.c(TaskFutures.toFuture(task, null), TaskCallException.class, ExceptionFallback.INSTANCE, com.google.common.util.concurrent.l.a());
      return future;
  }

  @Override
  public final ListenableFuture query(String string, String packageName) {
    tkg.p(string);
    tkg.p("");
    // The continuation runs on the executor from l.a(), the same one that toListenableFuture
    // passes to i.c.
    return toListenableFuture(
        delegate
            .query(string, "", null)
            .continueWith(com.google.common.util.concurrent.l.a(), new QueryContinuation(this)));
  }

  @Override
  public final ListenableFuture send(SendRequest request) {
    return toListenableFuture(delegate.send(request));
  }

  @Override
  public final ListenableFuture register(RegisterRequest request) {
    return toListenableFuture(delegate.register(request));
  }

  @Override
  public final ListenableFuture remove(String s) {
    tkg.p(s);
    return toListenableFuture(delegate.remove(s));
  }

  @Override
  public final ListenableFuture fetchAll() {
    return toListenableFuture(delegate.fetchAll());
  }

  public TaskFutureAdapter(RemoteClient delegate) {
    this.delegate = (RemoteClient) tkg.p(delegate);
  }
}
