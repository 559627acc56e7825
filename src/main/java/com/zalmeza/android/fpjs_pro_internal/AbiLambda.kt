/*
 * Returns the first entry of Build.SUPPORTED_ABIS, the device's preferred ABI.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object AbiLambda : () -> String {
    override fun invoke(): String {
        return Build.SUPPORTED_ABIS[0]
    }
}
