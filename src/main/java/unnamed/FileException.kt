/*
 * An IOException that keeps the file, an optional second file and a reason.
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileException(
    val file: File,
    val other: File? = null,
    val reason: String? = null
) : IOException(buildFileExceptionMessage(file, other, reason))
