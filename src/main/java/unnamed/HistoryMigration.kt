/*
 * Copies email and phone history records from the DAO session into SpManager storage, deletes them
 * from the database and sets a per-kind migrated flag, all on an IO coroutine. Each kind runs in
 * its own try, so a failure in the email step still lets the phone step run. The flags make later
 * runs skip any kind that already finished.
 */
package unnamed

import com.quavalor.vau.common.storage.SpManager
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers

object HistoryMigration {
    private val started = AtomicBoolean(false)
    private val scope = CoroutineScopes.create(JobFactory.create().plus(Dispatchers.IO))

    // Moves the stored email and phone history out of the database, at most once per process.
    @JvmStatic
    fun start() {
        // compareAndSet flips false to true for exactly one caller, and every later or concurrent
        // call returns here.
        if (!started.compareAndSet(false, true)) {
            return
        }
        CoroutineLauncher.launch(scope) {
            try {
                migrateEmailHistory()
            } catch (exception: Exception) {
                Logger4.logThrowable(exception)
            }
            try {
                migratePhoneHistory()
            } catch (exception: Exception) {
                Logger4.logThrowable(exception)
            }
        }
    }

    private fun migrateEmailHistory() {
        if (SpManager.isUserEmailHistoryMigrated()) {
            return
        }
        // A missing session or DAO ends the attempt without setting the flag, so the next process
        // retries it.
        val daoSession = DbSessionHolder.getInstance().getDaoSession() ?: return
        val historyDao = daoSession.getEmailHistoryDao() ?: return
        val historyList = historyDao.loadAll()
        // Records are deleted only after the save succeeds, so a failed save leaves the database
        // rows and the unset flag in place for a retry.
        if (!SpManager.saveUserEmailHistory(historyList)) {
            return
        }
        // If deletion throws, the flag stays unset and the next run loads and saves the same
        // records again.
        historyDao.deleteInTx(historyList)
        SpManager.markUserEmailHistoryMigrated()
        reportMigration(isEmail = true, migratedCount = historyList.size)
    }

    /**
     * Follows the same steps as migrateEmailHistory, using the phone DAO and its own flag.
     */
    private fun migratePhoneHistory() {
        if (SpManager.isUserPhoneHistoryMigrated()) {
            return
        }
        val daoSession = DbSessionHolder.getInstance().getDaoSession() ?: return
        val historyDao = daoSession.getPhoneHistoryDao() ?: return
        val historyList = historyDao.loadAll()
        if (!SpManager.saveUserPhoneHistory(historyList)) {
            return
        }
        historyDao.deleteInTx(historyList)
        SpManager.markUserPhoneHistoryMigrated()
        reportMigration(isEmail = false, migratedCount = historyList.size)
    }

    /**
     * For example, 3 phone records give type_name "phone" and count 3. Errors from building the
     * JSON or tracking are logged here, so they never reach the catch in start.
     */
    private fun reportMigration(isEmail: Boolean, migratedCount: Int) {
        try {
            val data = JSONObject().apply {
                put("type_name", if (isEmail) "email" else "phone")
                put("count", migratedCount)
            }
            SensorsTracker.trackWithProperties("user_history_mmkv_migrate", data)
        } catch (exception: Exception) {
            Logger4.logThrowable(exception)
        }
    }
}
