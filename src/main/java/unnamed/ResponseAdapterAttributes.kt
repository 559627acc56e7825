/*
 * Declares a typed plugin key for a ResponseAdapter, plus small helpers that store an attribute
 * value or test a request's body and flag attribute.
 */
package unnamed

import kotlin.reflect.typeOf

val RESPONSE_ADAPTER_KEY = PluginKey<ResponseAdapter>(
    "ResponseAdapterAttributeKey",
    TypeDescriptor(
        ResponseAdapter::class,
        try {
            typeOf<ResponseAdapter>()
        } catch (e: Throwable) {
            // If typeOf throws, the descriptor keeps only the class and gets a null type.
            null
        }
    )
)

internal fun isUnsupported(context: RequestData): Boolean {
    return context.body is UnsupportedContent
}

fun setAttributeValue(builder: RequestBuilder, responseHandler: String) {
    putValue(builder.attributes, responseHandler)
}

// Always false; the body is only read.
fun isResponseOfType(context: RequestData): Boolean {
    context.body
    return false
}

/**
 * True only when the flag is present and equal to true; a missing flag counts as false.
 */
internal fun isFlagSet(context: RequestData): Boolean {
    return context.attributes.getOrNull(FlagAttributeKey) == true
}
