/*
 * Shows a file preview for the request read from the launching intent, closing at once when that
 * request is missing or has no sources. The request is read once on first access and passed
 * through FilePreviewSourceFilter.sanitize. A renderer chosen by the request's type goes, with the
 * sources, into a FilePreviewController. The controller reports state changes to renderState and
 * source failures to logError. The retry button and onDestroy reach that same controller, which is
 * released and cleared on destroy.
 */
package com.quavalor.vau.base.ui.filepreview

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.databinding.CommonActivityFilePreviewBinding
import unnamed.FilePreviewController
import unnamed.FilePreviewImageLoader
import unnamed.FilePreviewSourceFilter
import unnamed.FilePreviewState
import unnamed.FilePreviewType
import unnamed.ImageLoader
import unnamed.IntentExtras
import unnamed.Logger
import unnamed.PdfPreviewer
import unnamed.SourceMapper
import unnamed.VideoRenderer
import unnamed.setDebouncedClickListener

class FilePreviewActivity : BaseMvvmBindingActivity<CommonActivityFilePreviewBinding>() {

    private var controller: FilePreviewController? = null
    /**
     * Kept as a Lazy so the intent is read and sanitized only on the first access of request;
     * every later access returns that same result.
     */
    private val requestLazy = lazy { readRequest() }
    val request: FilePreviewRequest? by requestLazy

    override fun initView() {
        val currentRequest = request
        // A missing or unparcelable extra and a request with empty sources are both rejected
        // before any controller exists, so onDestroy later sees null.
        if (currentRequest == null || currentRequest.sources.isEmpty()) {
            Logger.log("FilePreview", "invalid restored request")
            finish()
            return
        }
        mBinding.mHeaderBar.setTitleText(currentRequest.title)
        mBinding.mHeaderBar.setStartBackIconClickListener { finish() }
        val renderer = createRenderer(currentRequest.type)
        controller = FilePreviewController(
            sources = currentRequest.sources,
            renderer = renderer,
            onStateChanged = { renderState(it) },
            onSourceError = { index, source, throwable ->
                logError(currentRequest, index, source, throwable)
            }
        )
        // The safe call makes a click arriving after onDestroy cleared the controller do nothing.
        mBinding.btnFilePreviewRetry.setDebouncedClickListener { controller?.retry() }
        controller?.start()
    }

    override fun onDestroy() {
        // Released first, then nulled, so later retry clicks cannot reach a released controller.
        controller?.release()
        controller = null
        super.onDestroy()
    }

    fun createRenderer(type: FilePreviewType): ImageLoader {
        // The when is exhaustive over FilePreviewType, so adding a type requires a branch here;
        // each branch binds its renderer to a different view in the layout.
        return when (type) {
            FilePreviewType.IMAGE -> FilePreviewImageLoader(mBinding.ivFilePreviewImage)
            FilePreviewType.PDF -> PdfPreviewer(this, mBinding.flFilePreviewPdfContainer)
            FilePreviewType.VIDEO -> VideoRenderer(this, mBinding.videoFilePreview)
        }
    }

    fun renderState(state: FilePreviewState) {
        // Any state other than Loading or Error hides both overlays.
        mBinding.flFilePreviewLoading.isVisible = state is FilePreviewState.Loading
        mBinding.llFilePreviewError.isVisible = state is FilePreviewState.Error
    }

    private fun readRequest(): FilePreviewRequest? =
        IntentExtras.getParcelable(intent, EXTRA_REQUEST, FilePreviewRequest::class.java)
            ?.let { FilePreviewSourceFilter.sanitize(it) }

    private fun logError(
        request: FilePreviewRequest,
        index: Int,
        source: FilePreviewSource,
        throwable: Throwable?
    ) {
        // Logs only type names, the index and the exception class name, never the source's Uri or
        // URL; a null throwable leaves the error field empty.
        Logger.log(
            "FilePreview",
            "type=${request.type.name}, source=${SourceMapper.typeOf(source).name}, " +
                "index=$index, error=${throwable?.javaClass?.simpleName.orEmpty()}"
        )
    }

    companion object {
        private const val EXTRA_REQUEST = "common_file_preview_request"

        fun createIntent(context: Context, request: FilePreviewRequest): Intent {
            return Intent(context, FilePreviewActivity::class.java)
                .putExtra(EXTRA_REQUEST, request)
        }
    }
}
