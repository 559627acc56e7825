/*
 * Gathers the last known location from each provider that the bootstrap's location source lists,
 * and appends one entry per usable fix to a shared list. For each provider, the outcome of the
 * lookup goes through FingerPrinterV3.fromResult and then a reflectively resolved static method.
 * The resulting location, or null, is turned into an entry by bootstrap.toLocationEntry, together
 * with the provider name and priority. checkNotInterrupted is called before each lookup and again
 * before each append.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method

class CollectLocationsLambda(
    private val bootstrap: Bootstrap,
    private val priority: Int,
    private val locationsPool: MutableList<LocationEntry>
) : Function1<SafeWithTimeoutProContext, Unit> {
    override fun invoke(context: SafeWithTimeoutProContext) {
        bootstrap.locationSource.providers()
            .forEach {
                context.checkNotInterrupted()

                // runCatching keeps an exception from getLastKnownLocation inside the Result, so
                // one failing provider does not end the loop by itself.
                val providerResult = runCatching {
                    bootstrap.locationSource.getLastKnownLocation(it)
                }.let { locationResult ->
                    FingerPrinterV3.fromResult(locationResult)
                }

                val backendLocation = try {
                    val method = (ReflectiveCalls.cached(-74278770) ?: ReflectiveCalls.resolve(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        KeyEvent.keyCodeFromString("") + 52,
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 584,
                        -228503256,
                        false,
                        "setPivotYN16904",
                        arrayOf<Class<*>>(ProviderResult::class.java)
                    )) as Method
                    method.invoke(null, providerResult) as ProviderResult<Location?>
                } catch (e: Throwable) {
                    // Method.invoke wraps an exception thrown by the target in an
                    // InvocationTargetException, so rethrowing its cause surfaces the original
                    // error.
                    throw e.cause ?: e
                }

                val locationEntry = bootstrap.toLocationEntry(
                    backendLocation.getOrDefault(null),
                    it,
                    priority
                )

                context.checkNotInterrupted()

                // A null entry is skipped, and locationsPool is the caller's list, appended to in
                // provider order.
                locationEntry?.let(locationsPool::add)
            }
    }

}
