package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class ExecutorsKt {
    /**
     * Возвращает [CoroutineDispatcher] для данного [Executor].
     * Если исполнитель уже является адаптером над [CoroutineDispatcher],
     * возвращается исходный диспетчер, иначе создаётся новый.
     */
    public static final CoroutineDispatcher asCoroutineDispatcher(
        Executor executor
    ) {
        // Only a DispatcherExecutor is unwrapped. Any other executor gets a new dispatcher on
        // every call, so two calls on the same plain executor give different instances.
        DispatcherExecutor dispatcherExecutor = executor instanceof DispatcherExecutor
            ? (DispatcherExecutor) executor
            : null;
        CoroutineDispatcher dispatcher = dispatcherExecutor != null
            ? dispatcherExecutor.dispatcher
            : null;
        return dispatcher != null ? dispatcher : new ExecutorCoroutineDispatcherImpl(executor);
    }

    /**
     * Преобразует данный [CoroutineDispatcher] в [Executor].
     * Если диспетчер основан на исполнителе, возвращается исходный исполнитель,
     * в противном случае возвращается новый адаптер.
     */
    public static final Executor asExecutor(
        CoroutineDispatcher coroutineDispatcher
    ) {
        ExecutorCoroutineDispatcher executorDispatcher = coroutineDispatcher instanceof ExecutorCoroutineDispatcher
            ? (ExecutorCoroutineDispatcher) coroutineDispatcher
            : null;
        // A dispatcher that exposes a non-null executor gives back that executor. Otherwise a new
        // adapter is created on every call.
        Executor executor = executorDispatcher != null ? executorDispatcher.getExecutor() : null;
        return executor != null ? executor : new DispatcherExecutor(coroutineDispatcher);
    }

    /**
     * Преобразует данный [ExecutorService] в диспетчер.
     */
    public static final ExecutorCoroutineDispatcher asExecutorServiceDispatcher(
        ExecutorService executorService
    ) {
        // Always wraps and never unwraps, unlike asCoroutineDispatcher.
        return new ExecutorCoroutineDispatcherImpl(executorService);
    }
}
