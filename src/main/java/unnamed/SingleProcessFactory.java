/*
 * Singleton factory that names its platform "singleproc" and builds DefaultProcessWorker
 * instances. createWorker picks the alternate or standard ProcessMode from the params, builds the
 * process state from the params' source and that mode, and passes it with the given name string,
 * executor, listener, options and default timing to the worker.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SingleProcessFactory extends ProcessFactory {
    public static final ProcessFactory INSTANCE = new SingleProcessFactory();

    public static ProcessFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final String getPlatformName(ProcessConfig config) {
        // A null config is rejected even though the name does not depend on it.
        Assertions.checkNotNull(config);
        return "singleproc";
    }

    @Override
    public final ProcessWorker createWorker(WorkerParams params, String str, Executor executor, WorkerListener listener, ProcessConfig config) {
        ProcessMode mode;
        // The config is checked for null but not otherwise used in building the worker.
        Assertions.checkNotNull(config);
        if (params.useAlternateMode()) {
            mode = ProcessMode.alternate();
        } else {
            mode = ProcessMode.standard();
        }
        ProcessState state = ProcessState.create(params.getSource(), mode);
        // The params' executor is passed through com.google.common.util.concurrent.i.g before
        // reaching the worker, while the separate executor argument is passed unchanged.
        return new DefaultProcessWorker(str, com.google.common.util.concurrent.i.g(params.getExecutor()), state, executor, listener, params.getOptions(), Timing.getDefault());
    }
}
