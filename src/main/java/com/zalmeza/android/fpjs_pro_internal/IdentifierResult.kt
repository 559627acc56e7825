/*
 * Models the outcome of collecting one named identifier as either a success or a failure, each
 * turning its raw value into a JSON-ready form at construction. toJson packs the source's name and
 * that converted value into a two-key object. Successes always carry
 * IdentifierSource.ZeroSentinel, while failures carry the NegativeSentinel their caller supplies.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

internal sealed class IdentifierResult<T>(
    open val name: String,
    result: Any?,
    open val source: IdentifierSource
) {
    // JSON-safe form of the raw value; null becomes JSONObject.NULL
    val value: Any = JSONObject.wrap(result) ?: JSONObject.NULL

    /**
     * The value sent is the wrapped form, so a raw value that JSONObject.wrap cannot convert is
     * serialized as JSONObject.NULL.
     */
    fun toJson(): JSONObject = JSONObject(
        listOf(
            IdentifierResultJsonContract.SOURCE.key.resolve() to source.sourceName,
            IdentifierResultJsonContract.VALUE.key.resolve() to value
        ).toMap()
    )

    class StringResult(override val name: String, val rawValue: Any?) :
        IdentifierResult<Any?>(name, rawValue, IdentifierSource.ZeroSentinel) {
        // Equality and hashing use only name and rawValue, because every StringResult has the same
        // source.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringResult) return false
            if (name != other.name) return false
            return rawValue == other.rawValue
        }

        override fun hashCode(): Int {
            // For example, name "a" (hash 97) with a null rawValue gives 97 * 31 + 0 = 3007.
            return name.hashCode() * 31 + (rawValue?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "SignalSuccess(name=" + name + ", value=" + rawValue + ")"
        }
    }

    class ErrorResult(
        override val name: String,
        val rawValue: Any?,
        override val source: IdentifierSource.NegativeSentinel
    ) : IdentifierResult<Any?>(name, rawValue, source) {
        /**
         * Unlike StringResult, the source takes part in equality and hashing, because each failure
         * can carry a different NegativeSentinel.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorResult) return false
            if (name != other.name) return false
            if (rawValue != other.rawValue) return false
            return source == other.source
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (rawValue?.hashCode() ?: 0)
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "SignalFailure(name=" + name + ", value=" + rawValue + ", s=" + source + ")"
        }
    }
}
