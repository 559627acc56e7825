/*
 * Hands a scan to the activity's ScanLaunchFragment; if there is none or it declines, onResult
 * gets null at once and launch returns false.
 */
package cn.com.torrovo.scan

import androidx.fragment.app.FragmentActivity

object VauScan {

    fun launch(activity: FragmentActivity, options: ScanOptions, onResult: (ScanResult?) -> Unit): Boolean {
        val launchFragment = ScanLaunchFragment.find(activity)
        val submitted = launchFragment?.submitScan(options, onResult) == true
        if (!submitted) {
            onResult(null)
        }
        return submitted
    }
}
