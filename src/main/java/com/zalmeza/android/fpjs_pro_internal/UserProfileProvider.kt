/*
 * Gathers user profile facts from UserManager inside a task that a runner method executes: the
 * profile count, whether the user is a managed profile and whether it is the system user. The
 * runner comes from MethodRegistry's cache or is resolved with the signature long, boolean,
 * boolean, Function1, int, Object. It is invoked statically with the task, and its
 * PartiallyImmutable2 result goes to OutcomeUtils.getOrDefault with an all-null UserProfileInfo as
 * the default.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Build
import android.os.UserManager
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method

/**
 * A module that allows you to get information about the user profiles
 */
class UserProfileProvider(
    val userManager: UserManager
) : ProviderSource {

    override fun getProvider(): UserProfileInfo {
        val task: (SafeWithTimeoutProContext) -> UserProfileInfo = {
            UserProfileInfo(
                userManager.userProfiles.size,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below Build.VERSION_CODES.R the managed-profile flag is not read and stays
                    // null.
                    null
                } else {
                    userManager.isManagedProfile
                },
                userManager.isSystemUser,
            )
        }
        // The runner is looked up reflectively and invoked with the task
        @Suppress("UNCHECKED_CAST")
        val result = try {
            // The layout matches the sensor runner: 0L, false, false, task, 7, null. The order
            // must follow parameterTypes below.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = task
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodRegistry.cached(-1815327613)
            if (method == null) {
                val keyChar = (40619 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                val offset = 52 - Color.green(0)
                val length = 221 - ImageFormat.getBitsPerPixel(0)
                val parameterTypes = arrayOf<Class<*>?>(
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Function1::class.java,
                    Int::class.javaPrimitiveType,
                    Any::class.java,
                )
                method = MethodRegistry.resolve(keyChar, offset, length, -1707113179, false, "setPivotYN16904", parameterTypes)
            }
            (method as Method).invoke(null, *args) as PartiallyImmutable2<UserProfileInfo>
        } catch (e: Throwable) {
            // Removes the reflective wrapper, so callers see the runner's own exception; an
            // exception with no cause is rethrown as is.
            throw e.cause ?: e
        }
        // The default has null for the count and for both flags. A caller given it cannot tell an
        // unread value from a false or zero one.
        return OutcomeUtils.getOrDefault(result, UserProfileInfo(null, null, null))
    }
}
