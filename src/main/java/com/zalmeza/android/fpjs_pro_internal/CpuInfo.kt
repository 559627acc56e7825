/*
 * Pairs a list of common entries with per-processor ProcessorInfo records built through create,
 * and keeps a companion-level cache of the process's elapsed CPU time that is refreshed only
 * periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class CpuInfo(val commonInfo: List<*>, val perProcessorInfo: List<ProcessorInfo>) {
    companion object {
        val EMPTY = create(listOf<Any>(), listOf<ProcessorInfo>())

        fun create(
            commonInfo: List<*>,
            perProcessorInfo: List<ProcessorInfo>
        ): CpuInfo {
            return CpuInfo(commonInfo, perProcessorInfo)
        }

        private var readCount = 0
        private var cachedCpuTime = 0

        // The elapsed CPU time is re-read only once every 6030806 accesses
        val cachedElapsedCpuTime: Int
            get() {
                // The remainder is taken before the increment, so the very first access (readCount
                // 0) reads a fresh value; toInt keeps only the low 32 bits of the Long.
                val remainder = readCount % 6030806
                readCount++
                if (remainder != 0) {
                    return cachedCpuTime
                }
                cachedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
                return cachedCpuTime
            }
    }
}
