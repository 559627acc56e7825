/*
 * Returns the elements strictly between two indices: [2, 5] gives elements 3 and 4, and adjacent
 * indices give an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class RandomSliceLambda(private val list: List<String>) : (List<Int>) -> List<String> {
    override fun invoke(p1: List<Int>): List<String> {
        val untilIndex = p1[1]
        val fromIndex = p1[0]

        return list.slice(IntRange(start = fromIndex.inc(), endInclusive = untilIndex.dec()))
    }
}
