/*
 * Holds a key string and a value string that are compared and hashed by both fields, with toString
 * always returning an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class StringPair(val key: String, val value: String) {
    /**
     * The hash is the key hash times 31 plus the value hash, so swapping key and value usually
     * changes it.
     */
    override fun hashCode(): Int = key.hashCode() * 31 + value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPair) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun toString(): String {
        return ""
    }
}
