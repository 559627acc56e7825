/*
 * Reads a picked image as Base64 and passes its data, format and size to the page's getPicture
 * method through the activity.
 */
package com.quavalor.vau.base.ui.web.html

import android.net.Uri
import unnamed.ImagePicker
import kotlinx.coroutines.CoroutineScope

class LoadPictureTask(private val uri:Uri,private val activity: NewHtmlActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // An unreadable image sends nothing to the page.
        val readImageData = ImagePicker.readImageAsBase64(uri) ?: return
        activity.loadJSMethod(
            "getPicture",
            mapOf(
                "image" to readImageData.base64,
                "format" to readImageData.format,
                "size" to "${readImageData.size}",
            )
        )
    }

}
