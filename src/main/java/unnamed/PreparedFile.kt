/*
 * Pairs a media item with the URI, name, MIME type, extension and optional size used for upload.
 */
package unnamed

import android.net.Uri

data class PreparedFile(
    val original: MediaItem,
    val uploadUri: Uri,
    val uploadName: String,
    val uploadMimeType: String,
    val uploadExtension: String,
    val uploadSizeBytes: Long?,
    val ownership: FileOwnership,
    val uriAccessMode: UriAccessMode
)
