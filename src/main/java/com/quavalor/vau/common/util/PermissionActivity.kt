/*
 * Runs a runtime permission request inside its own activity. The intent carries a request code and
 * permission names, and a headless fragment launches the system request. The combined answer goes
 * to PermissionResultDispatcher under that code, and then the activity finishes. The fragment is
 * added under a fixed tag, so an activity rebuilt from saved state reuses it. Its saved launch
 * flag keeps a pending request from being launched twice.
 */
package com.quavalor.vau.common.util

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.PermissionRequestReporter
import unnamed.PermissionResultDispatcher

@StabilityInferred(parameters = 0)
class PermissionActivity : FragmentActivity() {
    private var requestCode: Int = -1
    private var permissions: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1)
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
        // A missing or -1 request code, or an empty permission list, ends the activity without
        // dispatching any result.
        if (requestCode == -1 || permissions.isEmpty()) {
            finish()
            return
        }

        // 关键：在首次创建时就把透明 Fragment 挂到 Activity 上，确保进程被系统杀死后恢复时仍可找到它
        val headlessFragment = if (savedInstanceState == null) {
            attachHeadlessFragment()
        } else {
            (supportFragmentManager.findFragmentByTag(TAG_HEADLESS_FRAGMENT) as? HeadlessFragment)
                ?: attachHeadlessFragment()
        }
        
        // After recreation this call only rebinds the callback on the found fragment, so the
        // answer to the earlier request reaches the new activity instance.
        headlessFragment.launchPermissionRequest({ granted ->
            finishWithResult(granted)
        }, *permissions)
    }

    private fun attachHeadlessFragment(): HeadlessFragment {
        return HeadlessFragment().also {
            supportFragmentManager.beginTransaction()
                .add(it, TAG_HEADLESS_FRAGMENT)
                .commit()
        }
    }

    private fun finishWithResult(granted: Boolean) {
        PermissionResultDispatcher.dispatch(requestCode, granted)
        finish()
    }

    @StabilityInferred(parameters = 0)
    class HeadlessFragment : Fragment() {
        /**
         * The callback is not kept in saved state; each launchPermissionRequest call sets it
         * again.
         */
        private var callback: ((Boolean) -> Unit)? = null
        private var requestLaunched = false

        private val permissionLauncher = registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            removeSelf()
            // True only if every requested permission is granted; an empty result map also gives
            // true.
            val allGranted = result.values.all { it }
            callback?.invoke(allGranted)
        }

        fun launchPermissionRequest(callback: (Boolean) -> Unit, vararg permissions: String) {
            this.callback = callback
            // The callback is stored before this check, so a repeat call while a request is
            // pending just swaps the receiver.
            if (requestLaunched) {
                return
            }
            runCatching {
                permissionLauncher.launch(arrayOf(*permissions))
                requestLaunched = true
            }.onFailure {
                requestLaunched = false
                PermissionRequestReporter.reportLaunchFailure()
                removeSelf()
                callback(false)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestLaunched = savedInstanceState?.getBoolean(STATE_REQUEST_LAUNCHED) ?: false
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putBoolean(STATE_REQUEST_LAUNCHED, requestLaunched)
        }

        private fun removeSelf() {
            // No removal is done when the fragment is detached, the activity is finishing, or the
            // manager has already saved its state.
            if (!isAdded || activity?.isFinishing == true) {
                return
            }

            val fragmentManager = parentFragmentManager
            if (fragmentManager.isStateSaved) {
                return
            }

            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        const val EXTRA_REQUEST_CODE = "extra_request_code"
        const val EXTRA_PERMISSIONS = "extra_permissions"
        private const val TAG_HEADLESS_FRAGMENT = "HeadlessFragment"
        private const val STATE_REQUEST_LAUNCHED = "vau_permission_request_launched"
    }
}
