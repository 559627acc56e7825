/*
 * Works out a canonical MIME type and extension for a content Uri from the provider's MIME type,
 * the display name's extension and the file's leading bytes. resolveCanonicalType normalizes both
 * metadata values through the lookup tables, then reads the header through detect. A recognized
 * signature wins but must be compatible with the metadata. Only without one does it fall back to
 * metadata, preferring the provider type. JPEG and PNG signatures are also confirmed by asking
 * BitmapFactory for image bounds.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.InputStream
import java.util.Locale
import kotlin.math.min

/**
 * 负责检测Uri对应媒体的规范化MIME类型及扩展名的工具类
 * 通过扩展名，MIME类型和字头检测（magic bytes）来进行推断
 */
object MimeTypeResolver {

    /**
     * @param mimeType The canonical MIME type.
     * @param extension The canonical file extension.
     */
    internal data class CanonicalType(
        val mimeType: String,
        val extension: String,
    ) {
        fun toMediaType(source: MimeTypeSource): RawMetadata = RawMetadata(
            mimeType,
            extension,
            source,
        )
    }

    private val canonicalByMimeType: Map<String, CanonicalType> = mapOf(
        "application/pdf" to CanonicalType("application/pdf", "pdf"),
        "image/jpeg" to CanonicalType("image/jpeg", "jpg"),
        "image/jpg" to CanonicalType("image/jpeg", "jpg"),
        "image/png" to CanonicalType("image/png", "png"),
        "image/heic" to CanonicalType("image/heic", "heic"),
        "image/heif" to CanonicalType("image/heif", "heif"),
        "video/mp4" to CanonicalType("video/mp4", "mp4"),
        "video/quicktime" to CanonicalType("video/quicktime", "mov"),
    )

    private val canonicalByExtension: Map<String, CanonicalType> = mapOf(
        "pdf" to CanonicalType("application/pdf", "pdf"),
        "jpg" to CanonicalType("image/jpeg", "jpg"),
        "jpeg" to CanonicalType("image/jpeg", "jpg"),
        "png" to CanonicalType("image/png", "png"),
        "heic" to CanonicalType("image/heic", "heic"),
        "heif" to CanonicalType("image/heif", "heif"),
        "mp4" to CanonicalType("video/mp4", "mp4"),
        "mov"  to CanonicalType("video/quicktime", "mov"),
    )

    private val heicBrands = setOf("heic", "heix", "hevc", "hevx", "mif1", "msf1")
    private val heicFamily = setOf("heic", "heif")
    private val mp4Family = setOf("mp4", "mov")
    /**
     * Brands are compared as exact four-character strings, so the trailing space in M4V must stay,
     * as must the padding in the qt brand checked below.
     */
    private val mp4Brands = setOf("isom", "iso2", "mp41", "mp42", "avc1", "dash", "M4V ")

    internal fun findByExtension(extension: String?): CanonicalType? {
        if (extension == null) {
            return null
        }
        return canonicalByExtension[normalizeExtension(extension) ]
    }

    internal fun findByMimeType(mimeType: String?): CanonicalType? {
        val normalized = mimeType?.trim()?.lowercase(Locale.US)
        // An empty or octet-stream type says nothing about the content, so it is treated like a
        // missing one.
        if (normalized == null || normalized.isEmpty() || normalized == "application/octet-stream") {
            return null
        }
        return canonicalByMimeType[normalized]
    }

    fun resolveCanonicalType(
        resolver: ContentResolver,
        uri: Uri,
        providerMimeType: String?,
        displayName: String?,
        allowUnknown: Boolean,
    ): MimeDetectResult {
        val providerCanonical = findByMimeType(providerMimeType)
        val displayCanonical = findByExtension(displayName)
        val signatureResult = resolver.openInputStream(uri)?.use { stream -> detect(stream) }
        if (signatureResult != null) {
            // Either metadata source can disagree. For example, provider image/jpg, name scan.PDF
            // and bytes starting %PDF- give a pdf signature that matches the name but not the jpg
            // provider type, so the result is a Mismatch carrying the detected pdf type.
            if (!isCompatible(signatureResult, providerCanonical) || !isCompatible(signatureResult, displayCanonical)) {
                return MimeDetectResult.Mismatch(
                    providerMimeType,
                    normalizeExtension(displayName),
                    signatureResult.toMediaType(MimeTypeSource.CONTENT_SIGNATURE),
                )
            }
            // A raster signature that BitmapFactory cannot read bounds from is reported as a
            // Mismatch with no detected type.
            if (signatureResult.extension in setOf("jpg", "png") && !uri.isDecodable(resolver)) {
                return MimeDetectResult.Mismatch(
                    providerMimeType,
                    normalizeExtension(displayName),
                    null,
                )
            }
            return MimeDetectResult.Detected(signatureResult.toMediaType(MimeTypeSource.CONTENT_SIGNATURE))
        }
        // With allowUnknown set, metadata alone is never used: no recognized signature, including
        // a null stream, means Unknown.
        if (allowUnknown) {
            return MimeDetectResult.Unknown
        }
        // Unlike the signature checks, this compares exact canonical types, so provider image/heic
        // with a .heif name is a mismatch here.
        if (providerCanonical != null && displayCanonical != null && providerCanonical != displayCanonical) {
            return MimeDetectResult.Mismatch(
                providerMimeType,
                normalizeExtension(displayName),
                null,
            )
        }
        if (providerCanonical != null) {
            return MimeDetectResult.Detected(providerCanonical.toMediaType(MimeTypeSource.PROVIDER_MIME))
        }
        if (displayCanonical != null) {
            return MimeDetectResult.Detected(displayCanonical.toMediaType(MimeTypeSource.DISPLAY_NAME))
        }
        return MimeDetectResult.Unknown
    }

    internal fun detect(stream: InputStream): CanonicalType? {
        val header = ByteArray(512)
        // A single read may return fewer than 512 bytes; a result of -1 at end of stream or 0
        // yields null, and copyOf trims the buffer to what was read.
        val read = stream.read(header)
        if (read <= 0) {
            return null
        }
        val data = header.copyOf(read)
        return when {
            isJpeg(data) -> CanonicalType("image/jpeg", "jpg")
            isPng(data) -> CanonicalType("image/png", "png")
            isPdf(data) -> CanonicalType("application/pdf", "pdf")
            else -> detectIsoBmff(data)
        }
    }

    private fun detectIsoBmff(data: ByteArray): CanonicalType? {
        if (data.size < 12) {
            return null
        }
        val type = String(data.copyOfRange(4, 8))
        if (type != "ftyp") {
            return null
        }
        val brands = buildSet {
            var i = 8
            // Each four-byte chunk from offset 8 is collected until the header ends or 16 distinct
            // strings are held; duplicates do not count toward the 16 because the set ignores
            // them.
            while (i + 4 <= data.size && size < 16) {
                add(String(data.copyOfRange(i, i + 4)))
                i += 4
            }
        }
        if (brands.any { it in heicBrands }) {
            // Any brand from the HEIF family wins over video brands. heic or heix gives
            // image/heic; otherwise, for example, a header listing only mif1 and isom gives
            // image/heif.
            val heic = brands.contains("heic") || brands.contains("heix")
            return CanonicalType(
                mimeType = if (heic) "image/heic" else "image/heif",
                extension = if (heic) "heic" else "heif",
            )
        }
        // Checked before the MP4 brands, so a header listing both qt and isom is reported as
        // QuickTime.
        if (brands.contains("qt  ")) {
            return CanonicalType("video/quicktime", "mov")
        }
        if (brands.any { it in mp4Brands }) {
            return CanonicalType("video/mp4", "mp4")
        }
        return null
    }

    private fun isJpeg(data: ByteArray): Boolean = data.size >= 3 &&
        (data[0].toInt() and 0xFF) == 0xFF &&
        (data[1].toInt() and 0xFF) == 0xD8 &&
        (data[2].toInt() and 0xFF) == 0xFF

    private fun isPng(data: ByteArray): Boolean {
        val header = byteArrayOf(
            0x89.toByte(),
            0x50,
            0x4E,
            0x47,
            0x0D,
            0x0A,
            0x1A,
            0x0A,
        )
        return data.size >= 8 && header.indices.all { data[it] == header[it] }
    }

    private fun isPdf(data: ByteArray): Boolean {
        val marker = "%PDF-".toByteArray()
        if (data.size < marker.size) {
            return false
        }
        // Tries start offsets from 0 up to at most 32, bounded so the five-byte marker still fits.
        // For a 10-byte buffer, end is 9 minus 4, giving offsets 0 to 5; for a full 512-byte
        // header, end is 32.
        val end = min(data.lastIndex - marker.lastIndex, 32)
        for (offset in 0..end) {
            var match = true
            for (idx in marker.indices) {
                if (data[offset + idx] != marker[idx]) {
                    match = false
                    break
                }
            }
            if (match) {
                return true
            }
        }
        return false
    }

    internal fun isCompatible(signatureType: CanonicalType, other: CanonicalType?): Boolean {
        return areExtensionsCompatible(signatureType.extension, other?.extension)
    }

    internal fun areExtensionsCompatible(signatureExtension: String, otherExtension: String?): Boolean {
        // A missing other type never conflicts. HEIC and HEIF count as one family, as do MP4 and
        // MOV, so a mov signature with an .mp4 name passes.
        if (otherExtension == null || otherExtension == signatureExtension) {
            return true
        }
        if (signatureExtension in heicFamily && otherExtension in heicFamily) {
            return true
        }
        if (signatureExtension in mp4Family && otherExtension in mp4Family) {
            return true
        }
        return false
    }



    /**
     * Opens the Uri a second time and decodes bounds only; any thrown exception or a null stream
     * yields false.
     */
    private fun Uri.isDecodable(resolver: ContentResolver): Boolean = runCatching {
        resolver.openInputStream(this)?.use { stream ->
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeStream(stream, null, options)
            options.outWidth > 0 && options.outHeight > 0
        } ?: false
    }.getOrDefault(false)

    /**
     * Keeps only the text after the last dot, so "photo.JPEG " becomes jpeg, while a name with no
     * dot becomes empty and then null.
     */
    private fun normalizeExtension(extension: String?): String? = extension
        ?.substringAfterLast('.', "")
        ?.trim()
        ?.lowercase(Locale.US)
        ?.takeIf { it.isNotEmpty() }

}
