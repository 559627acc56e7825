/*
 * Each getter runs one lambda through D8871 and uses getOrDefault to fall back to
 * CpuInfo.default(), zero or an empty string. For CPU info, all of /proc/cpuinfo is split into
 * blocks bounded by blank lines, and each block becomes key/value pairs. Entries before a block's
 * numeric processor entry are pooled into one flat list, and the entries after it form one group
 * per block.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

/**
 * Gets info about the device CPU: the parsed content of /proc/cpuinfo,
 * the number of available processors and the primary ABI.
 * A failing read falls back to a default value.
 */
internal class CpuInfoReader : CpuInfoSource {

    override fun getCpuInfo(): CpuInfo {
        return D8871 { CpuInfoLambda(this).invoke() }.getOrDefault(CpuInfo.default())
    }

    override fun getCoreCount(): Int {
        return D8871 { CoreCountLambda().invoke() }.getOrDefault(0)
    }

    override fun getPrimaryAbi(): String {
        return D8871 { AbiLambda.invoke() }.getOrDefault("")
    }

    internal fun computeCpuInfo(): CpuInfo {
        val fileContent = File("/proc/cpuinfo").readText()
        return parseLines(fileContent)
    }

    private companion object {

        fun parseLines(stringifiedCpuInfo: String): CpuInfo {
            val lines = mutableListOf<String>()

            // A blank line on both sides gives the first and last blocks a blank boundary, so the
            // windowing below also yields them.
            lines += ""
            stringifiedCpuInfo.lines().let(lines::addAll)
            lines += ""

            // Indices of the second line of every two consecutive blank lines
            val blankPairs = lines.mapIndexed { index, content ->
                Pair(first = content, second = index)
            }.windowed(
                size = 2,
                step = 1,
                partialWindows = false,
                transform = ProcessorCountLambda()
            ).filterNotNull()

            // Dropping the second line of each blank pair collapses runs of blanks into one, e.g.
            // "", "a", "", "", "b" becomes "", "a", "", "b"; indices from here on refer to this
            // list.
            val errorLines = lines.filterIndexed { index, _ ->
                index !in blankPairs
            }

            val blankLineIndices = errorLines.mapIndexed { index, line ->
                index.takeIf { line.isBlank() }
            }

            // Lines between each two neighbouring blank lines
            val blankLinePairs = blankLineIndices.filterNotNull().windowed(
                size = 2,
                step = 1,
                partialWindows = false,
                transform = RandomSliceLambda(errorLines)
            )

            val subLists = blankLinePairs.map { subList ->
                subList.mapNotNull { subListLine -> parseKeyValue(subListLine) }
            }

            val dropUntilKeyGroups = subLists.filter(List<*>::isNotEmpty)

            val dropUntilValue = dropUntilKeyGroups.map { group ->
                group.dropWhile { keyValuePair -> !keyValuePair.isProcessorCount() }
            }.filter(List<*>::isNotEmpty)

            // A block that holds only its processor entry gives an empty group here, and that
            // group is kept.
            val processorGroups = dropUntilValue.map { group ->
                group.filterNot { keyValuePair -> keyValuePair.isProcessorCount() }
            }

            val notProcessorGroups = dropUntilKeyGroups.map { group ->
                group.takeWhile { keyValuePair -> !keyValuePair.isProcessorCount() }
            }.filter(List<*>::isNotEmpty)

            return CpuInfo(notProcessorGroups.flatten(), processorGroups)
        }

        fun parseKeyValue(line: String): Pair<String, String>? {
            val separator = ":"
            // limit = 2 splits only at the first colon, so values containing colons stay whole;
            // lines without a colon, blank ones included, give null.
            val keyValuePair = line.split(separator, limit = 2)

            val shouldInterpretLine = keyValuePair.size == 2
            if (!shouldInterpretLine) return null

            val (trimmedKey, trimmedValue) = keyValuePair.map { it.trim() }

            return trimmedKey to trimmedValue
        }

        fun Pair<String, String>.isProcessorCount(): Boolean {
            val currentKey = first
            val processorKey = "processor"
            val keyMatches = currentKey == processorKey
            val value = second
            // all() is true on an empty string, so "processor:" with no value also counts.
            val isNumber = value.all(Char::isDigit)

            return keyMatches && isNumber
        }
    }
}
