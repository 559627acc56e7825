/*
 * Carries a scan request into ScanActivity and the decoded barcode back out through Activity
 * Result intents. createIntent parcels the ScanOptions under EXTRA_OPTIONS, the receiving side
 * reads them back with parseOptions, and parseResult reads a ScanResult from EXTRA_RESULT. Both
 * keys live in the companion so the sending and reading code use the same names.
 */
package cn.com.torrovo.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BadParcelableException
import androidx.activity.result.contract.ActivityResultContract
import unnamed.ScanLog
import unnamed.getParcelableExtraCompat

/**
 * Activity Result contract for launching the scanner.
 *
 * Usually launched through [ScanLaunchFragment].
 */
internal class ScanContract : ActivityResultContract<ScanOptions, ScanResult?>() {

    override fun createIntent(context: Context, input: ScanOptions): Intent =
        Intent(context, ScanActivity::class.java).putExtra(EXTRA_OPTIONS, input)

    /**
     * A result code other than RESULT_OK, or a missing intent, gives null, so a cancelled scan and
     * an absent result look the same to the caller.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ScanResult? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtraCompat(EXTRA_RESULT, ScanResult::class.java)
        } else {
            null
        }

    internal companion object {
        const val EXTRA_OPTIONS = "cn.com.torrovo.scan.EXTRA_OPTIONS"
        const val EXTRA_RESULT = "cn.com.torrovo.scan.EXTRA_RESULT"

        /**
         * The narrower catches come first so each kind of failure gets its own log message, and
         * the final RuntimeException catch takes any other runtime failure; every one of them
         * returns null instead of throwing.
         */
        fun parseOptions(intent: Intent): ScanOptions? = try {
            intent.getParcelableExtraCompat(EXTRA_OPTIONS, ScanOptions::class.java)
        } catch (e: BadParcelableException) {
            ScanLog.e("Contract", "parseOptions: bad parcelable", e)
            null
        } catch (e: ClassCastException) {
            ScanLog.e("Contract", "parseOptions: extra type mismatch", e)
            null
        } catch (e: IllegalArgumentException) {
            ScanLog.e("Contract", "parseOptions: invalid options", e)
            null
        } catch (e: RuntimeException) {
            // Any other failure while reading the extra is logged and treated as no options.
            ScanLog.e("Contract", "parseOptions: unexpected runtime exception", e)
            null
        }
    }
}
