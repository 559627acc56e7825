/*
 * Process-wide cache of the analytics user id. The id is read once from the default
 * SharedPreferences and then served under a read lock. getUserId loads it synchronously on first
 * use, while prefetch queues the same load on the analytics executor. loadUserId checks the
 * volatile loaded flag again after taking the write lock, so only the first caller to get the lock
 * reads preferences.
 */
package unnamed;

import android.preference.PreferenceManager;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class UserIdStore {

    public static final UserIdStore INSTANCE;
    static {
        UserIdStore userid = new UserIdStore();
        INSTANCE = userid;
    }

    public static final String getUserId() {
        // If no id was ever stored, userId stays null after loading, and null is returned.
        if (!loaded) {
            INSTANCE.loadUserId();
        }

        lock.readLock().lock();
        String id;
        try {
            id = userId;
        } finally {
            lock.readLock().unlock();
        }
        return id;
    }

    public static final void prefetch() {
        if (loaded) {
            return;
        }

        // Returns at once. A getUserId call made before this task runs simply loads the id itself.
        AnalyticsExecutor.Companion.getExecutor().execute(() -> loadUserIdSync());
    }

    public static final void loadUserIdSync() {
        INSTANCE.loadUserId();
    }

    public final void loadUserId() {
        if (loaded) {
            return;
        }

        lock.writeLock().lock();
        try {
            // A second check is needed because another thread may have finished loading while this
            // one waited for the lock.
            if (loaded) {
                return;
            }
            userId =
                    PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                            .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
            // The flag is set only after userId is assigned, so a reader that sees loaded as true
            // also sees the id.
            loaded = true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public static final String TAG = UserIdStore.class.getSimpleName();

    public static String userId;
    public static volatile boolean loaded;
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
}
