/*
 * Shares one FileObserver per canonical directory path among many listeners and turns a
 * directory's MOVED_TO events into a Flow for a single file. registerListener creates or reuses a
 * watcher under a lock, starts it on the first listener, and returns a Disposable that calls
 * unwatch. unwatch drops the listener, then stops and forgets the watcher once none remain.
 * observeFlow registers on the file's parent and forwards only events that name that file.
 */
package unnamed

import android.os.FileObserver
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

@Suppress("DEPRECATION")
class FileWatcher(private val path: String) : FileObserver(path, FileObserver.MOVED_TO) {
    /**
     * Copy-on-write, so onEvent can iterate on the observer's thread while listeners are added or
     * removed under the lock.
     */
    private val listeners = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(event: Int, file: String?) {
        listeners.forEach {
            it(file)
        }
    }

    companion object {
        /**
         * Keyed by canonical path, so two File objects naming the same directory share one
         * watcher.
         */
        private val watchers = mutableMapOf<String, FileWatcher>()
        private val watchersLock = Any()

        fun registerListener(file: File, listener: (String?) -> Unit): Disposable {
            val filePath = file.canonicalFile.path
            synchronized(watchersLock) {
                val watcher = watchers.getOrPut(filePath) {
                    FileWatcher(filePath)
                }
                watcher.listeners.add(listener)
                // A size of 1 means this listener is the first, so startWatching runs once per
                // watcher.
                if (watcher.listeners.size == 1) {
                    watcher.startWatching()
                }
            }
            return Disposable {
                unwatch(filePath, listener)
            }
        }

        fun unwatch(path: String, listener: (String?) -> Unit) {
            synchronized(watchersLock) {
                val watcher = watchers[path] ?: return@synchronized
                watcher.listeners.remove(listener)
                if (watcher.listeners.isEmpty()) {
                    watchers.remove(path)
                    watcher.stopWatching()
                }
            }
        }

        // Emits once at start, then whenever the file is moved into its parent directory.
        fun observeFlow(file: File): Flow<Unit> = channelFlow {
            val disposable = registerListener(file.parentFile) {
                if (it == file.name) {
                    trySendBlocking(Unit)
                }
            }
            // The initial Unit goes out only after registering, so a move right after the first
            // emission still reaches the channel.
            send(Unit)
            awaitClose {
                disposable.dispose()
            }
        }
    }
}
