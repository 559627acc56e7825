/*
 * Runs a task's registered listeners once and merges their results into one future. call takes the
 * listener list from the task under the task's lock and leaves an empty list in its place. It then
 * applies each listener to one shared TransformContext and combines the per-listener futures
 * through ResultCollector, all inside a trace scope named after the task. clearPendingTasks drops
 * the taken list under the same lock, so a later call takes the listeners again.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import com.google.common.util.concurrent.AsyncCallable;

public final class BatchInitializer implements AsyncCallable {
  public List pendingTasks;

  public final AbstractUpdateTask taskContext;

  public BatchInitializer(AbstractUpdateTask wrapper, byte[] ignore) {
    Objects.requireNonNull(wrapper);
    taskContext = wrapper;
  }

  @Override
  public final ListenableFuture call() {
    String name = String.valueOf(this.taskContext.getName());
    name = "Initialize ".concat(name);
    TraceScope tracer = this.taskContext.getTracer().startScope(name, Trace.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS);
    ListenableFuture future0;
    try {
      synchronized (this.taskContext.getLock()) {
        // Listeners are taken only when none are held, that is on the first call or after
        // clearPendingTasks; a repeated call reuses the list it already holds.
        if (this.pendingTasks == null) {
          this.pendingTasks = this.taskContext.getListeners();
          this.taskContext.setListeners(Collections.emptyList());
        }
      }
      List list = new ArrayList(this.pendingTasks.size());
      TransformContext otherMap = new TransformContext(this.taskContext, null);
      Iterator iterator = this.pendingTasks.iterator();
      while (iterator.hasNext()) {
        FutureApplier pipelinesStageBuilder = (FutureApplier) iterator.next();
        try {
          list.add(pipelinesStageBuilder.apply(otherMap));
        } catch (Exception listenerTemp) {
          list.add(com.google.common.util.concurrent.i.f(listenerTemp));
        }
      }
      future0 = com.google.common.util.concurrent.i.o(list).a(new ResultCollector(this), com.google.common.util.concurrent.l.a());
      tracer.attach(future0);
    } catch (Throwable temp) {
      try {
        tracer.close();
      } catch (Throwable closeError) {
        temp.addSuppressed(closeError);
      }
      throw temp;
    }
    tracer.close();
    return future0;
  }

    public final Object clearPendingTasks() {
        Object lock = this.taskContext.getLock();
        synchronized (lock) {
            this.pendingTasks = null;
        }
        return null;
    }
}
