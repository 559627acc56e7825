/*
 * Preview source, parcelled in the request: either a local Uri or a remote URL string.
 */
package com.quavalor.vau.base.ui.filepreview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FilePreviewSource : Parcelable {

    @Parcelize
    data class Local(val uri: Uri) : FilePreviewSource()

    @Parcelize
    data class Remote(val url: String) : FilePreviewSource()
}
