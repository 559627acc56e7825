/*
 * Turns a measured list of event entries into an identifier result under a shared label: two
 * aggregate numbers computed over the whole list, plus one ten-field map per entry. An empty list
 * is reported as corrupted data and a failed measurement as no data. The counter and state fields
 * are globals advanced on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.Pair

object EventListMapper {
    // Branch counters; their parity picks the paths taken below.
    @JvmField
    var counter = 0
    @JvmField
    var state = 1
    @JvmField
    var seed = 1
    @JvmField
    val label: String = ConfigHolder.EventHolder.value()
    @JvmField
    var seedState = 0

    init {
        val lastSeed = seed
        // Adds seed and 0x15 through a bit identity, so seedState starts at 22.
        seedState = ((lastSeed xor 0x15) + ((lastSeed and 0x15) shl 1)) % 128
    }

    @JvmStatic
    fun toResult(state: MeasurementState<*, *>): IdentifierResult {
        val micLastState = this.counter + 89
        this.state = micLastState % 128
        if (micLastState % 2 == 0) {
            val crash = 50 / 0
        }
        return when (state) {
            is MeasurementSuccess -> {
                val data = state.value as List<*>
                // Checked before any statistic is computed, so the dispatch calls below always
                // receive at least one element.
                if (data.isEmpty()) {
                    return IdentifierResult.ErrorResult(label, null, ResultError.Kind.CorruptedData)
                }
                val longKey = ConfigHolder.LongStatHolder.value()
                val longArgs = arrayOf<Any?>(data)
                // Four tokens are drawn per call and the one drawn last is passed fourth; if next
                // yields different values, reordering these lines changes which token lands in
                // which position.
                val e = EventTokens.next()
                val e1 = EventTokens.next()
                val e2 = EventTokens.next()
                val pair = Pair(
                    longKey,
                    EventListStats.dispatch(2010443767, e, longArgs, EventTokens.next(), e1, -2010443766, e2) as Long
                )
                val intKey = ConfigHolder.IntStatHolder.value()
                val intArgs = arrayOf<Any?>(data)
                val e3 = EventTokens.next()
                val e4 = EventTokens.next()
                val e5 = EventTokens.next()
                val pair1 = Pair(
                    intKey,
                    EventListStats.dispatch(-791351315, e3, intArgs, EventTokens.next(), e4, 791351315, e5) as Int
                )
                // Each element must be an EventEntry, otherwise the call ends with a
                // ClassCastException; output maps follow input order.
                val collection = ArrayList<Any?>(data.size)
                val iterator = data.iterator()
                while (iterator.hasNext()) {
                    val lastState = this.state
                    this.counter = (((lastState or 0x3b) shl 1) - (lastState xor 0x3b)) % 128
                    val entry = iterator.next() as EventEntry
                    collection.add(
                        mapOf(
                            Pair(ConfigHolder.AlphaHolder.value(), entry.alpha),
                            Pair(ConfigHolder.BetaHolder.value(), entry.beta),
                            Pair(ConfigHolder.DeltaHolder.value(), entry.delta),
                            Pair(ConfigHolder.GammaHolder.value(), entry.gamma),
                            Pair(ConfigHolder.EpsilonHolder.value(), entry.epsilon),
                            Pair(ConfigHolder.ZetaHolder.value(), entry.zeta),
                            Pair(ConfigHolder.EtaHolder.value(), entry.eta),
                            Pair(ConfigHolder.ThetaHolder.value(), entry.theta),
                            Pair(ConfigHolder.IotaHolder.value(), entry.iota),
                            Pair(ConfigHolder.KappaHolder.value(), entry.kappa)
                        )
                    )
                }
                // The per-entry maps go under the literal key el, beside the two statistics keyed
                // by configured strings.
                val result = IdentifierResult.StringResult(
                    label,
                    mapOf(pair, pair1, Pair("el", collection))
                )
                val lastCounter = this.counter
                val next = (lastCounter and 0x57) + (lastCounter or 0x57)
                this.state = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                result
            }
            is MeasurementFailure -> {
                val result = IdentifierResult.ErrorResult(label, null, ResultError.Kind.NoData)
                val lastCounter = this.counter
                this.state = (((lastCounter or 0x6d) shl 1) - (lastCounter xor 0x6d)) % 128
                result
            }
        }
    }
}
