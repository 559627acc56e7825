/*
 * Appends formatted log records to a day-stamped .log file through a memory-mapped buffer. The
 * mapping grows in 512 KiB steps up to config.maxFileSize, and the appender rolls to a new file
 * when a record's day or year differs from the file's or the record would exceed that limit. On
 * construction it resumes today's newest file at a position from an MMKV checkpoint, or from a
 * zero-byte scan when no checkpoint matches. print and flush run under writeLock, while the shared
 * IS_CLEANING flag makes them return early during cleanup or deletion.
 */
package com.quavalor.logger.core.appender

import com.quavalor.logger.core.engine.LogConfig
import com.quavalor.logger.core.interfaces.LogPrinter
import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.core.model.LogModel
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.LogFormatter

class FileAppender(private val config: LogConfig) : LogPrinter {

    companion object {
        /**
         * Lives in the companion, so a cleanup in any FileAppender instance pauses writes and
         * flushes in every instance.
         */
        private val IS_CLEANING = AtomicBoolean(false)
    }

    /**
     * The pattern both builds file names and parses them back, and names sort chronologically, so
     * initFile's maxByOrNull by name finds the newest file.
     */
    private val fileSdf = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
    /**
     * Reused only inside print while writeLock is held.
     */
    private val calendar = Calendar.getInstance()
    private val writeLock = Any()
    private val currentLogDir: String = config.logDir

    private var raf: RandomAccessFile? = null
    private var fileChannel: FileChannel? = null
    private var mmapBuffer: MappedByteBuffer? = null
    /**
     * Equals the mapped length and the file length set by setLength; the unwritten tail is zero
     * padding, which is why findActualPosition searches for zeros.
     */
    private var mappedSize: Long = 0L

    private var currentFile: File? = null
    private var currentFileSize: Long = 0L
    private var currentFileDay: Int = -1
    private var currentFileYear: Int = -1

    /**
     * MMKV is initialized on the first checkpoint read or write, not at construction.
     */
    private val mmkv by lazy {
        MMKV.initialize(config.context.applicationContext)
        MMKV.mmkvWithID("vau_log_checkpoint")
    }

    init {
        File(config.logDir).mkdirs()
        initFile()
    }

    /**
     * Truncates the zero padding so a closed file holds only written bytes. When called during
     * cleanup, flush returns early and no checkpoint is saved.
     */
    private fun closeCurrentFile() {
        try {
            flush()
            mmapBuffer?.let { buffer ->
                val pos = buffer.position().toLong()
                // Example: position 1,000 in a 524,288-byte mapping truncates the file to 1,000
                // bytes, while position 0 leaves the length unchanged.
                if (pos in 1..<mappedSize) {
                    raf?.setLength(pos)
                }
            }
            fileChannel?.close()
            raf?.close()
            fileChannel = null
            raf = null
            mmapBuffer = null
            currentFile = null
            currentFileSize = 0
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Remaps in 512 KiB steps until the record fits or maxFileSize is reached. At the cap it
     * returns with too little room, so the put in print throws and the record is dropped.
     */
    private fun ensureMmapCapacity(needed: Int) {
        var buffer = mmapBuffer ?: return
        while (buffer.remaining() < needed) {
            // A fresh mapping starts at position 0, so the write position is restored after each
            // remap.
            val currentPos = buffer.position()
            // Example: maxFileSize 1,000,000 and mappedSize 524,288 give 1,000,000; the next pass
            // computes the same value and stops.
            val nextMappedSize = minOf(config.maxFileSize, mappedSize + 512 * 1024L)
            if (nextMappedSize <= mappedSize) return
            mappedSize = nextMappedSize
            raf?.setLength(mappedSize)
            mmapBuffer = fileChannel?.map(FileChannel.MapMode.READ_WRITE, 0, mappedSize) ?: return
            mmapBuffer?.position(currentPos)
            buffer = mmapBuffer ?: return
        }
    }

    /**
     * Reopens when the current file was deleted externally or any handle is missing, releasing
     * leftover handles first.
     */
    private fun ensureWritableFile() {
        if (currentFile?.exists() == true && raf != null && fileChannel != null && mmapBuffer != null) {
            return
        }
        if (raf != null || fileChannel != null || mmapBuffer != null) {
            closeCurrentFile()
        }
        openNewFile()
    }

    /**
     * Binary search that assumes written bytes are nonzero and are followed only by zero padding.
     * It returns the offset just past the last nonzero byte it lands on. Example: length 8 with
     * data at offsets 0 to 4 probes 3, 5 and 4, then returns 5.
     */
    private fun findActualPosition(file: File): Int {
        val len = file.length()
        if (len <= 0) return 0
        return try {
            RandomAccessFile(file, "r").use { raf ->
                var left = 0L
                var right = len - 1
                var res = 0L
                while (left <= right) {
                    val mid = (left + right) / 2
                    raf.seek(mid)
                    if (raf.read().toInt() == 0) {
                        right = mid - 1
                    } else {
                        left = mid + 1
                        res = left
                    }
                }
                res.toInt()
            }
        } catch (_: Exception) {
            // If the file cannot be read, writing resumes at the file length.
            len.toInt().coerceAtMost(Int.MAX_VALUE)
        }
    }

    /**
     * A saved position counts only when it was saved for this exact file name; -1 means the caller
     * must scan.
     */
    private fun getCheckpoint(name: String): Int {
        return if (mmkv.getString("last_file", "") == name) mmkv.getInt("last_pos", -1) else -1
    }

    private fun initFile() {
        val latestFile = File(currentLogDir).listFiles { _, name ->
            name.endsWith(".log")
        }?.maxByOrNull { it.name }

        if (latestFile == null) {
            openNewFile()
            return
        }

        if (!isLogFileSameCalendarDayAsToday(latestFile)) {
            openNewFile()
            return
        }

        // A checkpoint at or past the limit starts a new file and returns straight out of
        // initFile. A missing checkpoint falls back to the scan.
        val checkpointPos = getCheckpoint(latestFile.name).let { if (it >= config.maxFileSize) {
            openNewFile()
            return

        } else if (it < 0) findActualPosition(latestFile)
        else it
        }

        // The scanned position can also reach the limit.
        if (checkpointPos >= config.maxFileSize) {
            openNewFile()
            return
        }

        resumeFile(latestFile, checkpointPos)
    }

    /** 日志文件是否与今天为「同一自然日」：优先用文件名里的日历日，解析失败时用 mtime。 */
    private fun isLogFileSameCalendarDayAsToday(file: File): Boolean {
        val fileStartMs = parseLogFileNameToMillis(file)
        return if (fileStartMs != null) {
            isSameDay(fileStartMs, System.currentTimeMillis())
        } else {
            isSameDay(file.lastModified(), System.currentTimeMillis())
        }
    }

    /**
     * Compares year and day of year in the default time zone.
     */
    private fun isSameDay(t1: Long, t2: Long): Boolean {
        val cal1 = Calendar.getInstance().apply { timeInMillis = t1 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = t2 }
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    /**
     * If any step throws, the fields stay cleared, so the next print calls ensureWritableFile and
     * tries again.
     */
    private fun openNewFile() {
        val now = System.currentTimeMillis()
        val newFile = File(currentLogDir, "${fileSdf.format(Date(now))}.log")
        try {
            val newRaf = RandomAccessFile(newFile, "rw")
            // New files start mapped at 512 KiB, or at maxFileSize when that is smaller.
            val targetSize = minOf(config.maxFileSize, 512 * 1024L)
            newRaf.setLength(targetSize)
            val channel = newRaf.channel
            val buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, targetSize)
            raf = newRaf
            fileChannel = channel
            mappedSize = targetSize
            mmapBuffer = buffer
            currentFile = newFile
            currentFileSize = 0L
            updateCurrentFileDate(now)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** 从 `yyyy-MM-dd HH-mm-ss.log` 格式的文件名解析时刻；失败返回 null。 */
    private fun parseLogFileNameToMillis(file: File): Long? {
        return try {
            val base = file.name.removeSuffix(".log")
            fileSdf.parse(base)?.time
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The size and date fields are set before opening, so a failed open falls through to
     * openNewFile, which overwrites them.
     */
    private fun resumeFile(file: File, position: Int) {
        currentFile = file
        currentFileSize = position.toLong()
        updateCurrentFileDate(parseLogFileNameToMillis(file) ?: file.lastModified())
        try {
            raf = RandomAccessFile(file, "rw")
            // Extends the mapping by 512 KiB past the current length, capped at maxFileSize.
            // Example: a 700,000-byte file with a 2 MiB limit maps 1,224,288 bytes.
            mappedSize = minOf(config.maxFileSize, file.length() + 512 * 1024L)
            raf?.setLength(mappedSize)
            fileChannel = raf?.channel
            mmapBuffer = fileChannel?.map(FileChannel.MapMode.READ_WRITE, 0, mappedSize)
            mmapBuffer?.position(position.coerceAtMost(mappedSize.toInt()))
        } catch (_: IOException) {
            openNewFile()
        }
    }

    /**
     * Closing first truncates and releases the current file before cleanup can delete it.
     * performCleanup re-enters writeLock on the same thread, so calling it from print does not
     * block.
     */
    private fun rollFile() {
        closeCurrentFile()
        performCleanup()
        openNewFile()
    }

    /**
     * Stores the next write offset together with the file name, which getCheckpoint checks before
     * trusting it.
     */
    private fun updateCheckpoint(pos: Int) {
        mmkv.putString("last_file", currentFile?.name ?: "")
        mmkv.putInt("last_pos", pos)
    }

    private fun updateCurrentFileDate(timestamp: Long) {
        val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
        currentFileDay = cal.get(Calendar.DAY_OF_YEAR)
        currentFileYear = cal.get(Calendar.YEAR)
    }

    /**
     * Returns 0 if another cleanup holds the flag. Otherwise it deletes every .log file, including
     * the closed current one, and the next print opens a fresh file.
     */
    fun clearAllLogs(): Int {
        if (!IS_CLEANING.compareAndSet(false, true)) return 0
        try {
            // 等待正在进行的写入结束
            synchronized(writeLock) {}
            closeCurrentFile()
            val logDir = File(config.logDir)
            if (!logDir.exists() || !logDir.isDirectory) return 0
            val files = logDir.listFiles { _, name ->
                name.endsWith(".log")
            } ?: return 0
            var deletedCount = 0
            files.forEach { file ->
                if (file.delete()) deletedCount++
            }
            return deletedCount
        } finally {
            IS_CLEANING.set(false)
        }
    }

    /**
     * Entries that are not regular files are skipped. The current file is closed before it is
     * deleted, so the next write starts a new one.
     */
    fun deleteLogFiles(files: List<File>): Int {
        if (!IS_CLEANING.compareAndSet(false, true)) return 0
        try {
            // 等待正在进行的写入结束
            synchronized(writeLock) {}
            var deletedCount = 0
            files.forEach { file ->
                if (!file.isFile) return@forEach
                if (currentFile?.absolutePath == file.absolutePath) {
                    closeCurrentFile()
                }
                if (file.delete()) {
                    deletedCount++
                }
            }
            return deletedCount
        } finally {
            IS_CLEANING.set(false)
        }
    }

    override fun flush() {
        // Checked again inside the lock because a cleanup may have started while this call waited.
        if (IS_CLEANING.get()) return
        synchronized(writeLock) {
            if (IS_CLEANING.get()) return
            try {
                mmapBuffer?.force()
                // The buffer position is the offset of the next write, which initFile later
                // resumes from.
                mmapBuffer?.position()?.let(::updateCheckpoint)
            } catch (_: Exception) {
            }
        }
    }

    override fun isLoggable(level: LogLevel, tag: String): Boolean = true

    /**
     * Deletes files older than retentionDays, a check disabled when retentionDays is 0 or less. It
     * then deletes the oldest files by modification time until the total fits maxTotalLogSize.
     */
    fun performCleanup() {
        if (!IS_CLEANING.compareAndSet(false, true)) return
        try {
            // 等待正在进行的写入结束
            synchronized(writeLock) {}
            val logDir = File(config.logDir)
            if (!logDir.exists() || !logDir.isDirectory) return
            val now = System.currentTimeMillis()
            val expireThreshold = if (config.retentionDays > 0) {
                // Example: retentionDays 7 makes the threshold now minus 604,800,000 ms.
                now - (config.retentionDays * 24 * 60 * 60 * 1000L)
            } else {
                0L
            }

            // Closes the current file even when called on its own, so the next print opens a new
            // file.
            closeCurrentFile()
            val files = logDir.listFiles { _, name -> name.endsWith(".log") } ?: return
            val candidates = files.map { Triple(it, it.lastModified(), it.length()) }
            val retained = candidates.filterNot { (file, lastModified, _) ->
                if (expireThreshold > 0L && lastModified < expireThreshold) {
                    file.delete()
                    true
                } else {
                    false
                }
            }
            var totalSize = retained.sumOf { it.third }
            // Runs only when the limit is positive and below the total. Example: 3, 2 and 1 MB
            // files, oldest first, with a 4 MB limit delete only the 3 MB file.
            if (config.maxTotalLogSize in 1..<totalSize) {
                for ((file, _, size) in retained.sortedBy { it.second }) {
                    if (file.delete()) {
                        totalSize -= size
                        if (totalSize <= config.maxTotalLogSize) break
                    }
                }
            }
        } finally {
            IS_CLEANING.set(false)
        }
    }

    override fun print(logModel: LogModel) {
        if (IS_CLEANING.get()) return
        // Formatting happens outside the lock to keep the critical section short.
        val data = (logModel.formattedMessage ?: LogFormatter.format(logModel)).toByteArray(Charsets.UTF_8)
        synchronized(writeLock) {
            if (IS_CLEANING.get()) return
            ensureWritableFile()
            calendar.timeInMillis = logModel.timestamp
            val logDay = calendar.get(Calendar.DAY_OF_YEAR)
            val logYear = calendar.get(Calendar.YEAR)
            // The roll is decided by the record's own timestamp, not the current clock. Example:
            // size 1,048,500 plus a 200-byte record against a 1,048,576-byte limit rolls.
            val shouldRoll = logDay != currentFileDay ||
                    logYear != currentFileYear ||
                    currentFileSize + data.size > config.maxFileSize
            if (shouldRoll) {
                try {
                    rollFile()
                } catch (_: Exception) {
                    // If rolling throws, this record is dropped.
                    return
                }
            }
            try {
                ensureMmapCapacity(data.size)
                // put returns the buffer, so the null check is false only when no mapping exists;
                // in that case the record is skipped and the size stays the same.
                if (mmapBuffer?.put(data) != null) {
                    currentFileSize += data.size
                }
            } catch (_: Exception) {
            }
        }
    }
}
