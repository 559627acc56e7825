/*
 * Returns the processor count the Java runtime reports as available.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CoreCountLambda : () -> Int {
    override fun invoke(): Int {
        return Runtime.getRuntime().availableProcessors()
    }
}
