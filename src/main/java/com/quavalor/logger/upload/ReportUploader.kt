/*
 * Runs log report uploads as coroutines on a single-lane IO dispatcher. A request asks the service
 * for a task id and a presigned upload target, then stores the task. It then flushes, zips and
 * uploads that day's logs and confirms the outcome with the service. Stored tasks let initialize
 * send unfinished uploads back through resume. The service and listener are set only by
 * initialize, so earlier requests return without effect.
 */
package com.quavalor.logger.upload

import com.quavalor.logger.core.engine.LogEngine
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 上报调度器
 *
 * 编排完整上报流程：
 * 1. 调用 reportApply 获取预签名 URL
 * 2. 压缩目标日期的日志并计算 MD5
 * 3. 直传 S3
 * 4. 确认上报结果
 */
internal object ReportUploader {

    private var uploadService: LogUploadService? = null
    private var paramsListener: UploadParamsListener? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Parallelism of one makes launched request and resume bodies run one after another, so two
     * uploads never run at the same time.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val taskStore = ReportTaskStore()
    /**
     * Maps a report task id to its running resume job; every access locks on the map because
     * callers and completion handlers may run on different threads.
     */
    private val activeJobs = mutableMapOf<String, Job>()

    fun requestUploadAsync(date: String, reason: String) {
        scope.launch(dispatcher) {
            doRequestUpload(date, reason)
        }.invokeOnCompletion { _ ->
            // Nothing to do once the request has finished
        }
    }

    /**
     * Returns quietly if initialize has not set the service or listener, or no engine exists.
     */
    private fun doRequestUpload(date: String, reason: String) {
        val service = uploadService ?: return
        val paramsListener = paramsListener ?: return
        val engine = LogEngine.instance ?: return
        val config = engine.config

        val reportApplyResult = service.reportApply(
            regular = paramsListener.regular,
            deviceType = "Android",
            email = paramsListener.email,
            areaCode = paramsListener.areaCode,
            phone = paramsListener.phone,
            appVersion = config.appVersion,
            reason
        )

        // A non-200 code or a missing id, URL or fields drops the request without storing a task.
        if (reportApplyResult.code != 200 ||
            reportApplyResult.reportTaskId.isNullOrEmpty() ||
            reportApplyResult.presignedUrl.isNullOrEmpty() ||
            reportApplyResult.fields.isNullOrEmpty()
        ) {
            return
        }

        val task = ReportTask(
            date,
            reportApplyResult.reportTaskId,
            reason,
            status = ReportTask.Status.PENDING,
            presignedUrl = reportApplyResult.presignedUrl,
            urlExpireAt = reportApplyResult.urlExpireAt,
            fields = reportApplyResult.fields
        )
        // The task is stored before any upload work, so a task cut short later is still there for
        // getUnfinishedTasks.
        taskStore.addTask(task)

        executeUpload(task, service, engine)
    }

    private fun executeUpload(
        task: ReportTask,
        service: LogUploadService,
        engine: LogEngine
    ) {
        val config = engine.config

        // Flush logs to disk first
        engine.flushSync()

        val logFileManager = LogFileManager(config)
        // The task date must be day/month/year with a four-digit year, the form the task was
        // created with.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val date = sdf.parse(task.date) ?: return

        val files = logFileManager.getLogFilesByDate(date)

        if (files.isEmpty()) {
            service.confirmReport(task.reportTaskId, false, error = "No log files found")
            taskStore.upsertTask(task.copy(status = ReportTask.Status.FAILED))
            taskStore.removeTask(task.reportTaskId)
            return
        }

        taskStore.upsertTask(task.copy(status = ReportTask.Status.UPLOADING))

        // The millisecond suffix keeps each attempt at a task on its own archive path; finally
        // deletes it on every outcome that reaches the try.
        val zipFile =
            File(File(config.logDir), "report_${task.reportTaskId}_${System.currentTimeMillis()}.zip")

        try {
            // The same date as start and end limits the archive to that one day's logs.
            val zipResult = logFileManager.retrieveAndCompressLogs(date, date, zipFile)

            if (zipResult == null) {
                service.confirmReport(task.reportTaskId, false, error = "Log compression failed")
                taskStore.upsertTask(task.copy(status = ReportTask.Status.FAILED))
                taskStore.removeTask(task.reportTaskId)
                return
            }

            // The MD5, name and size are read before upload because the success confirm sends them
            // with the report.
            val md5 = service.computeMd5(zipResult)
            val fileName = zipResult.name
            val fileSize = zipResult.length()

            val uploadSuccess = service.uploadFile(task.presignedUrl, task.fields, zipResult)

            if (uploadSuccess) {
                val confirmSuccess = service.confirmReport(
                    task.reportTaskId, true,
                    fileName = fileName, fileSize = fileSize, md5 = md5
                )
                // If confirm fails, the task stays stored with UPLOADING status, so a later resume
                // uploads it again.
                if (confirmSuccess) {
                    taskStore.upsertTask(task.copy(status = ReportTask.Status.SUCCESS))
                    taskStore.removeTask(task.reportTaskId)
                }
            } else {
                service.confirmReport(task.reportTaskId, false, error = "S3 upload failed")
                taskStore.upsertTask(task.copy(status = ReportTask.Status.FAILED))
                taskStore.removeTask(task.reportTaskId)
            }
        } catch (e: Exception) {
            // The inner catch keeps a failing confirm from skipping the FAILED update, and the
            // error text is cut to 500 characters.
            try {
                service.confirmReport(task.reportTaskId, false, error = e.message?.take(500))
            } catch (cfgErr: Exception) {
            }
            taskStore.upsertTask(task.copy(status = ReportTask.Status.FAILED))
            taskStore.removeTask(task.reportTaskId)
        } finally {
            if (zipFile.exists()) zipFile.delete()
        }
    }

    /**
     * Runs on the caller's thread. A task without a URL or fields cannot be uploaded, so it is
     * just removed.
     */
    fun resume(task: ReportTask) {
        val service = uploadService ?: return
        val engine = LogEngine.instance ?: return

        if (task.presignedUrl.isNullOrEmpty() || task.fields.isNullOrEmpty()) {
            taskStore.removeTask(task.reportTaskId)
            return
        }

        // A zero or negative urlExpireAt counts as no expiry; with urlExpireAt 1000 and a current
        // time of 1001, the task fails here.
        if (task.urlExpireAt > 0 && System.currentTimeMillis() > task.urlExpireAt) {
            service.confirmReport(
                task.reportTaskId, false,
                error = "Presigned URL expired before upload"
            )
            taskStore.upsertTask(task.copy(status = ReportTask.Status.FAILED))
            taskStore.removeTask(task.reportTaskId)
            return
        }

        executeUpload(task, service, engine)
    }

    fun resumeAsync(task: ReportTask) {
        synchronized(activeJobs) {
            val existingJob = activeJobs[task.reportTaskId]
            // A task id whose job is still running is skipped, so repeated resumePendingUploads
            // calls do not start the same upload twice.
            if (existingJob?.isActive == true) {
                return
            }
        }
        val job = scope.launch(dispatcher) {
            resume(task)
        }
        synchronized(activeJobs) {
            activeJobs[task.reportTaskId] = job
        }
        // Runs on normal finish, failure or cancel, and frees the id for a later resume.
        job.invokeOnCompletion { _ ->
            synchronized(activeJobs) {
                activeJobs.remove(task.reportTaskId)
            }
        }
    }

    fun resumePendingUploads() {
        val tasks = taskStore.getUnfinishedTasks()
        for (task in tasks) {
            resumeAsync(task)
        }
    }

    /**
     * With no engine the service stays null, so each resumed task returns at once inside resume.
     */
    fun initialize() {
        val engine = LogEngine.instance
        if (engine != null) {
            paramsListener = engine.listener
            uploadService = LogUploadService(engine.config, engine.listener)
        }
        resumePendingUploads()
    }

    /**
     * Cancels only the tracked resume jobs; jobs from requestUploadAsync are not in the map, and
     * the scope stays usable.
     */
    fun destroy() {
        synchronized(activeJobs) {
            activeJobs.values.forEach { it.cancel() }
            activeJobs.clear()
        }
    }
}
