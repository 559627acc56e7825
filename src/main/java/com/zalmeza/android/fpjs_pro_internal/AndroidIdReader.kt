/*
 * Reads a device identifier from the content provider at GservicesProvider.uri and returns it as
 * lowercase hex. getAndroidId passes queryAndroidId as a lambda to a method fetched through
 * ReflectionCache, then turns that call's result into a String, null or an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.net.Uri
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

class AndroidIdReader(
    val contentResolver: ContentResolver
) {
    fun getAndroidId(): String? {
        val s = { queryAndroidId() }

        // The resolved method is static, so the receiver is null; the lambda goes fourth, matching
        // Function0 in the parameter type list.
        val o = try {
            val method = ReflectionCache.find(373658851)
                ?: ReflectionCache.resolve(
                    '\u0000', 52, 904, 532045125, false, "",
                    arrayOf(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function0::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            (method as Method).invoke(null, 0L, false, false, s, 7, null)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A failed Result arrives as its failure holder instead of a String
        return if (o == null || o is String) o as String? else ""
    }

    fun queryAndroidId(): String? {
        val uri = Uri.parse(GservicesProvider.uri)
        return try {
            val query = contentResolver.query(
                uri,
                null,
                null,
                arrayOf("android_id"),
                null
            ) ?: return null

            // use closes the cursor on every exit, including the early return when there is no
            // first row.
            query.use { cursor ->
                if (!cursor.moveToFirst()) return null
                // Column 1 must hold a decimal long, so "255" becomes "ff", while a non-numeric
                // value or a cursor with fewer than two columns gives null.
                cursor.takeIf { it.columnCount >= 2 }
                    ?.getString(1)
                    ?.toLongOrNull()
                    ?.let { "%x".format(it) }
            }
        } catch (e: Exception) {
            null
        }
    }
}
