/*
 * Collects log files from the configured log directory, by one day or by a date range, and packs
 * them into a zip whose entries drop each file's trailing zero bytes. The upload paths run
 * compressFiles or retrieveAndCompressLogs, then encryptFile, then uploadFile, creating a
 * temporary upload_<millis>.zip in the log directory; since that name does not end in .log, later
 * listings skip it. Each step reports failure by returning false or null, and the finally blocks
 * delete whatever temporary zip or encrypted file is still on disk. Trimming takes two passes per
 * file: findEffectiveEnd scans backwards for the last non-zero byte, then
 * writeFileContentWithoutTrailingZeros copies from the start up to it.
 */
package com.quavalor.logger.upload

import com.quavalor.logger.core.engine.LogConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import unnamed.UploadResult

/**
 * 日志文件管理：负责日志的获取和按时间范围获取日志
 * 支持按单天或日期范围获取日志，自动过滤文件末尾的空字节。
 */
class LogFileManager(
    private val config: LogConfig
) {

    /**
     * Each entry is named by the file's bare name, so a second input with the same name makes
     * putNextEntry throw a ZipException; that, like any other exception, deletes the partial zip
     * and yields false.
     */
    private fun compressFiles(files: List<File>, outputZipFile: File): Boolean {
        return try {
            FileOutputStream(outputZipFile).use { fos ->
                ZipOutputStream(fos).use { zos ->
                    files.forEach { file ->
                        zos.putNextEntry(ZipEntry(file.name))
                        writeFileContentWithoutTrailingZeros(file, zos)
                        zos.closeEntry()
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            outputZipFile.delete()
            false
        }
    }

    // 文件加密
    private fun encryptFile(file: File, aesKey: ByteArray?): File? {
        // A null key, or one whose length is not 16, 24 or 32 bytes (AES-128/192/256), skips
        // encryption and returns the input file itself, so callers go on to upload the plain zip.
        if (aesKey == null || aesKey.size !in listOf(16, 24, 32)) {
            return file
        }

        // 加密后的文件命名为原文件名加上.enc后缀
        val encryptedFile = File(file.parentFile, file.name + ".enc")
        return try {
            // Decrypting needs the first 16 bytes of the output read back as the IV before the CBC
            // ciphertext that follows them.
            val iv = ByteArray(16) // 16字节的IV
            SecureRandom().nextBytes(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))

            FileOutputStream(encryptedFile).use { fos ->
                fos.write(iv) // 先把IV写入文件头
                CipherOutputStream(fos, cipher).use { cos ->
                    FileInputStream(file).use { fis ->
                        fis.copyTo(cos)
                    }
                }
            }
            // The plaintext input is removed only after the cipher stream has closed and written
            // its final padded block; on failure null is returned and the input file stays in
            // place.
            file.delete()
            encryptedFile
        } catch (e: Exception) {
            e.printStackTrace()
            // 加密失败清理可能存在的残留文件
            encryptedFile.delete()
            null
        }
    }

    /**
     * 获取文件中有效数据的结束位置
     * 从文件末尾开始向前扫描，跳过所有连续的空字节（0x00）。
     */
    private fun findEffectiveEnd(file: File): Long {
        val fileSize = file.length()
        // An empty or missing file reports length 0, so it yields 0 without being opened.
        if (fileSize <= 0) return 0

        val buffer = ByteArray(IO_CHUNK_SIZE)
        return RandomAccessFile(file, "r").use { raf ->
            var position = fileSize
            while (position > 0) {
                // Blocks are read from the end towards the start: for a 20000-byte file the first
                // read covers offsets 11808–19999, and if the last non-zero byte sits at offset
                // 15000 (buffer index 3192) the result is 11808 + 3192 + 1 = 15001.
                val chunkStart = maxOf(0L, position - buffer.size)
                val chunkSize = (position - chunkStart).toInt()
                raf.seek(chunkStart)
                raf.readFully(buffer, 0, chunkSize)
                // 从后向前寻找第一个非0字节
                for (i in chunkSize - 1 downTo 0) {
                    if (buffer[i] != 0.toByte()) {
                        // 找到有效字节，返回其文件位置+1
                        return chunkStart + i + 1
                    }
                }
                // The whole block was zeros, so the next block ends where this one started.
                position = chunkStart
            }
            // 如果全是0，返回0
            0L
        }
    }

    /**
     * 模拟上传：直接删除文件以释放空间
     */
    private fun uploadFile(file: File): Boolean {
        // The result is true even when File.delete returns false, since only a thrown exception
        // leads to false.
        return try {
            // 此处为模拟上传逻辑
            file.delete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 将文件内容写入ZipOutputStream，跳过末尾的空字节。
     */
    private fun writeFileContentWithoutTrailingZeros(file: File, zipOut: ZipOutputStream) {
        val effectiveEnd = findEffectiveEnd(file)
        // A file holding only zero bytes leaves the zip entry the caller already opened empty.
        if (effectiveEnd <= 0) return

        val buffer = ByteArray(IO_CHUNK_SIZE)
        var bytesToWrite = effectiveEnd

        RandomAccessFile(file, "r").use { raf ->
            // 从文件开始位置读取有效数据
            while (bytesToWrite > 0) {
                val currentChunkSize = minOf(buffer.size.toLong(), bytesToWrite).toInt()
                // Reads go on sequentially from offset 0, each pass taking the next chunk;
                // readFully throws EOFException if the file has become shorter than effectiveEnd
                // since it was measured.
                raf.readFully(buffer, 0, currentChunkSize)
                zipOut.write(buffer, 0, currentChunkSize)
                bytesToWrite -= currentChunkSize
            }
        }
    }

    /**
     * 获取指定日期的日志文件
     * - 文件名格式假定为：yyyy-MM-dd ...log
     */
    fun getLogFilesByDate(date: Date): List<File> {
        val logDir = File(config.logDir)
        if (!logDir.exists() || !logDir.isDirectory) {
            return emptyList()
        }
        // Formatting uses the default locale and time zone, so the matched prefix is that date's
        // calendar day in the device's zone; results come back in name order.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val targetDate = dateFormat.format(date)
        // listFiles returns null when the directory cannot be read, which becomes an empty list.
        return logDir.listFiles { _, name ->
            name.endsWith(LOG_SUFFIX) && name.startsWith(targetDate)
        }?.sortedBy { it.name } ?: emptyList()
    }

    /**
     * 获取指定日期范围内的所有日志文件
     * - 优先从文件名解析时间戳（格式 "yyyy-MM-dd HH-mm-ss"）。
     * - 如果文件名解析失败，则使用文件的 lastModified 时间戳作为备用过滤依据。
     */
    fun getLogFilesByDateRange(startDate: Date, endDate: Date): List<File> {
        val logDir = File(config.logDir)
        if (!logDir.exists() || !logDir.isDirectory) {
            return emptyList()
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
        // The start is widened to 00:00:00.000 of its day and the end to 23:59:59.999 of its day,
        // so a start and end on the same day, at any times, cover that whole day.
        val startCalendar = Calendar.getInstance().apply {
            time = startDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val endCalendar = Calendar.getInstance().apply {
            time = endDate
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        // min and max let reversed arguments still give a valid range.
        val startMs = minOf(startCalendar.timeInMillis, endCalendar.timeInMillis)
        val endMs = maxOf(startCalendar.timeInMillis, endCalendar.timeInMillis)

        val allLogFiles = logDir.listFiles { _, name -> name.endsWith(LOG_SUFFIX) } ?: return emptyList()
        return allLogFiles
            .filter { file ->
                // 使用文件名中的时间信息，如果无法解析则使用文件的最后修改时间
                val fileNameDate = try {
                    // Everything from the first .log onward is cut off and the rest parsed as a
                    // timestamp; a name whose start does not match the pattern throws
                    // ParseException, and the file's last-modified time is used instead.
                    format.parse(file.name.substringBefore(LOG_SUFFIX))?.time
                } catch (e: Exception) {
                    null
                }
                val fileTimestamp = fileNameDate ?: file.lastModified()
                // Both ends of the range are inclusive.
                fileTimestamp in startMs..endMs
            }
            .sortedBy { it.name }
    }

    /**
     * 获取当天所有日志文件
     */
    fun getTodayLogFiles(): List<File> {
        return getLogFilesByDate(Date())
    }

    /**
     * 检索并压缩日志 (使用流式压缩，内存安全)
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param outputZipFile 压缩完成后的文件输出路径
     * @return 返回最终可用的压缩文件，如果失败则返回null
     */
    fun retrieveAndCompressLogs(startTime: Date, endTime: Date, outputZipFile: File): File? {
        // An empty match returns null before outputZipFile is created.
        val filesToZip = getLogFilesByDateRange(startTime, endTime)
        if (filesToZip.isEmpty()) {
            return null
        }
        // Only IOException is caught here; other exceptions propagate to the caller.
        return try {
            FileOutputStream(outputZipFile).use { fileOutputStream ->
                ZipOutputStream(fileOutputStream).use { zipOut ->
                    filesToZip.forEach { file ->
                        val entryName = file.name
                        zipOut.putNextEntry(ZipEntry(entryName))
                        // 流式写入文件内容，自动跳过空字节
                        writeFileContentWithoutTrailingZeros(file, zipOut)
                        zipOut.closeEntry()
                    }
                }
            }
            outputZipFile // 返回指定的输出文件
        } catch (e: IOException) {
            e.printStackTrace()
            // 如果创建过程中出错，删除不完整的文件
            outputZipFile.delete()
            null
        }
    }

    /**
     * 检索、压缩、加密并上传日志
     * 此方法管理整个流程，确保临时文件被正确处理，无论成功或失败。
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param aesKey 可选的AES密钥，用于加密
     * @return 是否上传成功
     */
    fun retrieveCompressEncryptAndUpload(
        startTime: Date, endTime: Date, aesKey: ByteArray? = null
    ): Boolean {
        // 使用日志文件夹作为缓存目录
        val logDir = File(config.logDir)
        if (!logDir.exists() || !logDir.isDirectory) {
            // 如果日志目录不存在，则无法继续
            return false
        }
        // The millisecond timestamp gives each call its own zip name unless two calls start in the
        // same millisecond.
        val zipFile = File(logDir, "${ZIP_NAME_PREFIX}${System.currentTimeMillis()}${ZIP_NAME_SUFFIX}")
        var encryptedFile: File? = null // 在try块外声明，以便在finally中访问
        // An early return false inside this try still runs the finally block, so the zip is
        // removed on every path; with no usable key, encryptFile returns the zip itself and
        // uploadFile has already deleted it.
        return try {
            // 流式压缩日志文件，如果无文件则返回null
            val compressedFile = retrieveAndCompressLogs(startTime, endTime, zipFile) ?: return false
            // 加密压缩后的文件
            encryptedFile = encryptFile(compressedFile, aesKey) ?: return false
            // 模拟上传文件
            val success = uploadFile(encryptedFile)
            // 上传成功时文件已被删除，无需再清理
            if (success) encryptedFile = null
            success
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // 清理临时文件
            encryptedFile?.delete()
            if (zipFile.exists()) {
                zipFile.delete()
            }
        }
    }

    /**
     * 压缩、加密并上传指定的日志文件。
     * 这是一个通用工具，接受文件列表进行处理。
     * @param logFiles 要处理的日志文件列表
     * @param aesKey 可选的AES密钥，用于加密
     * @return 是否上传成功
     */
    fun retrieveCompressEncryptAndUploadFiles(
        logFiles: List<File>,
        aesKey: ByteArray? = null
    ): Boolean {
        return retrieveCompressEncryptAndUploadFilesWithResult(logFiles, aesKey).success
    }

    /**
     * 压缩、加密并上传指定的日志文件，返回详细结果。
     * @param logFiles 要处理的日志文件列表
     * @param aesKey 可选的AES密钥，用于加密
     * @return 上传结果（包含文件名与大小）
     */
    fun retrieveCompressEncryptAndUploadFilesWithResult(
        logFiles: List<File>,
        aesKey: ByteArray? = null
    ): UploadResult {
        // 过滤掉不存在的文件和非普通文件
        val validFiles = logFiles.filter { it.exists() && it.isFile }
        // Missing paths and directories are dropped; if none remain, the call fails before any
        // file is created.
        if (validFiles.isEmpty()) {
            return UploadResult(false) // 没有有效文件可处理
        }
        val logDir = File(config.logDir)
        if (!logDir.exists() || !logDir.isDirectory) {
            return UploadResult(false)
        }
        val zipFile = File(logDir, "${ZIP_NAME_PREFIX}${System.currentTimeMillis()}${ZIP_NAME_SUFFIX}")
        var encryptedFile: File? = null
        return try {
            // 压缩文件
            if (!compressFiles(validFiles, zipFile)) {
                return UploadResult(false)
            }
            // 加密文件
            encryptedFile = encryptFile(zipFile, aesKey) ?: return UploadResult(false)
            // Name and size are read before uploadFile deletes the file; with no usable key they
            // describe the unencrypted .zip rather than a .enc file.
            val fileName = encryptedFile.name
            val fileSize = encryptedFile.length()
            // 上传并返回结果
            val success = uploadFile(encryptedFile)
            // 上传成功时文件已被删除，无需再清理
            if (success) encryptedFile = null
            UploadResult(success, fileName, fileSize)
        } catch (e: Exception) {
            e.printStackTrace()
            UploadResult(false)
        } finally {
            // 清理未上传成功的加密文件和临时生成的zip文件
            encryptedFile?.delete()
            if (zipFile.exists()) {
                zipFile.delete()
            }
        }
    }

    companion object {
        /**
         * Both the backward scan and the forward copy use this size, so each holds one 8192-byte
         * buffer at a time.
         */
        private const val IO_CHUNK_SIZE = 8 * 1024 // 定义文件读写的缓冲区大小为 8KB
        private const val LOG_SUFFIX = ".log"
        private const val ZIP_NAME_PREFIX = "upload_"
        private const val ZIP_NAME_SUFFIX = ".zip"
    }
}
