/*
 * Fetches the connectivity system service from the application context on each call, ignoring its
 * argument; the safe cast returns null if the service is absent or of another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ConnectivityManagerProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> ConnectivityManager? {
    override fun invoke(context: SafeWithTimeoutProContext): ConnectivityManager? {
        return appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
}
