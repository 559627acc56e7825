package com.quavalor.vau.common.tracking.opt

import android.app.Activity
import android.content.Intent
import unnamed.Logger4

/**
 * Logs every page the app opens, with the target and the extras it is opened with, so the path a
 * user took can be read back from the log.
 */
object ActivityLogHelper {

    private const val TAG = "ActivityLog"

    @JvmStatic
    fun recordIntent(intent: Intent, target: Class<out Activity?>?) {
        val extras = intent.extras?.keySet()?.joinToString(",") ?: ""
        Logger4.logInfoWithTag(TAG, "open ${target?.name} extras=[$extras]")
    }
}
