package unnamed

import android.text.TextUtils
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Utility helpers for managing on-device model artifacts.
 */
object MlModelFiles {
    /**
     * Subdirectory under the app's internal files directory.
     */
    private const val CACHE_SUBDIR = "facebook_ml/"

    /**
     * Obtain (or create) the directory used for caching on-device ML assets.
     *
     * @return Directory on success or `null` when the directory cannot be created.
     */
    @JvmStatic
    fun getCacheDir(): File? {
        if (CrashGuard.isDisabled(MlModelFiles::class.java)) return null
        return try {
            val context = AppContext.getContext()
            val cacheDir = File(context.filesDir, CACHE_SUBDIR)

            // An existing directory is returned as is. When mkdirs fails, the result is null.
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                cacheDir
            } else {
                null
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, MlModelFiles::class.java)
            null
        }
    }

    /**
     * Read a serialized weight bundle: a little-endian header length, a JSON header of
     * tensor shapes, then the little-endian float data of each tensor in sorted name order.
     *
     * @param file Source file on disk.
     * @return Mapping between weight names and tensors or `null` when parsing fails.
     */
    @JvmStatic
    fun readModelWeights(file: File): Map<String, WeightTensor?>? {
        if (CrashGuard.isDisabled(MlModelFiles::class.java)) return null
        // Any Exception during reading or parsing ends in null without being reported. Only other
        // Throwables reach CrashGuard.
        try {
            var offset: Int
            val inputStream: InputStream = FileInputStream(file)
            // available() is taken as the file size, and the whole file is read into memory.
            val size = inputStream.available()
            val dis = DataInputStream(inputStream)
            val bytes = ByteArray(size)
            dis.readFully(bytes)
            dis.close()
            // Fewer than 4 bytes cannot hold the header length.
            if (size < 4) {
                return null
            }
            val lengthBuf: ByteBuffer =
                ByteBuffer.wrap(bytes, 0, 4)
            lengthBuf.order(ByteOrder.LITTLE_ENDIAN)
            val jsonLength = lengthBuf.int
            offset = 4
            // The JSON header must fit after the 4-byte length. With jsonLength 20, tensor data
            // starts at offset 24.
            if (size < offset + jsonLength) {
                return null
            }
            val jsonString = String(bytes, offset, jsonLength, Charsets.UTF_8)
            offset += jsonLength
            val root = JSONObject(jsonString)
            val names: JSONArray = root.names()
            val count: Int = names.length()
            val weightNames: Array<String?> = arrayOfNulls<String>(count)
            for (i in 0..<count) {
                weightNames[i] = names.getString(i)
            }
            // Tensor blocks are read in sorted name order, so the file must store them in that
            // order. For keys "b" and "a", the block for "a" comes first.
            weightNames.sort()
            val weights: MutableMap<String, WeightTensor?> = HashMap<String, WeightTensor?>()
            for (name in weightNames) {
                if (name == null) continue
                val shapeArray = root.getJSONArray(name)
                val shape = IntArray(shapeArray.length())
                var elementCount = 1
                for (i in shape.indices) {
                    shape[i] = shapeArray.getInt(i)
                    elementCount *= shape[i]
                }
                // Four bytes per float. A shape of [3, 4] is 12 elements, or 48 bytes.
                val dataByteLength = elementCount * 4
                // Truncated data discards all tensors and returns null rather than a partial map.
                if (size < offset + dataByteLength) {
                    return null
                }
                val dataBuf = ByteBuffer.wrap(bytes, offset, dataByteLength)
                dataBuf.order(ByteOrder.LITTLE_ENDIAN)
                val fb = dataBuf.asFloatBuffer()
                val tensor = WeightTensor(shape)
                fb[tensor.getValues(), 0, elementCount]
                weights[name] = tensor
                offset += dataByteLength
            }
            return weights
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, MlModelFiles::class.java)
        }
        return null
    }

    /**
     * Trim the text and collapse every whitespace run to a single space.
     *
     * @param text Source string.
     * @return Normalized text.
     */
    fun normalizeWhitespace(text: String?): String? {
        // Null text throws inside the try, so the result is null. "  a \t b  " becomes "a b".
        if (CrashGuard.isDisabled(this)) return null
        return try {
            var start = 0
            var end = text!!.length - 1
            var startProcessed = false
            // One loop first moves start past leading characters with code 32 or below, then moves
            // end back past trailing ones.
            while (start <= end) {
                val ch = if (!startProcessed) text[start] else text[end]
                val isWhitespace = ch.code <= 32
                if (!startProcessed) {
                    if (!isWhitespace) {
                        startProcessed = true
                    } else {
                        start++
                    }
                } else {
                    if (!isWhitespace) {
                        break
                    } else {
                        end--
                    }
                }
            }
            val trimmed = text.subSequence(start, end + 1).toString()
            val tokens =
                trimmed.split("\\s+".toRegex())
                    .toTypedArray()
            TextUtils.join(" ", tokens)
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
            null
        }
    }

    /**
     * Encode text to a padded byte sequence using UTF-8.
     *
     * @param text   Input text.
     * @param length Desired padded length.
     * @return Integer array of encoded values.
     */
    fun encodeToBytes(text: String?, length: Int): IntArray? {
        if (CrashGuard.isDisabled(this)) return null
        return try {
            // Output is always exactly length long. Shorter input is padded with 0, and longer
            // input is cut off, which can split a multi-byte character.
            val result = IntArray(length)
            val normalized = normalizeWhitespace(text)
            val encoded = normalized!!.toByteArray(charset("UTF-8"))
            for (i in 0..<length) {
                // Masking turns signed bytes into 0 to 255. "hé" with length 4 gives [104, 195,
                // 169, 0].
                result[i] = if (i < encoded.size) encoded[i].toInt() and 0xFF else 0
            }
            result
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
            null
        }
    }
}
