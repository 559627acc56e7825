/*
 * Turns measurement states into IdentifierResults under a key decoded once at object
 * initialization. A successful list of SourceEntry becomes a list of four-entry maps, and on
 * failure each Outcome picks a negative code. A second toResult overload, keyed by label, wraps
 * the RequestParams values or reports NoData when they are empty.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * The object is responsible for mapping the result of the measurement to the desired type
 */
internal object ListResultMapper {
    private val lengthInt = SingletonHolders.QueueHolder.instance.decodeKey()
    fun toResult(state: MeasurementState): IdentifierResult {
        return when (state) {
            is Success<*> -> {
                // The cast does not check the element type at runtime. Each snapshot's map holds a
                // List and a Long from SourceEntry.dispatch, plus the snapshot's primary and
                // secondary values, all under keys decoded per snapshot.
                val snapshotResult = (state.value as List<SourceEntry>).map { snapshot ->
                    val listKey = SingletonHolders.EntryListHolder.instance.decodeKey()
                    val listArg1 = DispatchArgs.Source.next()
                    val listArg2 = DispatchArgs.Source.next()
                    val listArg3 = DispatchArgs.Source.next()
                    // Each dispatch calls DispatchArgs.Source.next() four times: the three stored
                    // values come first, and the inline call runs last even though it is passed
                    // first; a result that is not a List makes the cast throw.
                    val listPair = listKey to SourceEntry.dispatch(DispatchArgs.Source.next(), listArg1, listArg2, listArg3, -271803073, arrayOf<Any?>(snapshot), 271803073) as List<*>
                    val primaryPair = SingletonHolders.EntryFieldHolder.instance.decodeKey() to snapshot.primaryValue()
                    val secondaryPair = SingletonHolders.CursorHolder.instance.decodeKey() to snapshot.secondaryValue()
                    val longKey = SingletonHolders.EntryLongHolder.instance.decodeKey()
                    val longArg1 = DispatchArgs.Source.next()
                    val longArg2 = DispatchArgs.Source.next()
                    val longArg3 = DispatchArgs.Source.next()
                    // If two decoded keys are equal, mapOf keeps the value of the later pair.
                    mapOf(
                        listPair,
                        primaryPair,
                        secondaryPair,
                        longKey to SourceEntry.dispatch(DispatchArgs.Source.next(), longArg1, longArg2, longArg3, -1670617357, arrayOf<Any?>(snapshot), 1670617358) as Long,
                    )
                }
                IdentifierResult.StringResult(
                    lengthInt,
                    snapshotResult
                )
            }

            is Failure -> {
                // Ready gives MinusTwo, Empty gives MinusOne, Pending gives MinusThree and Failed
                // gives MinusFour.
                val errorCode = when (state.value as Outcome) {
                    Outcome.Ready -> ResultCodes.NegativeSentinel.MinusTwo

                    Outcome.Empty -> ResultCodes.NegativeSentinel.MinusOne

                    Outcome.Pending -> ResultCodes.NegativeSentinel.MinusThree

                    Outcome.Failed -> ResultCodes.NegativeSentinel.MinusFour
                }
                IdentifierResult.ErrorResult(
                    lengthInt,
                    null,
                    errorCode
                )
            }
        }
    }

    // Branch counters; their parity picks the paths taken below.
    @JvmField
    var counter = 0
    @JvmField
    var state = 1
    @JvmField
    var seed = 0
    @JvmField
    var seedState = 1
    @JvmField
    val label: String = ConfigHolder.NodeHolder.value()

    init {
        val lastSeed = seed
        // The expression equals seed + 5, so with seed 0 it gives 10 - 5 = 5.
        seedState = (((lastSeed or 5) shl 1) - (lastSeed xor 5)) % 128
    }

    @JvmStatic
    fun toResult(params: RequestParams): IdentifierResult {
        var lastCounter = counter
        // The expression equals counter + 0x57; with counter 0 it is 87, whose parity of 1 skips
        // the parity-0 branch.
        val micLastState = ((lastCounter or 0x57) shl 1) - (lastCounter xor 0x57)
        state = micLastState % 128
        val parity = micLastState % 2
        val empty = params.values().isEmpty()
        if (parity == 0) {
            val crash = 10 / 0
        }
        if (empty) {
            // The early return happens before the second state update.
            return IdentifierResult.ErrorResult(label, null, ResultError.Kind.NoData)
        }
        val result = IdentifierResult.StringResult(label, params.values())
        lastCounter = counter
        // The expression equals counter + 0x27, so with counter 0 the state becomes 39.
        state = ((lastCounter xor 0x27) + ((lastCounter and 0x27) shl 1)) % 128
        return result
    }
}
