/*
 * Reports which location permissions the app holds. getGrantedPermissions wraps checkPermissions
 * in a lambda and hands it, with fixed arguments, to a reflectively resolved static method. It
 * then unwraps the returned ProviderResult, falling back to an empty list. isPermissionGranted is
 * a direct ContextCompat check that checkPermissions uses for each permission.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method

class PermissionChecker(private val context: Context) {

    fun getGrantedPermissions(): List<CollectionState> {
        val block: (SafeWithTimeoutProContext) -> List<CollectionState> = {
            checkPermissions(it)
        }
        val result = try {
            val method = (ReflectiveCalls.cached(-1815327613) ?: ReflectiveCalls.resolve(
                (java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 40618).toChar(),
                52 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 221,
                -1707113179,
                false,
                "setPivotYN16904",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    Integer.TYPE,
                    Any::class.java
                )
            )) as Method
            // The arguments match the resolved signature long, boolean, boolean, Function1, int,
            // Object in order. Changing one list without the other makes the reflective call fail
            // at runtime.
            method.invoke(null, 0L, false, false, block, 7, null) as ProviderResult<List<CollectionState>>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // An empty list comes back both when no permission is granted and when the result is a
        // failure.
        return result.getOrDefault(emptyList())
    }

    fun isPermissionGranted(name: String): Boolean {
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkPermissions(it: SafeWithTimeoutProContext): List<CollectionState> {
        // Fine is added before Coarse when both are granted, so the list holds at most two entries
        // in that order. The context parameter is not read.
        return buildList {
            if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                add(CollectionState.Fine)
            }
            if (isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                add(CollectionState.Coarse)
            }
        }
    }

}
