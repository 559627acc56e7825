/*
 * Uri and file helpers built on the application context. They map a content uri's MIME type to an
 * extension, create a FileProvider uri for an existing file, read a uri's byte size, and append
 * text to a file path. Each helper handles its own failures and returns null or 0, or only logs
 * them.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

object FileUriUtil {
    fun getFileExtension(uri: Uri): String? {
        val contentResolver = AppHolder.appContext.contentResolver
        // The type is lowercased so that, for example, "IMAGE/JPEG" still matches the jpg branch.
        val mimeType = contentResolver.getType(uri)?.lowercase()

        // The order of the branches matters, since any type containing "png" wins first. For
        // example, "image/png" gives "png", while a null or unlisted type falls through to null.
        return when {
            mimeType?.contains("png") == true -> "png"
            mimeType in listOf("image/jpeg", "image/jpg") -> "jpg"
            mimeType in listOf("image/bmp", "image/x-ms-bmp") -> "bmp"
            mimeType == "application/pdf" -> "pdf"
            mimeType == "application/msword" -> "doc"
            mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "docx"
            mimeType == "text/comma-separated-values" ||
                mimeType == "text/csv" -> "csv"

            else -> null
        }
    }

    fun getFileUri(file: File?): Uri? {
        if (file == null || !FileUtil.existsAsFile(file)) return null
        // FileProvider.getUriForFile throws unless a provider with this exact authority, the
        // package name plus this suffix, is configured.
        val authority = "${AppHolder.appContext.packageName}.installapkdemo"
        return FileProvider.getUriForFile(AppHolder.appContext, authority, file)
    }
    /**
     * Every failure path returns 0L, so callers cannot tell an empty file apart from one that
     * could not be read.
     */
    fun getFileSize(uri: Uri): Long {
        return try {
            // Get permission to access the file
            AppHolder.appContext.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            // use closes the descriptor after statSize is read. A null descriptor also yields 0L.
            AppHolder.appContext.contentResolver.openFileDescriptor(uri, "r")?.use {
                it.statSize
            } ?: 0L
        } catch (e: FileNotFoundException) {
            Logger4.logInfoWithTag("UriUtil", "File not found: ${uri.path}")
            0L
        } catch (e: SecurityException) {
            Logger4.logInfoWithTag("UriUtil", "Permission denied for: ${uri.path}")
            0L
        } catch (e: Exception) {
            0L
        }
    }

    fun writeStringToFile(content: String, fullPath: String) {
        val file: File = File(fullPath)
        try {
            // createNewFile returns false for an existing file, so the text is added to its
            // current content rather than replacing it.
            file.createNewFile()
        } catch (e: IOException) {
            Logger4.logThrowable(e)
            Logger4.logInfoWithTag(
                "TestFile",
                " file.createNewFile ---- Error on write File:$e"
            )
        }
        try {
            // In "rwd" mode each write of file content is also written to the storage device.
            // Errors here are only logged and never reach the caller.
            val raf = RandomAccessFile(file, "rwd")
            raf.seek(file.length()) //定位到文件尾
            raf.write(content.toByteArray())
            raf.close()
        } catch (e: java.lang.Exception) {
            Logger4.logInfoWithTag("TestFile", "RandomAccessFile Error on write File:$e")
        }
    }

}
