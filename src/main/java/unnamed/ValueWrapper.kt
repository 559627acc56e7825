/*
 * Declares a value holder with a named subscribe hook; create returns a ValueImpl built from the
 * value, name, dispatcher and converter.
 */
package unnamed

import retrofit2.Converter

/**
 * 属性包装器
 *
 * @property value 原始属性值
 */
abstract class ValueWrapper {
    abstract val value: Any?
    abstract fun subscribe(name: String, callback: (value: Any?) -> Unit): ValueWrapper

    /**
     * Formats as "name value: value", e.g. count and 3 give "count value: 3".
     */
    fun describeValue(value: Any?, name: String): String {
        return "$name value: $value"
    }

    companion object {
        fun create(value: Any?, name: String, dispatcher: Dispatcher2 = DispatcherProvider2.current(), converter: Converter = DefaultConverters): ValueWrapper {
            return ValueImpl(value, name, dispatcher, converter)
        }
    }
}
