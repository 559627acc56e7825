package unnamed;

import java.util.concurrent.Executor;

/** An executor that needs to be released once it's finished with. */
public interface ReleasableExecutor extends Executor {

  /** Release the executor once it's done with. */
  void release();

  /** Wraps the provided executor with a release callback for the wrapping ReleasableExecutor. */
  public static ReleasableExecutor wrap(
      Executor executor, ValueConsumer2 releaseCallback) {
    return new ReleasableExecutor() {
      @Override
      public void release() {
        // release hands the wrapped executor to the callback. execute forwards commands directly
        // and does not check whether release has happened.
        releaseCallback.accept(executor);
      }

      @Override
      public void execute(Runnable command) {
        executor.execute(command);
      }
    };
  }
}
