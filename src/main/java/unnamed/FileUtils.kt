/*
 * Null-tolerant file and directory helpers: creating, checking, sizing, deleting, reading whole
 * files into memory, renaming, and extracting ZIP archives. The creation helpers build on each
 * other: ensureFile creates missing parents through ensureDirectory, and extractEntry calls both
 * before writing entry data. Most helpers log I/O failures through OfflineLogger and return false,
 * null or -1, but the unzip path throws IOException and stops at the first entry it cannot write.
 */
package unnamed

import cn.com.torrovo.offline.webview.OfflineWebManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.text.Charsets

object FileUtils {
    @JvmField
    val EMPTY_CHAR_ARRAY = CharArray(0)
    /**
     * Lowercase hex digits, indexed by nibble value 0 to 15.
     */
    @JvmField
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    fun bytesToKb(bytes: Long): Long {
        // Rounds rather than truncates, so 2048 bytes gives 2.
        if (bytes < 0L) throw IllegalArgumentException("byteSize shouldn't be less than zero!")
        // 1024 Byte = 1 KB
        return MathUtils.roundToLong(bytes.toDouble() / 1024)
    }

    fun ensureDirectory(directory: File?): Boolean {
        // An existing plain file at the path yields false, and mkdirs also creates any missing
        // parents.
        return directory != null && if (directory.exists()) directory.isDirectory else directory.mkdirs()
    }

    fun ensureFile(file: File?): Boolean {
        if (file == null) return false
        // A directory already at this path yields false; nothing is created.
        if (file.exists()) return file.isFile
        // Parents must exist before createNewFile, or it would throw.
        if (!ensureDirectory(file.parentFile)) return false
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            OfflineLogger.logException(e)
        }
        return false
    }

    fun deleteRecursively(directory: File?): Boolean {
        if (directory == null) return false
        if (!directory.exists()) return true
        if (!directory.isDirectory) return false
        val files = directory.listFiles()
        // listFiles returns null on an I/O error; the loop is then skipped and the final delete
        // decides the result.
        if (files != null && files.isNotEmpty()) {
            // Stops at the first failure, so entries before it are already gone.
            for (file in files) {
                when {
                    file.isFile -> if (!file.delete()) return false
                    file.isDirectory -> if (!deleteRecursively(file)) return false
                }
            }
        }
        // Succeeds only once every child has been removed.
        return directory.delete()
    }

    fun getAbsolutePathOrEmpty(file: File?): String {
        return file?.absolutePath ?: ""
    }

    fun getFileLength(file: File?): Long {
        // -1 marks a null, missing or non-regular file, because 0 is a valid length.
        return if (!isRegularFile(file)) {
            -1L
        } else {
            file?.length() ?: -1L
        }
    }

    fun getFileSizeKb(file: File?): Long {
        val length = getFileLength(file)
        // Maps the -1 sentinel to 0, so missing and empty files both report 0 KB.
        return if (length != -1L) bytesToKb(length) else 0L
    }

    fun getDataDirPath(): String {
        // Needs OfflineWebManager.context to be set before this is called.
        return getAbsolutePathOrEmpty(OfflineWebManager.context.dataDir)
    }

    fun isRegularFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    fun fileExists(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) {
            return true
        }
        // Checks again through the absolute path string.
        return pathExists(file.absolutePath)
    }

    fun pathExists(path: String?): Boolean {
        return !path.isNullOrBlank() && (File(path).exists())
    }

    fun readBytes(file: File?): ByteArray? {
        if (!fileExists(file)) {
            return null
        }
        val inputStream: InputStream = try {
            // Reads in 512 KiB chunks (524288 = 512 × 1024), and the whole file is held in memory.
            BufferedInputStream(FileInputStream(file), 524288)
        } catch (e: FileNotFoundException) {
            OfflineLogger.logException(e)
            return null
        }
        var outputStream: ByteArrayOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(524288)
            var bytesRead: Int
            while (inputStream.read(buffer, 0, 524288).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            // Runs before the finally block, which closes both streams.
            return outputStream.toByteArray()
        } catch (e: IOException) {
            OfflineLogger.logException(e)
            return null
        } finally {
            // 关闭时的异常只记录，不影响返回结果
            try {
                inputStream.close()
            } catch (e: IOException) {
                OfflineLogger.logException(e)
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
                OfflineLogger.logException(e)
            }
        }
    }

    fun readText(path: String?): String? {
        if (path.isNullOrBlank()) return null
        // Returns null for a blank path, a missing file or a read failure.
        return readBytes(File(path))?.toString(Charsets.UTF_8)
    }

    fun renameFile(file: File?, newFileName: String?): Boolean {
        if (file == null) return false
        if (!file.exists()) return false
        return if (newFileName.isNullOrBlank()) {
            false
        } else if (newFileName == file.name) {
            true
        } else File(file.parent.orEmpty() + File.separator + newFileName)
            .takeUnless { it.exists() }
            ?.let(file::renameTo)
            ?: false
    }

    @Throws(IOException::class)
    fun extractEntry(
        targetDir: File,
        leaves: MutableList<File>,
        zipFile: ZipFile,
        entry: ZipEntry,
        name: String
    ): Boolean {
        val file = File(targetDir, name)
        // The path is recorded before extraction, so a failed entry is still in the list.
        leaves.add(file)

        // A directory entry whose path is held by a plain file fails here.
        if (entry.isDirectory) {
            // 处理 ZIP 中的目录
            return ensureDirectory(file)
        }

        // 处理文件
        return ensureFile(file) && zipFile.getInputStream(entry)
            .let(::BufferedInputStream)
            .use { input ->
                FileOutputStream(file).let(::BufferedOutputStream).use { output ->
                    val buffer = ByteArray(8192)
                    var len: Int
                    // Copies in 8 KiB chunks, and use closes both streams even when an exception
                    // is thrown.
                    while (input.read(buffer).also { len = it } != -1) {
                        output.write(buffer, 0, len)
                    }
                }
                // Returned only after the output stream has been closed and flushed.
                true
            }
    }

    /**
     * 解压ZIP文件
     * @return List<File> 解压出的文件及目录列表；参数为空时返回 null
     */
    @Throws(IOException::class)
    fun unzip(zipPath: String, targetDir: String): List<File>? {
        // Both arguments are non-null here, so failures come back as IOException, not null.
        return unzipFile(File(zipPath), File(targetDir))
    }

    /**
     * 解压ZIP文件
     * @return List<File> 解压出的文件及目录列表；参数为空时返回 null
     */
    @Throws(IOException::class)
    fun unzipFile(zipFile: File?, targetDir: File?): List<File>? {
        // 参数验证
        if (zipFile == null || targetDir == null) return null
        // Bad input throws instead of returning null.
        if (!zipFile.exists() || !zipFile.isFile) throw IOException("ZIP文件不存在或不是有效文件: ${zipFile.absolutePath}")
        if (!ensureDirectory(targetDir)) throw IOException("目标目录创建失败或不可写: ${targetDir.absolutePath}")

        val leaves = mutableListOf<File>()
        // Entry names are decoded as UTF-8.
        ZipFile(zipFile, Charsets.UTF_8).use { zip ->
            for (entry in zip.entries().asSequence()) {
                // Normalising backslashes makes "..\x" match the "../" check below.
                val entryName = entry.name.replace("\\", "/")
                // 跳过可能越出目标目录的条目
                if (entryName.contains("../")) {
                    // Skipped entries are not added to the result list.
                    continue
                }
                // The first failure throws with the entry name as its message, and files already
                // extracted stay on disk.
                if (!extractEntry(
                        targetDir,
                        leaves,
                        zip,
                        entry,
                        entryName
                    )
                ) throw IOException("$entryName")
            }
        }
        // Lists files and directories in ZIP entry order, without skipped entries.
        return leaves
    }
}
