/*
 * Parcelable snapshot of a selection: its request and stage, optional capture and input URIs, and
 * artifact IDs, each optional part defaulting to none.
 */
package com.quavalor.vau.base.fileselection

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.SelectionState

@Parcelize
data class PendingFileSelection(
    val requestId: String,
    val request: FileSelectionRequest,
    val stage: SelectionState,
    val captureUri: Uri? = null,
    val inputUri: Uri? = null,
    val managedArtifactIds: List<String> = emptyList(),
) : Parcelable
