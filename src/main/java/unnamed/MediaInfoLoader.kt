/*
 * Builds a media item from a content URI. It reads the provider's display name and size, resolves
 * the canonical MIME type, and returns a loaded, invalid or failed result. When the provider
 * reports no size, the size comes from the file descriptor's stat size instead. Duration is read
 * with MediaMetadataRetriever only for mp4 and mov extensions. The helper reads swallow their own
 * errors and return null or empty metadata, so the Failed result comes only from type resolution.
 */
package unnamed

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns

object MediaInfoLoader {
    fun createMediaInfo(
        resolver: ContentResolver,
        uri: Uri,
        pickerMode: PickerMode,
        fileOwnership: FileOwnership,
        accessMode: UriAccessMode,
        sniffContent: Boolean,
    ): LoadResult {
        // Metadata is queried first because its display name feeds type resolution, and its size
        // is preferred over the descriptor's stat size.
        val metadata = queryProviderMetadata(resolver, uri)
        val result = runCatching {
            MimeTypeResolver.resolveCanonicalType(
                resolver = resolver,
                uri = uri,
                declaredMimeType = resolver.getType(uri),
                displayName = metadata.displayName,
                sniffContent = sniffContent,
            )
        }
        // Any throwable from getType or from type resolution is returned as Failed instead of
        // being thrown.
        val error = result.exceptionOrNull()
        if (error != null) {
            return LoadResult.Failed(error)
        }

        // A declared-versus-detected mismatch becomes Invalid. Every other result yields a Loaded
        // item, including results other than Detected, and then the type, extension and label
        // fields are null.
        return when (val detected = result.getOrThrow()) {
            is MimeDetectResult.Mismatch -> {
                val detectedType = detected.detectedType
                LoadResult.Invalid(
                    FileValidationError.ContentTypeMismatch(
                        declaredExtension = detected.declaredExtension,
                        declaredMimeType = detected.declaredMimeType,
                        detectedMimeType = detectedType?.mimeType,
                        detectedExtension = detectedType?.extension,
                    )
                )
            }

            else -> {
                val type = (detected as? MimeDetectResult.Detected)?.type
                LoadResult.Loaded(
                    MediaItem(
                        uri = uri,
                        pickerMode = pickerMode,
                        displayName = metadata.displayName,
                        mimeType = type?.mimeType,
                        extension = type?.extension,
                        typeLabel = type?.detailLabel,
                        sizeBytes = metadata.sizeBytes ?: getFileSize(resolver, uri),
                        durationMillis = if (type?.extension in listOf("mp4", "mov")) {
                            getDurationMs(resolver, uri)
                        } else {
                            null
                        },
                        fileOwnership = fileOwnership,
                        accessMode = accessMode,
                    )
                )
            }
        }
    }

    /**
     * Returns the descriptor's stat size, or null when opening fails, throws or yields no
     * descriptor, or when the size is negative (statSize reports -1 when unknown).
     */
    fun getFileSize(resolver: ContentResolver, uri: Uri): Long? {
        return runCatching {
            resolver.openFileDescriptor(uri, "r")?.use {
                it.statSize.takeIf { size -> size >= 0L }
            }
        }.getOrNull()
    }

    fun getDurationMs(resolver: ContentResolver, uri: Uri): Long? {
        // The retriever is created before the try so that finally can release it on every path,
        // including when the descriptor is null.
        val retriever = MediaMetadataRetriever()
        return try {
            resolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                retriever.setDataSource(descriptor.fileDescriptor)
                // The duration key holds milliseconds as a decimal string; a missing or
                // non-numeric value gives null.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            }
        } catch (_: Throwable) {
            null
        } finally {
            // Release is wrapped so that a failure there cannot replace the value being returned.
            runCatching { retriever.release() }
        }
    }

    /**
     * Returns empty metadata when the query returns null, finds no rows, or throws; only the first
     * row is read.
     */
    fun queryProviderMetadata(resolver: ContentResolver, uri: Uri): ProviderMetadata {
        return runCatching {
            resolver.query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
                null,
                null,
                null,
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return@use ProviderMetadata()

                // An index of -1 means the provider omitted the column. Such columns and SQL nulls
                // both map to null, and negative sizes are dropped as well.
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                ProviderMetadata(
                    displayName = nameIndex
                        .takeIf { it >= 0 && !cursor.isNull(it) }
                        ?.let(cursor::getString),
                    sizeBytes = sizeIndex
                        .takeIf { it >= 0 && !cursor.isNull(it) }
                        ?.let(cursor::getLong)
                        ?.takeIf { it >= 0L },
                )
            } ?: ProviderMetadata()
        }.getOrDefault(ProviderMetadata())
    }

    /**
     * Both fields default to null, which createMediaInfo treats as unknown; a null size triggers
     * the descriptor fallback.
     */
    data class ProviderMetadata(
        val displayName: String? = null,
        val sizeBytes: Long? = null,
    )
}
