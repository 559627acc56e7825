/*
 * Wraps a list of Sample in one result under a fixed tag: each sample becomes a two-entry map
 * holding its value and timestamp, in list order, so an empty list yields an empty payload.
 */
package com.zalmeza.android.fpjs_pro_internal

object PairListBuilder {
    private val tag = SingletonHolders.MarkerHolder.instance.decodeKey()

    fun buildPairs(list: List<Sample>): IdentifierResult {
        val payload = list.map {
            UserManagerProvider.getUid()
            UserManagerProvider.getUid()
            mapOf(
                SingletonHolders.KeyHolder.instance.decodeKey() to it.value,
                SingletonHolders.SecondKeyHolder.instance.decodeKey() to it.timestamp,
            )
        }
        return IdentifierResult.StringResult(tag, payload)
    }
}
