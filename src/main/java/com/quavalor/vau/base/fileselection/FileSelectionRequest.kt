/*
 * Bundles one selection's key, source mode, and picker, validation, preparation and naming
 * policies into a single Parcelable value that travels as a whole.
 */
package com.quavalor.vau.base.fileselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.PickerMode
import unnamed.UploadNamePolicy

@Parcelize
data class FileSelectionRequest(
    val requestKey: String,
    val source: PickerMode,
    val pickerSpec: FilePickerSpec,
    val validationPolicy: FileValidationPolicy,
    val preparationPolicy: FilePreparationPolicy,
    val uploadNamePolicy: UploadNamePolicy,
) : Parcelable
