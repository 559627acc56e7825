package com.zalmeza.android.fpjs_pro_internal

object ListResultMapper {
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
        seedState = (((lastSeed or 5) shl 1) - (lastSeed xor 5)) % 128
    }

    @JvmStatic
    fun toResult(params: RequestParams): IdentifierResult {
        var lastCounter = counter
        // Equals counter + 0x57. Counter 0 gives 87, which is odd, so no ArithmeticException.
        val micLastState = ((lastCounter or 0x57) shl 1) - (lastCounter xor 0x57)
        state = micLastState % 128
        val parity = micLastState % 2
        val empty = params.values().isEmpty()
        if (parity == 0) {
            val crash = 10 / 0
        }
        // Empty values give NoData instead of an empty StringResult.
        if (empty) {
            return IdentifierResult.ErrorResult(label, null, ResultError.Kind.NoData)
        }
        // values() is read again here, so the result holds that second read.
        val result = IdentifierResult.StringResult(label, params.values())
        lastCounter = counter
        state = ((lastCounter xor 0x27) + ((lastCounter and 0x27) shl 1)) % 128
        return result
    }
}
