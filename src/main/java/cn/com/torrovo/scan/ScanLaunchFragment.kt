package cn.com.torrovo.scan

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.CallbackSlot
import unnamed.ScanLog

/**
 * Hosts the Activity Result launcher inside the caller's FragmentManager and owns the
 * one-shot result callback.
 */
class ScanLaunchFragment : Fragment() {

    private val pendingCallback = CallbackSlot()
    private var scanLauncher: ActivityResultLauncher<ScanOptions>? = null

    /**
     * Submits a scan request.
     *
     * Returns `false` if the host state is already saved, a request is already in flight,
     * the launcher is not ready, or launching throws; in the last two cases the
     * just-submitted callback is cleared again.
     */
    fun submitScan(options: ScanOptions, onResult: (ScanResult?) -> Unit): Boolean {
        // Rejected before the callback is stored, so this path needs no rollback.
        if (parentFragmentManager.isStateSaved) {
            ScanLog.d("Launch", "submit: host state saved, rejecting")
            return false
        }
        // Only one request at a time; a second submit is refused and does not replace the first
        // callback.
        if (!pendingCallback.setCallbackIfAbsent(onResult)) {
            ScanLog.d("Launch", "submit: already in flight, rejecting new request")
            return false
        }
        val launcher = scanLauncher
        if (launcher == null) {
            // Clear the slot just filled, or every later submit would be refused as in flight.
            pendingCallback.takeCallback()
            ScanLog.d("Launch", "submit: launcher not ready")
            return false
        }
        return try {
            launcher.launch(options)
            true
        } catch (e: IllegalStateException) {
            // Roll back the pending callback so a later request can be submitted.
            pendingCallback.takeCallback()
            ScanLog.e("Launch", "submit: launcher.launch threw", e)
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanLauncher = registerForActivityResult(ScanContract()) { result ->
            val callback = pendingCallback.takeCallback()
            when {
                callback != null -> callback(result)
                // No callback means the result outlived its requester, e.g. after recreation; only
                // its length and format are logged, never the content.
                result != null -> {
                    ScanLog.d(
                        "Launch",
                        "stale result dropped after recreate (length=${result.rawValue.length}, format=${result.format})"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // A caller still waiting gets null rather than never hearing back.
        pendingCallback.takeCallback()?.invoke(null)
        scanLauncher = null
        super.onDestroy()
    }

    internal companion object {
        const val TAG = "cn.com.torrovo.scan.ScanLaunchFragment"

        /**
         * Reuses the fragment under TAG. A new one can only be added before state is saved,
         * because commit() after that throws.
         */
        fun getOrCreate(activity: FragmentActivity): ScanLaunchFragment? {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? ScanLaunchFragment)?.let { return it }
            if (manager.isStateSaved) {
                ScanLog.d("Launch", "getOrCreate: host state saved, cannot attach")
                return null
            }
            return ScanLaunchFragment().also {
                // commit() is asynchronous, so onCreate may not have run yet; until it does,
                // submitScan returns false as launcher not ready.
                manager.beginTransaction().add(it, TAG).commit()
            }
        }
    }
}
