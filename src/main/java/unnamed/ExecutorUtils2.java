package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils2 {
	/**
	 * Returns an executor that posts tasks to the given handler.
	 */
	public static Executor fromHandler(Handler handler) {
		return handler::post;
	}

	/**
	 * Creates a ThreadPoolExecutor with at most one max-priority thread that bears the given
	 * name and times out after 15 idle seconds.
	 */
	public static ThreadPoolExecutor createNamedPool(String name) {
		// Every pool thread gets the same name and maximum priority.
		ThreadFactory threadFactory = new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, name);
				thread.setPriority(Thread.MAX_PRIORITY);
				return thread;
			}
		};
		// The maximum of one thread plus an unbounded queue runs tasks one at a time in order;
		// extra tasks wait in the queue.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(
				0,
				1,
				15L,
				TimeUnit.SECONDS,
				new LinkedBlockingDeque(),
				threadFactory);
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	public static Handler mainHandler() {
		// On API 28 and later the handler is asynchronous, so its messages are not held behind
		// synchronization barriers.
		if (Build.VERSION.SDK_INT >= 28) {
			return Api28Helper.createAsyncHandler(Looper.getMainLooper());
		}
	    return new Handler(Looper.getMainLooper());
	}

	public static Executor mainExecutor() {
		return fromHandler(mainHandler());
	}

	public abstract static class Api28Helper {
		public static Handler createAsyncHandler(Looper looper) {
			return Handler.createAsync(looper);
		}
	}
}
