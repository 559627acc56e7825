/*
 * Supplies the default time zone's ID, such as "Europe/Paris", as a function of a context argument
 * that it ignores.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.TimeZone

internal object TimeZoneIdFetcher : (SafeWithTimeoutProContext) -> String {
    override fun invoke(context: SafeWithTimeoutProContext): String {
        return getUUID(context)
    }

    fun getUUID(context: SafeWithTimeoutProContext): String {
        return TimeZone.getDefault().id
    }

}
