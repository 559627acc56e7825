/*
 * Holds a file's title, URI, name, optional local path, MIME type and remote URL, plus mutable
 * hash, EddFile, byte count, timestamp and finished flag.
 */
package unnamed

import android.net.Uri
import com.quavalor.vau.business.edd.bean.EddFile

class TransferItem(
    val title: String,
    val uri: Uri,
    val fileName: String,
    val localPath: String?,
    val mimeType: String,
    val remoteUrl: String,
    var hash: String,
    var eddFile: EddFile,
    var byteCount: Long = 0,
    var timestamp: Long? = null,
    var finished: Boolean = false
)
