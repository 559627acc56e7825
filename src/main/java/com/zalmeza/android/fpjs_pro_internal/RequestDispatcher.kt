/*
 * Turns optional request inputs into named IdentifierResult values, each named by a string read
 * from a ConfigHolder entry. Each entry point packs its input, that name, an emptiness test and
 * sometimes a mapper into an Array<Any?>. The shared builders unpack that array by position and
 * cast each slot back. Calls go from an entry point to buildOptionalResult or
 * buildMappedListResult, then on to buildConditionalResult or buildListResult, which alone choose
 * between an error result and a value result. Apart from this, nextSeed keeps a call counter and a
 * cached random value in two mutable fields.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

object RequestDispatcher {

    // Single-value inputs checked for emptiness; the value itself becomes the result.
    @JvmStatic
    fun requestFromQ(input: RequestQ?): IdentifierResult<Any> =
        buildOptionalResult(
            arrayOf<Any?>(input, ConfigHolder.RequestQName.instance.value(), { value: String -> value.isEmpty() })
        ) as IdentifierResult<Any>

    @JvmStatic
    fun requestFromU(input: RequestU?): IdentifierResult<Any> =
        buildOptionalResult(
            arrayOf<Any?>(input, ConfigHolder.RequestUName.instance.value(), { value: String -> value.isEmpty() })
        ) as IdentifierResult<Any>

    /**
     * Unlike the string entry points, this emptiness test is on a Long, so a value of 0 gives the
     * EMPTY error result.
     */
    @JvmStatic
    fun requestFromAc(input: RequestAc?): IdentifierResult<Any> =
        buildOptionalResult(
            arrayOf<Any?>(input, ConfigHolder.RequestAcName.instance.value(), { value: Long -> value == 0L })
        ) as IdentifierResult<Any>

    @JvmStatic
    fun requestFromStringSource(input: StringSourceInput?): IdentifierResult<Any> =
        buildOptionalResult(
            arrayOf<Any?>(input, ConfigHolder.StringSourceName.instance.value(), { value: String -> value.isEmpty() })
        ) as IdentifierResult<Any>

    @JvmStatic
    fun requestFromStringValue(input: StringValueInput?): IdentifierResult<Any> =
        buildOptionalResult(
            arrayOf<Any?>(input, ConfigHolder.StringValueName.instance.value(), { value: String -> value.isEmpty() })
        ) as IdentifierResult<Any>

    // List inputs: every element is turned into a map of named fields.
    @JvmStatic
    fun requestListFromV(input: ListSourceV?): IdentifierResult<List<Any>> =
        buildMappedListResult(
            arrayOf<Any?>(input, ConfigHolder.ListSourceName.instance.value(), { entry: SourceEntry ->
                mapOf(
                    ConfigHolder.ValueField.instance.value() to entry.value,
                    ConfigHolder.NameField.instance.value() to entry.name
                )
            })
        ) as IdentifierResult<List<Any>>

    /**
     * Each ListEntry becomes a map keyed by the configured key and value field names; the
     * list-level emptiness test is ListEmptyCheck, added by buildMappedListResult.
     */
    @JvmStatic
    fun requestListFromY(input: ListInputY?): IdentifierResult<List<Any>> =
        buildMappedListResult(
            arrayOf<Any?>(input, ConfigHolder.ListInputName.instance.value(), { entry: ListEntry ->
                mapOf(
                    ConfigHolder.KeyField.instance.value() to entry.key,
                    ConfigHolder.ValueField.instance.value() to entry.value
                )
            })
        ) as IdentifierResult<List<Any>>

    @JvmStatic
    fun requestListFromEntries(input: EntryListInput?): IdentifierResult<List<Any>> =
        buildMappedListResult(
            arrayOf<Any?>(input, ConfigHolder.EntryListName.instance.value(), { entry: TextEntry ->
                mapOf(
                    ConfigHolder.NameField.instance.value() to entry.name,
                    ConfigHolder.DetailField.instance.value() to entry.detail,
                    ConfigHolder.ExtraField.instance.value() to entry.extra
                )
            })
        ) as IdentifierResult<List<Any>>

    // Splits the groups into the pairs shared by all groups and the pairs left over in each group.
    @JvmStatic
    fun requestFromZ(input: ItemInputZ?): IdentifierResult<Any> =
        buildConditionalResult(
            arrayOf<Any?>(
                input,
                ConfigHolder.ItemInputName.instance.value(),
                { source: PairGroups -> source == PairGroups.empty() },
                { source: PairGroups ->
                    val pairs = source.pairs
                    // A pair counts as common only when its occurrences across the flattened
                    // groups equal the group count. Example: groups [[(a,1),(b,2)],[(a,1),(c,3)]]
                    // give groupCount 2, and (a,1) occurs twice, so common is [(a,1)].
                    val groupCount = source.groups.size
                    val common = source.groups.flatten()
                        .groupBy { it }
                        .filter { it.value.size == groupCount }
                        .map { it.key }
                    val commonNames = common.map { it.first }.toSet()
                    // Removal goes by name only, so the example leaves [[(b,2)],[(c,3)]], and a
                    // pair (a,9) in any group would be removed as well.
                    val remaining = source.groups.map { group -> group.filter { it.first !in commonNames } }
                    // toMap keeps the last value for a repeated name, in pairs, common and each
                    // remaining group alike.
                    mapOf(
                        ConfigHolder.PairsKey.instance.value() to pairs.toMap(),
                        ConfigHolder.CommonPairsKey.instance.value() to common.toMap(),
                        ConfigHolder.GroupsKey.instance.value() to remaining.map { it.toMap() }
                    )
                }
            )
        ) as IdentifierResult<Any>

    /**
     * Only p[0] of the packed array is read; the cast throws ClassCastException if that element is
     * neither null nor a WrappedInput.
     */
    @JvmStatic
    fun buildWrappedResult(p: Array<Any?>): Any? =
        buildOptionalResult(
            arrayOf<Any?>(p[0] as WrappedInput?, ConfigHolder.WrappedInputName.instance.value(), WrappedEmptyCheck.instance)
        ) as IdentifierResult<*>

    @JvmStatic
    fun buildPairResult(p: Array<Any?>): Any? =
        buildOptionalResult(
            arrayOf<Any?>(p[0] as PairInput?, ConfigHolder.PairInputName.instance.value(), PairEmptyCheck.instance)
        ) as IdentifierResult<*>

    @JvmStatic
    fun buildAuthResult(p: Array<Any?>): Any? =
        buildOptionalResult(
            arrayOf<Any?>(p[0] as TimestampResult?, ConfigHolder.TimestampName.instance.value(), TimestampEmptyCheck.instance)
        ) as IdentifierResult<*>

    @JvmStatic
    fun buildTextResult(p: Array<Any?>): Any? =
        buildOptionalResult(
            arrayOf<Any?>(p[0] as TextInput?, ConfigHolder.TextInputName.instance.value(), TextEmptyCheck.instance)
        ) as IdentifierResult<*>

    // Single value: error result when the input is missing or empty, else the mapped value.
    @JvmStatic
    fun buildConditionalResult(p: Array<Any?>): Any? {
        // Slots are positional: 0 input, 1 result name, 2 emptiness test, 3 mapper; the function
        // casts are unchecked, so a wrong lambda type fails only when it is invoked.
        val input = p[0] as RequestInput?
        val name = p[1] as String
        val isEmpty = p[2] as (Any?) -> Boolean
        val mapper = p[3] as (Any?) -> Any?

        return if (input == null || isEmpty(input.value)) {
            // A null input and an empty value give the same EMPTY cause, so the result does not
            // tell them apart.
            IdentifierResult.ErrorResult(name, null, ResultError.Cause.Defaults.EMPTY)
        } else {
            // The mapper output is wrapped in StringResult whatever its type, for example the map
            // built in requestFromZ.
            IdentifierResult.StringResult(name, mapper(input.value))
        }
    }

    // Single value passed through unchanged.
    @JvmStatic
    fun buildOptionalResult(p: Array<Any?>): Any? =
        buildConditionalResult(
            arrayOf<Any?>(p[0] as RequestInput?, p[1] as String, p[2] as (Any?) -> Boolean, PassThrough.instance)
        ) as IdentifierResult<*>

    // List value: error result when the input is missing or empty, else every element mapped.
    @JvmStatic
    fun buildListResult(p: Array<Any?>): Any? {
        val input = p[0] as RequestInput?
        val name = p[1] as String
        val isEmpty = p[2] as (Any?) -> Boolean
        val mapper = p[3] as (Any?) -> Any?

        if (input != null && !isEmpty(input.value)) {
            // The emptiness test runs first, so a value that passes it but is not Iterable throws
            // ClassCastException here.
            val mapped = (input.value as Iterable<Any?>).map { mapper(it) }
            return IdentifierResult.StringResult(name, mapped)
        }
        return IdentifierResult.ErrorResult(name, null, ResultError.Cause.Defaults.EMPTY)
    }

    /**
     * Takes a three-slot array (input, name, element mapper) and inserts ListEmptyCheck as slot 2
     * before delegating.
     */
    @JvmStatic
    fun buildMappedListResult(p: Array<Any?>): Any? =
        buildListResult(
            arrayOf<Any?>(p[0] as RequestInput?, p[1] as String, ListEmptyCheck.instance, p[2] as (Any?) -> Any?)
        ) as IdentifierResult<*>

    // Returns a cached random value that is renewed once every 5432523 calls.
    @JvmStatic
    fun nextSeed(): Int {
        // The remainder is taken before the increment, so the first call (counter 0) draws a fresh
        // value, and calls with counter 1 through 5432522 return the cached one; the call with
        // counter 5432523 draws again.
        val remainder = nextSeedCounter % 5432523
        nextSeedCounter = nextSeedCounter + 1
        if (remainder != 0) return lastSeed
        lastSeed = Random().nextInt()
        return lastSeed
    }

    /**
     * Counts nextSeed calls; only nextSeed reads and writes it.
     */
    @JvmField
    var nextSeedCounter = 0

    /**
     * Holds the value returned between renewals; it is 0 until the first nextSeed call.
     */
    @JvmField
    var lastSeed = 0
}
