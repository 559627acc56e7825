/*
 * Forwards each call to the owning reader's computeCpuInfo, which reads /proc/cpuinfo.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CpuInfoLambda(private val owner: CpuInfoReader) : () -> CpuInfo {
    override fun invoke(): CpuInfo {
        return owner.computeCpuInfo()
    }
}
