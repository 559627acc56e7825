/*
 * A FileException that passes its file, other and reason through unchanged.
 */
package unnamed

import java.io.File

class ScopedFile(
    file: File,
    other: File? = null,
    reason: String? = null,
) : FileException(
    file = file,
    other = other,
    reason = reason,
)
