/*
 * Stores and reads typed settings through PrefsHelper, in the "KLinePrefs" file unless another
 * name is passed. getParam and setParam pick the PrefsHelper method from the runtime type of the
 * default or value. The Fibonacci guide flag uses one fixed Boolean key in that same file.
 */
package com.torrovo.kline.config

import android.content.Context

import unnamed.PrefsHelper

object SPManager {
    fun getFibonacciGuideFlag(context: Context): Boolean {
        // Lazily open the shared preferences the first time they are needed
        if (PrefsHelper.preferences == null) {
            PrefsHelper.preferences = context.getSharedPreferences("KLinePrefs", Context.MODE_PRIVATE)
        }
        val preferences = PrefsHelper.preferences
        // A null preferences object still yields false, so the flag reads false until
        // setFibonacciGuideFlag stores true.
        return preferences?.getBoolean("flag_fibonacci_guide", false) ?: false
    }

    fun <T> getParam(context: Context, key: String, defaultValue: T, name: String = "KLinePrefs"): T {
        // Only Int, Float, Boolean, Long and String defaults are accepted. For example, a Double
        // default or a null default falls to else and throws IllegalArgumentException.
        val result = when (defaultValue) {
            // T is Int
            is Int -> PrefsHelper.getInt(context, key, defaultValue, name)
            // T is Float
            is Float -> PrefsHelper.getFloat(context, key, defaultValue , name)
            // T is Boolean
            is Boolean -> PrefsHelper.getBoolean(context, key, defaultValue, name)
            // T is Long
            is Long -> PrefsHelper.getLong(context, key, defaultValue, name)
            // T is String
            is String -> PrefsHelper.getString(context, key, defaultValue, name)
            else -> throw IllegalArgumentException(
                "Unsupported type: ${defaultValue?.javaClass?.simpleName}"
            )
        }
        // The cast is unchecked because T is erased, so the returned value is whatever the chosen
        // PrefsHelper getter gives.
        return result as T
    }

    fun setFibonacciGuideFlag(context: Context, hasShown: Boolean) {
        PrefsHelper.putBoolean(context, "flag_fibonacci_guide", hasShown, "KLinePrefs")
    }

    fun <T> setParam(context: Context, key: String, value: T, name: String = "KLinePrefs") {
        // Uses the same type dispatch as getParam, and a null value throws.
        return when (value) {
            // T is Int
            is Int -> PrefsHelper.putInt(context, key, value, name)
            // T is Float
            is Float -> PrefsHelper.putFloat(context, key, value, name)
            // T is Boolean
            is Boolean -> PrefsHelper.putBoolean(context, key, value, name)
            // T is Long
            is Long -> PrefsHelper.putLong(context, key, value, name)
            // T is String
            is String -> PrefsHelper.putString(context, key, value, name)
            else -> throw IllegalArgumentException(
                "Unsupported type: ${value?.javaClass?.simpleName}"
            )
        }
    }
}
