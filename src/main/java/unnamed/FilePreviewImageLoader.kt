/*
 * Shows one file preview image at a time in a single image view through a Glide request manager,
 * and reports each load's outcome to the caller's callback with its key and index. Every load and
 * reset bumps a shared token. Each listener compares the token it captured with the current one,
 * so results from a superseded request are dropped. Reset also hides the view, and dispose only
 * resets.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.quavalor.vau.base.ui.filepreview.FilePreviewSource

internal class FilePreviewImageLoader(
    private val imageView: AppCompatImageView,
) : ImageLoader {

    private val requestManager: hdh = Glide.with(imageView)
    /**
     * A load whose captured copy no longer matches this value is stale, and its outcome is not
     * reported.
     */
    private var loadToken = 0L

    override fun load(key: Long, index: Int, source: FilePreviewSource, callback: ImageLoader.LoadCallback) {
        loadToken += 1
        val currentToken = loadToken

        requestManager.o(imageView)
        imageView.setImageDrawable(null)
        imageView.visibility = View.VISIBLE

        // Ensures that at most one outcome is reported for this load.
        var callbackDispatched = false

        // Failure is posted to the view and the token is checked again there, because a newer load
        // or reset may happen before the posted block runs.
        fun notifyFailureIfCurrent(exception: l98?) {
            if (currentToken != loadToken || callbackDispatched) return
            callbackDispatched = true
            imageView.post {
                if (currentToken == loadToken) {
                    callback.onFailure(key = key, index = index, exception = exception)
                }
            }
        }

        requestManager
            .v(
                when (source) {
                    is FilePreviewSource.Remote -> source.url
                    is FilePreviewSource.Local -> source.uri
                },
            )
            .C0(
                object : gdh<Drawable> {
                    override fun a(
                        e: l98?,
                        model: Any?,
                        target: ckk<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        notifyFailureIfCurrent(exception = e)
                        return true
                    }

                    override fun b(
                        resource: Drawable,
                        model: Any?,
                        target: ckk<Drawable>?,
                        dataSource: dd5?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Unlike failure, success is reported right away, and only if no newer
                        // load or reset has happened.
                        if (currentToken != loadToken || callbackDispatched) return false
                        callbackDispatched = true
                        callback.onSuccess(key = key, index = index)
                        return false
                    }
                },
            ).A0(imageView)
    }

    override fun reset() {
        loadToken += 1
        requestManager.o(imageView)
        imageView.setImageDrawable(null)
        imageView.visibility = View.GONE
    }

    override fun dispose() {
        reset()
    }
}
