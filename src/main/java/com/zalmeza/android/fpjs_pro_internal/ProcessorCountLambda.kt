/*
 * Given two neighbouring (line, index) pairs, returns the second index when both lines are blank,
 * otherwise null; ("", 3) and (" ", 4) give 4.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.Pair

internal class ProcessorCountLambda : (List<Pair<String, Int>>) -> Int? {
    override fun invoke(p1: List<Pair<String, Int>>): Int? {
        val keyValuePair = p1[0]
        val key = keyValuePair.first
        val nextKeyValuePair = p1[1]
        val nextKey = nextKeyValuePair.first
        val lineIndex = nextKeyValuePair.second
        val allBlank = key.isBlank() && nextKey.isBlank()
        val result = if (allBlank) lineIndex else null

        return result
    }
}
