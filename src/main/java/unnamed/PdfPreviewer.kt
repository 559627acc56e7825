/*
 * Shows a PDF preview inside a given container. Each load builds a fresh PdfRendererView and
 * reports progress through an ImageLoader callback. loadCount works as a generation number: each
 * load and reset bumps it, and every listener compares its captured id with it, so events from a
 * replaced view are dropped. clearView tears down the previous view and its lifecycle owner before
 * a new one is made; reset and dispose also hide the container.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.quavalor.vau.base.ui.filepreview.FilePreviewSource
import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView
import kotlin.jvm.internal.Ref

class PdfPreviewer(
    private val context: Context,
    private val container: FrameLayout
) : ImageLoader {
    private var pdfView: PdfRendererView? = null
    private var lifecycleOwner: LifecycleOwnerImpl? = null
    /**
     * Generation counter: any listener whose captured id differs from this value belongs to an
     * outdated load.
     */
    private var loadCount = 0L


    override fun load(requestId: Long, index: Int, source: FilePreviewSource, callback: ImageLoader.LoadCallback) {
        loadCount++
        val id = loadCount
        // The old view loses its listener, its renderer is closed and it is detached before the
        // replacement is attached.
        clearView()
        val lifecycleOwner = LifecycleOwnerImpl()
        val view = PdfRendererView(context).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
        this.lifecycleOwner = lifecycleOwner

        pdfView = view
        // removeAllViews also drops any other children the container held, not just the previous
        // PDF view.
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE

        // Set by the first error only. Once set, later errors and the loading or loaded events of
        // this load are ignored, so the callback gets a single failure.
        val finished = Ref.BooleanRef()

        fun notifyError(t: Throwable) {
            if (id != loadCount || finished.element) {
                return
            }
            finished.element = true
            // Delivery is posted to the container's UI thread queue, so the id is checked again
            // when it actually runs.
            container.post {
                // A newer load may have started before this runs
                if (id == loadCount) {
                    // Exceptions thrown by the callback are swallowed so they can't escape the
                    // posted runnable.
                    try {
                        callback.onLoadFailed(requestId, index, t)
                    } catch (_: Exception) {
                    }
                }
            }
        }

        // The listener maps b to onLoading, and both c and e to onLoaded.
        view.setStatusListener(object : PdfRendererView.StatusListener {
            override fun b() {
                if (id == loadCount && !finished.element) callback.onLoading(requestId, index)
            }

            override fun c() {
                if (id == loadCount && !finished.element) callback.onLoaded(requestId, index)
            }

            override fun e() {
                if (id == loadCount && !finished.element) callback.onLoaded(requestId, index)
            }

            override fun onError(error: Throwable) {
                if (id != loadCount) return
                notifyError(error)
            }
        })

        // Remote sources need the lifecycle owner for their scope and lifecycle; local URIs are
        // opened directly.
        when (source) {
            is FilePreviewSource.Remote ->
                view.initWithUrl(source.url, HeaderData(emptyMap()), lifecycleScopeOf(lifecycleOwner), lifecycleOwner.lifecycle)

            is FilePreviewSource.Local ->
                view.initWithUri(source.uri)
        }
    }

    override fun dispose() {
        reset()
    }

    override fun reset() {
        // Bumping the counter first invalidates every listener of the current load, including
        // error callbacks already posted but not yet run.
        loadCount++
        clearView()
        container.visibility = View.GONE
    }

    private fun clearView() {
        val view = pdfView
        view?.setStatusListener(null)

        lifecycleOwner?.destroy()

        view?.closePdfRender()
        view?.let { container.removeView(it) }

        pdfView = null
        lifecycleOwner = null
    }
}
