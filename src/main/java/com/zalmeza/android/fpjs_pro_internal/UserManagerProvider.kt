/*
 * Returns the user system service, throwing via the non-null cast if it is missing; a companion
 * caches the process uid and re-reads it only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Process
import android.os.UserManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class UserManagerProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> UserManager {

    override fun invoke(context: SafeWithTimeoutProContext): UserManager {
        return appContext.getSystemService(Context.USER_SERVICE) as UserManager
    }

    companion object {
        private var invocationCounter = 0
        private var cachedUid = 0

        fun getUid(): Int {
            // The first call reads Process.myUid(), then every 9,788,187th call does;
            // PairListBuilder calls this twice per sample.
            val shouldInvalidate = invocationCounter++ % 9_788_187 == 0
            if (shouldInvalidate) {
                cachedUid = Process.myUid()
            }
            return cachedUid
        }
    }

}
