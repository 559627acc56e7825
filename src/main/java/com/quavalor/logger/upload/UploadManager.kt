package com.quavalor.logger.upload

import com.quavalor.logger.core.engine.LogEngine
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Upload lifecycle manager (singleton).
 *
 * Responsibilities:
 * 1. Start/stop periodic polling for pending tasks
 * 2. Upload execution on a single-parallelism dispatcher
 * 3. Same taskId never concurrent (running-jobs map guard)
 * 4. Task crash recovery on startup
 */
internal object UploadManager {

    /**
     * SupervisorJob keeps a failed upload from cancelling the polling loop or the other uploads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Limited to one thread, so uploads run one at a time even for different task IDs; a slow
     * upload delays every queued task.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)

    private val taskStore = UploadTaskStore()
    /**
     * 5 × 60 × 1000 = 300000 ms, i.e. five minutes until start() overrides it.
     */
    private var pollIntervalMs: Long = 5 * 60 * 1000
    private var pollJob: Job? = null
    private var uploadService: LogUploadService? = null
    internal var listener: UploadParamsListener? = null

    /** Tracks running upload tasks: taskId → Job. Reentrant guard + cancellation support. */
    private val runningJobs = LinkedHashMap<String, Job>()

    /**
     * Start the upload manager.
     * Recovers unfinished tasks from cache, then starts periodic polling.
     */
    fun start(intervalMs: Long) {
        pollIntervalMs = intervalMs

        // Initialize upload service with the engine's config and listener.
        LogEngine.getInstance()?.let { engine ->
            this.listener = engine.listener
            uploadService = LogUploadService(engine.config, engine.listener)
        }

        // Recover unfinished tasks from cache.
        val unfinished = taskStore.getUnfinishedTasks()
        if (unfinished.isNotEmpty()) {
            for (task in unfinished) {
                scheduleTask(task)
            }
        }

        startPollingInternal()
    }

    private fun startPollingInternal() {
        // An active loop is kept; a finished one is replaced.
        if (pollJob?.isActive == true) return
        pollJob?.cancel()
        pollJob = scope.launch {
            while (isActive) {
                try {
                    pollAssignments()
                } catch (e: Exception) {
                    // Ignored; the next cycle polls again.
                }
                // The first poll runs immediately; the delay follows each cycle.
                delay(pollIntervalMs)
            }
        }
    }

    /**
     * Stop polling, cancel all running upload coroutines.
     */
    fun stop() {
        pollJob?.cancel()
        pollJob = null

        synchronized(runningJobs) {
            for ((_, job) in runningJobs) {
                job.cancel()
            }
            runningJobs.clear()
        }
    }

    /**
     * Poll backend for pending tasks and schedule the ones not cached locally.
     */
    private fun pollAssignments() {
        // Without an engine at start(), the service is null and polling does nothing.
        val service = uploadService ?: return

        val tasks = service.fetchPendingTasks()
        if (tasks.isEmpty()) return

        for (task in tasks) {
            // Reentrant guard: skip already cached (locally running or queued).
            if (taskStore.loadTasks().any { it.taskId == task.taskId }) continue

            // Mark as ASSIGNED on the backend, then cache and schedule locally.
            service.updateTaskStatus(task.taskId, "ASSIGNED")
            val assignedTask = task.copy(status = UploadTask.LocalStatus.ASSIGNED)
            taskStore.addTask(assignedTask)
            scheduleTask(assignedTask)
        }
    }

    /**
     * Submit a task for upload execution.
     * Same taskId is not concurrent (runningJobs map guard).
     */
    private fun scheduleTask(task: UploadTask) {
        // Same taskId is not concurrent (reentrant guard).
        synchronized(runningJobs) {
            val existing = runningJobs[task.taskId]
            // A finished or cancelled job no longer blocks; the task is launched again and
            // replaces the entry.
            if (existing != null && existing.isActive) return
        }

        val job = scope.launch(dispatcher) {
            uploadTask(task)
        }
        synchronized(runningJobs) {
            runningJobs[task.taskId] = job
        }

        // Remove after completion.
        job.invokeOnCompletion {
            // Runs on completion, cancellation or failure, so the guard never holds a dead job.
            synchronized(runningJobs) { runningJobs.remove(task.taskId) }
        }
    }

    /**
     * Execute the upload flow for a single task.
     * Each task internally: compress → S3 upload → confirm.
     */
    private fun uploadTask(task: UploadTask) {
        val service = uploadService ?: return
        val engine = LogEngine.getInstance() ?: return
        // A null or empty token returns with no status change, so the task stays cached.
        val xToken = listener?.getXToken() ?: return

        if (xToken.isEmpty()) return

        val cfg = engine.config
        // Flush buffered logs to disk before scanning/compressing.
        engine.flushSync()
        val fileManager = LogFileManager(cfg)
        val logFiles = fileManager.getLogFilesByDateRange(
            Date(task.startTime),
            Date(task.endTime),
        )
        if (logFiles.isEmpty()) {
            val resp = service.updateTaskStatus(task.taskId, "NO_UPLOAD")
            when (resp.code) {
                // Only 200 or 104020006 drop the cached task; any other code keeps it in the store
                // for a later attempt.
                200, 104020006 -> {
                    taskStore.removeTask(task.taskId)
                }
            }
            return
        }

        // Obtain presigned upload URL
        val urlResp = service.updateTaskStatus(task.taskId, "UPLOADING")
        if (urlResp.code != 200) {
            return
        }
        val addressedUrl = urlResp.data
        val presignedUrl = addressedUrl?.presignedUrl
        val fields = addressedUrl?.fields
        if (addressedUrl == null || presignedUrl.isNullOrEmpty() || fields.isNullOrEmpty()) {
            return
        }

        // Cache presigned URL + fields for this task.
        val cached = task.copy(
            status = UploadTask.LocalStatus.UPLOADING,
            presignedUrl = presignedUrl,
            urlExpireAt = addressedUrl.urlExpireAt,
            fields = fields,
        )
        // Persisted before compression, so the stored record already holds UPLOADING with the URL
        // and fields if compression or upload then fails.
        taskStore.upsertTask(cached)

        // Compress logs
        val zipFile = File(cfg.logDir, "upload_${task.taskId}_${System.currentTimeMillis()}.zip")
        try {
            val logFile = fileManager.retrieveAndCompressLogs(
                Date(task.startTime),
                Date(task.endTime),
                zipFile,
            )
            if (logFile == null) {
                service.confirmUpload(task.taskId, false, xToken, null, null, "Log compression failed")
                taskStore.upsertTask(task.copy(status = UploadTask.LocalStatus.FAILED))
                taskStore.removeTask(task.taskId)
                return
            }

            val md5 = service.computeMd5(logFile)
            val fileName = logFile.name
            val fileSize = logFile.length()

            // Upload to S3 via the presigned URL.
            val uploadOk = service.uploadFile(
                presignedUrl,
                fields,
                logFile,
            )
            if (uploadOk) {
                // Confirm successful upload with backend.
                val confirmOk = service.confirmUpload(
                    task.taskId, true, fileName, fileSize, md5, null,
                )
                // If confirmation fails, the task is not removed and stays cached as UPLOADING.
                if (confirmOk) {
                    taskStore.upsertTask(task.copy(status = UploadTask.LocalStatus.COMPLETED))
                    taskStore.removeTask(task.taskId)
                }
            } else {
                service.confirmUpload(task.taskId, false, null, null, null, "S3 upload failed")
                taskStore.upsertTask(task.copy(status = UploadTask.LocalStatus.FAILED))
                taskStore.removeTask(task.taskId)
            }
        } catch (e: Exception) {
            try {
                // Message capped at 500 characters; a null message is sent as null. Wrapped
                // separately so a failing confirm still marks the task FAILED below.
                service.confirmUpload(task.taskId, false, null, null, null, e.message?.take(500))
            } catch (_: Exception) { /* ignore */ }
            taskStore.upsertTask(task.copy(status = UploadTask.LocalStatus.FAILED))
            taskStore.removeTask(task.taskId)
        } finally {
            // Always clean up the ZIP file, success or failure.
            if (zipFile.exists()) zipFile.delete()
        }
    }
}
