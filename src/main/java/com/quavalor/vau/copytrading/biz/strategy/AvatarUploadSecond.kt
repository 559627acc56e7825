/*
 * Opens the image stream for the Uri and, when one is returned, uploads it through the activity's
 * view model.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.net.Uri
import unnamed.ImagePicker

internal class AvatarUploadSecond(
    private val uri: Uri,
    private val activity: StCreateAndEditStrategyKmpActivity
) {
    suspend fun run() {
        val stream = ImagePicker.openImageStream(uri)
        // Without a stream, no upload call is made.
        stream?.let {
            activity.mViewModel.uploadAvatarApi(it)
        }
    }
}
