/*
 * Parcelable preview payload: header title, renderer type, and the sources in order.
 */
package com.quavalor.vau.base.ui.filepreview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.FilePreviewType

@Parcelize
data class FilePreviewRequest(
    val title: String,
    val type: FilePreviewType,
    val sources: List<FilePreviewSource>
) : Parcelable
