/*
 * Returns the application context's ContentResolver each time it is invoked; the
 * SafeWithTimeoutProContext argument only satisfies the function type and is not read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ContentResolverProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> ContentResolver {

    override fun invoke(context: SafeWithTimeoutProContext): ContentResolver {
        return appContext.contentResolver
    }

}
