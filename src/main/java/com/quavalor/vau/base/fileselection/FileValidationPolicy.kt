/*
 * Parcelable validation rules; a null sizeLimit or maxDurationMs leaves that limit unset, and
 * separate UnknownMediaPolicy values cover unknown type, size and duration.
 */
package com.quavalor.vau.base.fileselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.UnknownMediaPolicy

@Parcelize
data class FileValidationPolicy(
    val allowedExtensions: Set<String>,
    val sizeLimit: SizeLimit?,
    val maxDurationMs: Long?,
    val unknownTypePolicy: UnknownMediaPolicy,
    val unknownSizePolicy: UnknownMediaPolicy,
    val unknownDurationPolicy: UnknownMediaPolicy,
) : Parcelable
