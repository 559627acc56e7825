/*
 * Filters a preview request's sources down to the ones this code accepts. Local sources must be
 * non-empty URIs with a content or file scheme, and remote URLs must have an http or https scheme
 * after trimming. Accepted sources keep their order and duplicates are removed. A request left
 * with no sources becomes null.
 */
package unnamed

import android.net.Uri

import com.quavalor.vau.base.ui.filepreview.FilePreviewRequest
import com.quavalor.vau.base.ui.filepreview.FilePreviewSource

import java.net.URI
import java.util.Locale

internal object FilePreviewSourceFilter {
    private val httpSchemes = setOf("http", "https")
    private val fileSchemes = setOf("content", "file")

    /**
     * The check ignores case, and a null scheme gives false.
     */
    fun isLocalScheme(scheme: String?): Boolean = scheme?.lowercase(Locale.ROOT) in fileSchemes

    fun withSupportedSources(request: FilePreviewRequest): FilePreviewRequest? {
        val normalizedSources = buildList {
            request.sources.forEach { source ->
                when (source) {
                    is FilePreviewSource.Local -> {
                        if (source.uri != Uri.EMPTY && isLocalScheme(source.uri.scheme)) {
                            add(source)
                        }
                    }
                    is FilePreviewSource.Remote -> {
                        normalizeRemoteUrl(source.url)?.let { normalizedUrl ->
                            add(FilePreviewSource.Remote(url = normalizedUrl))
                        }
                    }
                }
            }
        }.distinct()

        if (normalizedSources.isEmpty()) return null
        return request.copy(sources = normalizedSources)
    }

    fun normalizeRemoteUrl(url: String): String? {
        val normalized = url.trim()
        if (normalized.isEmpty()) return null

        val scheme = runCatching { URI(normalized).scheme }
            .getOrNull()
            ?.lowercase(Locale.ROOT)

        return normalized.takeIf { scheme in httpSchemes }
    }
}
