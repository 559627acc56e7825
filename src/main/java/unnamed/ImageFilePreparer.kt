/*
 * Turns a picked media item into a PreparedFile, either passing the original URI through or
 * re-encoding the image as a size-capped JPEG inside the file cache. prepareFile first checks the
 * metadata and then picks pass-through or conversion from the policy mode. For conversion it
 * decodes with ImageDecoder on API 28 and up, or with sampled BitmapFactory decoding plus explicit
 * EXIF rotation below that, then compresses into a new cache entry and checks that the output
 * reads back as a JPEG. Every failure after decoding recycles the bitmap and deletes any cache
 * entry it created. HEIF decoder support is probed once and cached in a lazy kept in the
 * companion.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.MediaCodecList
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.exifinterface.media.ExifInterface
import com.quavalor.vau.base.fileselection.FilePreparationPolicy
import java.io.File
import kotlin.math.max

internal class ImageFilePreparer(
    context: Context,
    private val fileStore: FileCache,
) {
    /**
     * Only the application context is kept, and it is used just for its content resolver.
     */
    private val appContext = context.applicationContext

    /**
     * Returns Invalid when metadata is missing or unusable, Failed when the cache or the encoding
     * throws, and Prepared otherwise.
     */
    fun prepareFile(
        fileKey: String,
        item: MediaItem,
        policy: FilePreparationPolicy,
        nameStrategy: FileNameStrategy,
        cacheSubdir: String,
    ): FilePreparationResult {
        // A missing extension and a missing MIME type are both reported as MetadataKind.TYPE.
        val sourceExtension =
            item.extension
                ?: return FilePreparationResult.Invalid(
                    FileValidationError.MetadataUnavailable(MetadataKind.TYPE),
                )
        val mimeType =
            item.mimeType
                ?: return FilePreparationResult.Invalid(
                    FileValidationError.MetadataUnavailable(MetadataKind.TYPE),
                )

        // Normalize mode rejects non-images here, so by the time its branch of shouldUseOriginal
        // below is reached it is always false.
        if (
            policy.mode ==
            FilePreparationMode.NORMALIZE_IMAGE_TO_JPEG &&
            !mimeType.startsWith("image/")
        ) {
            return FilePreparationResult.Invalid(
                FileValidationError.UnsupportedType(
                    mimeType = mimeType,
                    extension = sourceExtension,
                ),
            )
        }

        val shouldUseOriginal =
            when (policy.mode) {
                FilePreparationMode.KEEP_ORIGINAL -> true
                FilePreparationMode.HEIF_TO_JPEG_IF_NEEDED -> sourceExtension !in HEIF_EXTENSIONS
                FilePreparationMode.NORMALIZE_IMAGE_TO_JPEG -> !mimeType.startsWith("image/")
            }

        // Pass-through keeps the source URI, size, ownership and access mode as they are, and only
        // rebuilds the file name.
        if (shouldUseOriginal) {
            return FilePreparationResult.Prepared(
                PreparedFile(
                    source = item,
                    uri = item.uri,
                    fileName =
                        buildFileName(
                            originalName = item.displayName,
                            extension = sourceExtension,
                            nameStrategy = nameStrategy,
                        ),
                    mimeType = mimeType,
                    extension = sourceExtension,
                    sizeBytes = item.sizeBytes,
                    ownership = item.ownership,
                    uriAccessMode = item.uriAccessMode,
                ),
            )
        }

        // Only HEIF sources are checked for decoder support; other formats go straight to
        // decoding.
        if (sourceExtension in HEIF_EXTENSIONS && !isHeifSupported()) {
            return FilePreparationResult.Invalid(FileValidationError.DeviceCannotDecode)
        }

        // Any decode exception is turned into null by runCatching and reported as
        // PreparationFailed.
        val bitmap =
            decodeScaledBitmap(item.uri, policy.maxEdgePx)
                ?: return FilePreparationResult.Invalid(FileValidationError.PreparationFailed)
        // The cache entry is created only after a successful decode, so a failed decode leaves
        // nothing in the cache; the bitmap is recycled here because the finally below has not been
        // entered yet.
        val destination =
            try {
                fileStore.createEntry(
                    key = fileKey,
                    extension = "jpg",
                    subdirectory = cacheSubdir,
                )
            } catch (error: Throwable) {
                bitmap.recycle()
                return FilePreparationResult.Failed(error)
            }

        return try {
            val compressed =
                destination.file.outputStream().use { output ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, policy.quality, output)
                }
            // A true return from compress is not trusted on its own: the header and bounds are
            // read back, and on failure the entry is deleted so no broken file is left behind.
            if (!compressed || !destination.file.isJpegFile()) {
                fileStore.delete(destination.key)
                return FilePreparationResult.Invalid(FileValidationError.PreparationFailed)
            }

            // The converted result points at the cache entry's URI, takes its size from the
            // written file, and ties ownership to the cache key.
            FilePreparationResult.Prepared(
                PreparedFile(
                    source = item,
                    uri = destination.uri,
                    fileName =
                        buildFileName(
                            originalName = item.displayName,
                            extension = "jpg",
                            nameStrategy = nameStrategy,
                        ),
                    mimeType = "image/jpeg",
                    extension = "jpg",
                    sizeBytes = destination.file.length(),
                    ownership = FileOwnership.Cached(destination.key),
                    uriAccessMode = UriAccessMode.APP_OWNED,
                ),
            )
        } catch (error: Throwable) {
            fileStore.delete(destination.key)
            FilePreparationResult.Failed(error)
        } finally {
            // Runs for every outcome of the try, including the early Invalid return, so the bitmap
            // is always released.
            bitmap.recycle()
        }
    }

    private fun decodeScaledBitmap(
        uri: Uri,
        maxEdgePx: Int,
    ): Bitmap? =
        runCatching {
            // Only the older BitmapFactory path applies EXIF rotation explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decodeWithImageDecoder(uri, maxEdgePx)
            } else {
                decodeSampledBitmap(uri, maxEdgePx)?.applyExifRotation(uri)
            }
        }.getOrNull()

    @RequiresApi(Build.VERSION_CODES.P)
    private fun decodeWithImageDecoder(
        uri: Uri,
        maxEdgePx: Int,
    ): Bitmap {
        val source = ImageDecoder.createSource(appContext.contentResolver, uri)
        return ImageDecoder.decodeBitmap(source) { decoder, imageInfo, decodeSource ->
            configureDecoder(maxEdgePx, decoder, imageInfo, decodeSource)
        }
    }

    private fun decodeSampledBitmap(
        uri: Uri,
        maxEdgePx: Int,
    ): Bitmap? {
        // The first pass reads only the dimensions, which is why the stream is opened twice; if
        // the stream is null or unreadable the bounds stay non-positive and null is returned.
        val bounds =
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
        appContext.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input, null, bounds)
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val options =
            BitmapFactory.Options().apply {
                inSampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight, maxEdgePx)
            }
        val decoded =
            appContext.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            } ?: return null

        // Sampling shrinks only by powers of two and stops at or above maxEdgePx, so an exact
        // scale follows: 3000x2000 with a limit of 1000 samples by 2 to 1500x1000, then scales by
        // 0.667 to 1000x667.
        val maxEdge = max(decoded.width, decoded.height)
        if (maxEdge <= maxEdgePx) return decoded

        val scale = maxEdgePx.toFloat() / maxEdge.toFloat()
        val targetWidth = (decoded.width * scale).roundToPx().coerceAtLeast(1)
        val targetHeight = (decoded.height * scale).roundToPx().coerceAtLeast(1)
        return Bitmap
            .createScaledBitmap(decoded, targetWidth, targetHeight, true)
            .also { scaled ->
                if (scaled !== decoded) decoded.recycle()
            }
    }

    /**
     * Doubles the sample size while halving again would still keep the longest edge at or above
     * maxEdgePx, so the decoded image never falls below the target; for 4000 and 1000 the result
     * is 4, giving 1000.
     */
    private fun calculateSampleSize(
        width: Int,
        height: Int,
        maxEdgePx: Int,
    ): Int {
        var sampleSize = 1
        while (max(width, height) / (sampleSize * 2) >= maxEdgePx) {
            sampleSize *= 2
        }
        return sampleSize
    }

    /**
     * Reads the orientation tag from a fresh stream. Read errors default to normal orientation,
     * and unknown values return the bitmap unchanged.
     */
    private fun Bitmap.applyExifRotation(uri: Uri): Bitmap {
        val orientation =
            runCatching {
                appContext.contentResolver
                    .openInputStream(uri)
                    ?.use { input ->
                        ExifInterface(input)
                            .getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL,
                            )
                    }
            }.getOrNull() ?: ExifInterface.ORIENTATION_NORMAL
        val matrix = Matrix()
        // Mirroring uses preScale so it happens before the rotation added by postRotate: transpose
        // is a horizontal mirror then 270 degrees, and transverse is a horizontal mirror then 90
        // degrees.
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.preScale(-1f, 1f)
                matrix.postRotate(270f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.preScale(-1f, 1f)
                matrix.postRotate(90f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            else -> return this
        }
        if (matrix.isIdentity) return this
        // The original is recycled only when createBitmap actually produced a new bitmap.
        return Bitmap
            .createBitmap(
                this,
                0,
                0,
                width,
                height,
                matrix,
                true,
            ).also { rotated ->
                if (rotated !== this) recycle()
            }
    }

    /**
     * Files shorter than three bytes are rejected before any read; after the marker check, a
     * bounds-only decode confirms that BitmapFactory can parse the dimensions.
     */
    private fun File.isJpegFile(): Boolean {
        if (length() < 3L) return false
        val header = ByteArray(3)
        inputStream().use { it.read(header) }
        // JPEG start-of-image marker (FF D8) followed by the next segment's FF
        val hasJpegMarker =
            header[0].toInt() and 0xFF == 0xFF &&
                header[1].toInt() and 0xFF == 0xD8 &&
                header[2].toInt() and 0xFF == 0xFF
        if (!hasJpegMarker) return false
        val bounds =
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
        BitmapFactory.decodeFile(absolutePath, bounds)
        return bounds.outWidth > 0 && bounds.outHeight > 0
    }

    companion object {
        private val HEIF_EXTENSIONS = setOf("heic", "heif")
        /**
         * The lazy caches the codec probe for as long as the companion lives, so MediaCodecList is
         * queried at most once.
         */
        private val heicSupportLazy = lazy { isHeifDecoderAvailable() }

        // Falls back to assuming support when the codec list cannot be queried.
        private fun isHeifDecoderAvailable(): Boolean =
            runCatching {
                // Asks for a decoder for HEVC video or the Android HEIC image type at 1920x1080,
                // and either one counts as support.
                val codecList =
                    MediaCodecList(MediaCodecList.REGULAR_CODECS)
                codecList.findDecoderForFormat(
                    MediaFormat.createVideoFormat(
                        MediaFormat.MIMETYPE_VIDEO_HEVC,
                        1920,
                        1080,
                    ),
                ) != null ||
                    codecList.findDecoderForFormat(
                        MediaFormat.createVideoFormat(
                            MediaFormat.MIMETYPE_IMAGE_ANDROID_HEIC,
                            1920,
                            1080,
                        ),
                    ) != null
            }.getOrElse { true }

        private fun isHeifSupported(): Boolean {
            // Below API 26 HEIF is reported unsupported without probing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
            return heicSupportLazy.value
        }

        @RequiresApi(Build.VERSION_CODES.P)
        private fun configureDecoder(
            maxEdgePx: Int,
            decoder: ImageDecoder,
            imageInfo: ImageDecoder.ImageInfo,
            decodeSource: ImageDecoder.Source,
        ) {
            // Only images larger than the limit get a target size; for example, 4032x3024 with a
            // limit of 2048 gives a scale of 0.508 and a target of 2048x1536.
            val sourceMaxEdge = maxOf(imageInfo.size.width, imageInfo.size.height)
            if (sourceMaxEdge > maxEdgePx) {
                val scale = maxEdgePx.toFloat() / sourceMaxEdge.toFloat()
                decoder.setTargetSize(
                    (imageInfo.size.width * scale).roundToPx().coerceAtLeast(1),
                    (imageInfo.size.height * scale).roundToPx().coerceAtLeast(1),
                )
            }
            // The software allocator keeps the decoded pixels in ordinary memory rather than in a
            // hardware bitmap.
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }

        /**
         * Rounds half up for the non-negative values it receives, so 666.67 becomes 667 and 0.4
         * becomes 0 before the later coerceAtLeast(1).
         */
        private fun Float.roundToPx(): Int = (this + 0.5f).toInt()

        /**
         * PRESERVE_WHEN_POSSIBLE strips only the last extension, so "photo.heic" becomes
         * "photo.jpg" and a name with no dot is kept whole; a null name, or one like ".heic" whose
         * base is blank, falls back to the millisecond timestamp.
         */
        fun buildFileName(
            originalName: String?,
            extension: String,
            nameStrategy: FileNameStrategy,
        ): String =
            when (nameStrategy) {
                FileNameStrategy.PRESERVE_WHEN_POSSIBLE -> {
                    val baseName =
                        originalName
                            ?.substringBeforeLast('.')
                            ?.takeIf(String::isNotBlank)
                            ?: System.currentTimeMillis().toString()
                    "$baseName.$extension"
                }
                FileNameStrategy.TIMESTAMP -> "${System.currentTimeMillis()}.$extension"
            }
    }
}
