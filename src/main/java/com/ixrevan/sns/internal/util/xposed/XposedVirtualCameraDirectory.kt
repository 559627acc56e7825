package com.ixrevan.sns.internal.util.xposed

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Each constant resolves the same "Camera1" folder name under a different root: app-private files
 * or the shared DCIM directory.
 */
internal enum class XposedVirtualCameraDirectory {
    INTERNAL {
        override fun getDirectory(context: Context): File {
            return context.filesDir.resolve("Camera1")
        }
    },
    EXTERNAL {
        override fun getDirectory(context: Context): File {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).resolve("Camera1")
        }
    };

    abstract fun getDirectory(context: Context): File
}
