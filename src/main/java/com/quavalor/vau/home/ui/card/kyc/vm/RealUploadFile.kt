/*
 * Uploads the content behind a URI and returns the server's string result, or an empty string on
 * any failure.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import android.net.Uri
import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import unnamed.UriStreams

private suspend fun KycPoiVerificationViewModel.realUploadFile(uri: Uri): String {
    // A URI that cannot be opened yields an empty string before any request is made.
    val inputStream = UriStreams.openInputStream(uri) ?: return ""
    // The stream is closed once the upload finishes, also on failure
    return inputStream.use { stream ->
        val result = requestUploadFile(stream)
        if (result != null && result.isSuccess()) {
            // A successful response whose data is not an UploadFileResultBean, or whose obj is
            // null, still yields an empty string.
            val resultBean = result.getData() as? UploadFileResultBean
            resultBean?.obj ?: ""
        } else {
            ""
        }
    }
}
