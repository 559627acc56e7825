/*
 * Bridges kotlinx.serialization formats to OkHttp bodies. convertRequest encodes a value with a
 * serialization strategy into a RequestBody of the given media type, and convertResponse reads a
 * ResponseBody back into a value. createAdapter looks up a serializer for a reflected Type in the
 * format's serializers module. GsonBodyConverter is the one subclass, and it does all of this with
 * a StringFormat.
 */
package unnamed

import java.io.IOException
import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

sealed class JsonBodyConverter {

    abstract fun <T> convertRequest(
        mediaType: MediaType,
        saver: SerializationStrategy<T>,
        value: T
    ): RequestBody

    @Throws(IOException::class)
    abstract fun <T> convertResponse(loader: DeserializationStrategy<T>, value: ResponseBody): T

    abstract fun getSerializer(): SerialFormat

    fun createAdapter(type: Type): KSerializer<Any> {
        // Throws when the module has no serializer for the type.
        return getSerializer().serializersModule.serializer(type)
    }

    class GsonBodyConverter(private val gson: StringFormat) : JsonBodyConverter() {

        @Throws(IOException::class)
        override fun <T> convertResponse(
            loader: DeserializationStrategy<T>,
            value: ResponseBody
        ): T {
            // string() reads the whole body into memory before decoding.
            val jsonString = value.string()
            return gson.decodeFromString(loader, jsonString)
        }

        override fun <T> convertRequest(
            mediaType: MediaType,
            saver: SerializationStrategy<T>,
            value: T
        ): RequestBody {
            return gson.encodeToString(saver, value).toRequestBody(mediaType)
        }

        override fun getSerializer(): StringFormat {
            return gson
        }
    }
}
