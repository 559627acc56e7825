/*
 * Parcelable capture settings; both default strings apply unless a caller overrides them.
 */
package com.quavalor.vau.base.fileselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageCaptureOptions(
    val imageExtension: String = "jpg",
    val fileProviderAuthoritySuffix: String = ".installapkdemo",
) : Parcelable
