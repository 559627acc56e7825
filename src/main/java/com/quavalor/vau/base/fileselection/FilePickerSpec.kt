/*
 * Parcelable picker settings; every field has a default, so callers name only those they change.
 */
package com.quavalor.vau.base.fileselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.PersistPolicy

@Parcelize
data class FilePickerSpec(
    val imageMimeType: String = "image/*",
    val videoMimeType: String = "video/*",
    val documentMimeTypes: List<String> = emptyList(),
    val documentAccess: PersistPolicy = PersistPolicy.TRANSIENT,
    val imageCaptureOptions: ImageCaptureOptions = ImageCaptureOptions(),
) : Parcelable
