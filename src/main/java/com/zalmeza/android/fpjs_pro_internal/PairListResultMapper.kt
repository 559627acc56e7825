/*
 * Converts a result holding a list of source entries into a FileRequester under the ShardHolder
 * key. On success, each entry is destructured into its name and value, and both are paired with
 * field names from NameHolder and ValueHolder. Those field names are decoded again for every
 * entry. On failure the error is ignored and the Failed code is sent.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.Pairs

object PairListResultMapper {
    private val key: String = SingletonHolders.ShardHolder.instance.decodeKey()

    @JvmStatic
    fun mapPairListResult(result: PartiallyImmutable2<List<SourceProvider.SourceEntry>>): FileRequester {
        return when (result) {
            is Success -> {
                val (value) = result
                // An empty entry list still produces a success, with an empty list as its value.
                FileRequester.SignalSuccess(
                    key = key,
                    value = value.map { (name, value) ->
                        kotlin.collections.m.l(
                            Pairs.of(SingletonHolders.NameHolder.instance.decodeKey(), name),
                            Pairs.of(SingletonHolders.ValueHolder.instance.decodeKey(), value),
                        )
                    },
                )
            }

            is Failure -> {
                val (error) = result
                FileRequester.SignalFailure(
                    key = key,
                    errorDescription = null,
                    code = ErrorCodes.Common.Failed,
                )
            }
        }
    }
}
