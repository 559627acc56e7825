/*
 * Checks the camera permission and the external storage read and write permissions as one group.
 * checkPermission returns true only when all three are already granted. Otherwise it requests all
 * three at once under REQUEST_CODE and returns false. The user's answer then arrives later, in the
 * activity's permission result callback, tagged with that code.
 */
package cn.com.torrovo.home.face

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class Permission {

    companion object {
        val REQUEST_CODE: Int = 5
        private val permission = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

        private fun isPermissionGranted(activity: Activity?): Boolean {

            // Stops at the first permission that is not granted; a null activity throws at the !!
            // here.
            for (i in permission.indices) {
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        permission[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false;
                }
            }
            return true;

        }

        fun checkPermission(activity: Activity?): Boolean {
            var bool = false
            if (isPermissionGranted(activity)) {
                bool = true
            } else {
                ActivityCompat.requestPermissions(activity!!, permission, REQUEST_CODE)
            }
            return bool
        }

    }
}
