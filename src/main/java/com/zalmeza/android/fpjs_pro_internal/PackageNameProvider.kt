/*
 * Returns the package name recorded in the application context's ApplicationInfo whenever invoked;
 * the context argument is not used.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class PackageNameProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> String {

    override fun invoke(context: SafeWithTimeoutProContext): String {
        return appContext.applicationInfo.packageName
    }
}
