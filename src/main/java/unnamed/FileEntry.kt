/*
 * A FileException subtype that takes a file, an optional second file and optional text.
 */
package unnamed

import java.io.File

class FileEntry(file: File, file1: File? = null, text: String? = null) : FileException(file, file1, text)
