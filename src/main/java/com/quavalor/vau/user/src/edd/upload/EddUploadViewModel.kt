/*
 * Runs a multi-step document upload for one order, and bindOrder must be called before anything
 * else has data to work on. Binding seeds a mutable file list for each card from the order's
 * required documents. Uploads are tracked as UploadTask entries in a StateFlow keyed by uploadId,
 * and every change to that list goes through a compare-and-set loop. A successful upload adds the
 * returned file to the matching card. submitOrder then gathers the files of every card into one
 * request, and the step and result methods report navigation and outcomes through DataEvents.
 */
package com.quavalor.vau.user.src.edd.upload

import android.content.ContentResolver
import android.os.SystemClock
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.edd.bean.EddFile
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.business.edd.bean.EddRequiredDocument
import com.quavalor.vau.business.edd.bean.EddSubmitDoc
import com.quavalor.vau.business.edd.bean.EddSubmitRequest
import com.quavalor.vau.business.edd.bean.EddUploadDoc
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.EddApiClient
import unnamed.ItemGroup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.ToastHelper
import com.quavalor.logger.upload.UploadTask.LocalStatus as UploadStatus
import unnamed.UploadTask
import kotlinx.coroutines.flow.asStateFlow
import unnamed.requestNet
import java.util.concurrent.ConcurrentHashMap

class EddUploadViewModel : BaseViewModel() {

    /**
     * Set at most once, by the first bindOrder call that passes a non-null order.
     */
    private var order: EddOrder? = null
    fun getOrder(): EddOrder? = order
    /**
     * Set before the request starts, so a failed fetch is not repeated for the life of this
     * ViewModel.
     */
    private var sampleFilesRequested: Boolean = false
    var businessId: String = ""
    var eddOrderNo: String = ""
        private set

    private val _sampleUrlsByCode = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    val sampleUrlsByCode: StateFlow<Map<String, List<String>>> = _sampleUrlsByCode.asStateFlow()
    /**
     * Holds one group for each (step code, srcRequestId, cardName) card; this list is not
     * observable, so screens must read it again through filesOf.
     */
    private val cardStates = ArrayList<ItemGroup>()

    /** 运行中的上传协程。取消后将不会再更新 files/uploadTasks。 */
    private val uploadJobs = LinkedHashMap<String, Job>()

    /** uploadId → 上次进度通知的 uptimeMillis，用于节流。 */
    private val lastProgressEmitMs = ConcurrentHashMap<String, Long>()

    private val _uploadTasks = MutableStateFlow<List<UploadTask>>(emptyList())
    val uploadTasks: StateFlow<List<UploadTask>> = _uploadTasks.asStateFlow()

    /**
     * name holds the step code, label the srcRequestId and summary the cardName; if two cards
     * share all three values, only the first one is ever found.
     */
    private fun cardState(code: String, srcRequestId: String, cardName: String): ItemGroup? {
        return cardStates.firstOrNull {
            it.name == code && it.label == srcRequestId && it.summary == cardName
        }
    }

    /**
     * Every launch resets the task to UPLOADING with zero bytes and no file, and clears its
     * throttle timestamp, so a retry starts fresh from the same uploadId.
     */
    private fun launchUpload(resolver: ContentResolver, task: UploadTask) {
        val uploadId = task.uploadId
        upsertUploadTask(task.copy(lastReportedBytes = 0L, status = UploadStatus.UPLOADING, file = null))
        lastProgressEmitMs.remove(uploadId)

        val job = requestNet(block = {
            EddApiClient.uploadFile(resolver, task) { written, total ->
                updateUploadProgress(uploadId, written, total)
            }
        }, success = { resp ->
            uploadJobs.remove(uploadId)
            if (uploadTask(uploadId)?.status != UploadStatus.UPLOADING) return@requestNet
            val file = resp.data()
            if (resp.isSuccess() && file != null) {
                // The file joins its card before the task is marked COMPLETED; if no card matches,
                // the task still completes but no card lists the file.
                cardState(task.code, task.srcRequestId, task.cardName)?.items?.add(file)
                updateUploadTask(uploadId) { current ->
                    val finalBytes = current.totalBytes?.takeIf { it > 0 } ?: current.lastReportedBytes
                    current.copy(lastReportedBytes = finalBytes, status = UploadStatus.COMPLETED, file = file)
                }
            } else {
                ToastHelper.show(resp.message())
                updateUploadTask(uploadId) { it.copy(status = UploadStatus.FAILED) }
            }
        }, error = {
            uploadJobs.remove(uploadId)
            if (uploadTask(uploadId)?.status != UploadStatus.UPLOADING) return@requestNet
            updateUploadTask(uploadId) { it.copy(status = UploadStatus.FAILED) }
        }, showLoading = false)
        // Stored so that removeUpload can cancel the request that is still running.
        uploadJobs[uploadId] = job
    }

    /**
     * Progress is written only when at least 64 KiB have passed since the last report and at least
     * 100 ms have passed since the last emit, but a report that reaches a known total is always
     * written. For example, with 0 bytes reported, 40000 bytes is skipped, and 70000 bytes 150 ms
     * later is written. An unknown length of zero or less never counts as complete.
     */
    internal fun updateUploadProgress(uploadId: String, bytesWritten: Long, contentLength: Long) {
        val current = uploadTask(uploadId) ?: return
        if (current.status != UploadStatus.UPLOADING) return

        val isComplete = contentLength > 0 && bytesWritten >= contentLength
        if (!isComplete) {
            val significantDelta = bytesWritten - current.lastReportedBytes >= PROGRESS_UPDATE_STEP_BYTES
            if (!significantDelta) return

            val now = SystemClock.uptimeMillis()
            // A missing entry reads as 0, so the time check does not block the first qualifying
            // report.
            val last = lastProgressEmitMs[uploadId] ?: 0L
            if (now - last < PROGRESS_UPDATE_INTERVAL_MS) return
            lastProgressEmitMs[uploadId] = now
        } else {
            lastProgressEmitMs[uploadId] = SystemClock.uptimeMillis()
        }

        updateUploadTask(uploadId) { 
            // Status is checked again inside the transform because the task may have changed
            // between the read above and the write.
            if (it.status != UploadStatus.UPLOADING) it else it.copy(
                lastReportedBytes = bytesWritten,
                totalBytes = contentLength.takeIf { len -> len > 0 } ?: it.totalBytes
            ) 
        }
    }

    /**
     * Reads the list, applies the transform and retries if another writer changed the list first,
     * so the transform may run more than once and should have no side effects. When the id is
     * missing or the result is equal, next is the old list and nothing changes.
     */
    private fun updateUploadTask(uploadId: String, transform: (UploadTask) -> UploadTask) {
        do {
            val oldValue = _uploadTasks.value
            var next = oldValue
            val i = oldValue.indexOfFirst { it.uploadId == uploadId }
            if (i >= 0) {
                val updated = transform(oldValue[i])
                if (updated != oldValue[i]) {
                    next = oldValue.toMutableList().apply { this[i] = updated }
                }
            }
        } while (!_uploadTasks.compareAndSet(oldValue, next))
    }

    private fun uploadTask(uploadId: String): UploadTask? =
        _uploadTasks.value.firstOrNull { it.uploadId == uploadId }

    /**
     * A new task is added at the end, and an existing one is replaced where it stands.
     */
    private fun upsertUploadTask(task: UploadTask) {
        do {
            val oldValue = _uploadTasks.value
            val i = oldValue.indexOfFirst { it.uploadId == task.uploadId }
            val next = if (i < 0) oldValue + task else oldValue.toMutableList().apply { this[i] = task }
        } while (!_uploadTasks.compareAndSet(oldValue, next))
    }

    private fun removeUploadTask(uploadId: String) {
        do {
            val oldValue = _uploadTasks.value
            val next = oldValue.filterNot { it.uploadId == uploadId }
        } while (!_uploadTasks.compareAndSet(oldValue, next))
        // Dropping the throttle timestamp keeps the timing map in step with the task list.
        lastProgressEmitMs.remove(uploadId)
    }

    /**
     * Cards with a null srcRequestId get no group; each group copies its fileList into a new
     * mutable list that later edits change.
     */
    private fun seedCardStates() {
        cardStates.clear()
        for (step in steps) {
            val srcList = step.srcRequestIdList ?: continue
            for (item in srcList) {
                val srcRequestId = item.srcRequestId ?: continue
                cardStates += ItemGroup (
                    name = step.code.orEmpty(),
                    label = srcRequestId,
                    summary = item.cardName.orEmpty(),
                    items = item.fileList.orEmpty().toMutableList()
                )
            }
        }
    }

    /**
     * Recomputed from order on every read, so it is empty until an order is bound.
     */
    val steps: List<EddRequiredDocument>
        get() = order?.requiredDocuments.orEmpty().filter { !it.srcRequestIdList.isNullOrEmpty() }

    fun bindOrder(order: EddOrder?) {
        // Binding null leaves order null, so a later call can still bind a real order.
        if (this.order != null) return
        this.order = order
        this.eddOrderNo = order?.eddOrderNo.orEmpty()
        seedCardStates()
    }

    fun filesOf(code: String, srcRequestId: String, cardName: String): List<EddFile> =
        cardState(code, srcRequestId, cardName)?.items.orEmpty()

    /**
     * True only when every card in the step holds at least cfg.minFiles files. For example, with
     * minFiles 2 and cards holding 2 and 1 files, it returns false. An index out of range or a
     * step with no cards also returns false.
     */
    fun isStepComplete(stepIndex: Int): Boolean {
        val step = steps.getOrNull(stepIndex) ?: return false
        val cfg = EddDocConfig.fromCode(step.code)
        val srcList = step.srcRequestIdList.orEmpty()
        if (srcList.isEmpty()) return false
        return srcList.all { item ->
            filesOf(step.code.orEmpty(), item.srcRequestId.orEmpty(), item.cardName.orEmpty()).size >= cfg.minFiles
        }
    }

    fun loadSampleFiles() {
        if (sampleFilesRequested) return
        sampleFilesRequested = true
        requestNet(block = {
            EddApiClient.fetchConfig()
        }, success = { resp ->
            if (!resp.isSuccess()) return@requestNet
            val grouped = LinkedHashMap<String, MutableList<String>>()
            for (item in resp.data().orEmpty()) {
                // Blank codes and blank URLs are dropped, and entries that share a code are merged
                // in order. For example, (A,[u1]) and (A,[u2,""]) give A → [u1,u2].
                val code = item.code?.takeIf { it.isNotBlank() } ?: continue
                val urls = item.urls.orEmpty().filter { it.isNotBlank() }
                if (urls.isEmpty()) continue
                grouped.getOrPut(code) { ArrayList() } += urls
            }
            _sampleUrlsByCode.value = grouped.mapValues { it.value.toList() }
        }, showLoading = false, ignoreError = true)
    }

    fun onResultBack() = sendEvent(DataEvent(EVENT_RESULT_BACK))
    fun onResultConfirm() = sendEvent(DataEvent(EVENT_RESULT_CONFIRM))
    fun onResultContinue() = sendEvent(DataEvent(EVENT_RESULT_CONTINUE))
    fun onResultResubmit() = sendEvent(DataEvent(EVENT_RESULT_RESUBMIT))

    fun onStepNext(currentIndex: Int) {
        // When steps is empty, lastIndex is -1, so any index goes straight to submit.
        if (currentIndex >= steps.lastIndex) {
            sendEvent(DataEvent(EVENT_SUBMIT))
        } else {
            sendEvent(DataEvent(EVENT_GO_NEXT, currentIndex + 1))
        }
    }

    fun onStepPrev(currentIndex: Int) {
        if (currentIndex <= 0) return
        // Going back reuses EVENT_GO_NEXT, carrying the earlier index as its target.
        sendEvent(DataEvent(EVENT_GO_NEXT, currentIndex - 1))
    }

    fun removeFile(code: String, srcRequestId: String, cardName: String, fileId: String?) {
        val group = cardState(code, srcRequestId, cardName) ?: return
        // Removes every file whose fileId matches, so passing null removes all files that have a
        // null fileId.
        group.items.removeAll { it.fileId == fileId }
    }

    fun removeUpload(uploadId: String) {
        val task = uploadTask(uploadId) ?: return

        val file = task.file
        if (file != null) {
            val group = cardState(task.code, task.srcRequestId, task.cardName)
            // Matches by identity, or by fileId when the uploaded file has one.
            group?.items?.removeAll { f ->
                f === file || (file.fileId != null && f.fileId == file.fileId)
            }
        }
        // The task is removed before the job is cancelled, so any callback that still runs finds
        // no task and returns.
        removeUploadTask(uploadId)
        uploadJobs.remove(uploadId)?.cancel()
    }

    fun retryUpload(resolver: ContentResolver, uploadId: String) {
        val task = uploadTask(uploadId) ?: return
        // Only FAILED tasks are retried; uploads that are running or completed are left as they
        // are.
        if (task.status != UploadStatus.FAILED) return
        launchUpload(resolver, task)
    }

    fun submitOrder() {
        val bySrcRequest = mutableListOf<EddSubmitDoc>()

        for (step in steps) {
            val submitDocs = step.srcRequestIdList.orEmpty().mapNotNull { item ->
                val srcRequestId = item.srcRequestId.orEmpty()
                val cardName = item.cardName.orEmpty()
                val files = filesOf(step.code.orEmpty(), srcRequestId, cardName)
                // Cards without files are left out of the request.
                if (files.isEmpty()) return@mapNotNull null
                EddSubmitDoc (
                    srcRequestId = srcRequestId,
                    srcRequestName = cardName,
                    documentCode = step.code.orEmpty(),
                    fileList = files.map { EddUploadDoc(it.fileId.orEmpty(), it.fileName) }
                )
            }
            bySrcRequest += submitDocs
        }

        if (bySrcRequest.isEmpty()) {
            // With no files anywhere, nothing is sent and the screen is asked to refresh instead.
            sendEvent(DataEvent(EVENT_SUBMIT_REFRESH))
            return
        }
        val request = EddSubmitRequest(eddOrderNo, bySrcRequest)
        requestNet(block = {
            EddApiClient.submitEdd(request)
        }, success = { resp ->
            val result = resp.data()
            if (resp.isSuccess() && result?.rejectCode == "0") {
                sendEvent(DataEvent(EVENT_SUBMIT_OK))
            } else {
                ToastHelper.show(result?.rejectionReason ?: resp.message())
                sendEvent(DataEvent(EVENT_SUBMIT_ERROR))
            }
        }, error = {
            sendEvent(DataEvent(EVENT_SUBMIT_ERROR))
        }, showLoading = true, ignoreError = true)
    }

    fun uploadOne(resolver: ContentResolver, task: UploadTask) {
        // Any task that already has this uploadId, whatever its status, blocks a second start;
        // failed tasks go through retryUpload instead.
        if (uploadTask(task.uploadId) != null) return
        launchUpload(resolver, task)
    }

    companion object {
        const val EVENT_SUBMIT = "edd_submit"
        const val EVENT_SUBMIT_OK = "edd_submit_ok"
        const val EVENT_SUBMIT_ERROR = "edd_submit_error"
        const val EVENT_SUBMIT_REFRESH = "edd_submit_refresh"
        const val EVENT_GO_NEXT = "edd_go_next"
        const val EVENT_RESULT_BACK = "edd_result_back"
        const val EVENT_RESULT_CONFIRM = "edd_result_confirm"
        const val EVENT_RESULT_CONTINUE = "edd_result_continue"
        const val EVENT_RESULT_RESUBMIT = "edd_result_resubmit"

        private const val PROGRESS_UPDATE_INTERVAL_MS = 100L

        /**
         * 65536 bytes, the least amount of new progress that is reported.
         */
        private const val PROGRESS_UPDATE_STEP_BYTES = 64L * 1024L

        /**
         * toMediaTypeOrNull yields null if the string cannot be parsed, which is why these fields
         * are nullable.
         */
        internal val FORM_MEDIA_TYPE: MediaType? = "multipart/form-data".toMediaTypeOrNull()
        internal val JSON_MEDIA_TYPE: MediaType? = "application/json".toMediaTypeOrNull()
    }
}
