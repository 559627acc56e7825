/*
 * Runs a regex obtained from decodeKey over the input and collects the first and second capture
 * groups of every match as a StringPair. Each match passes through MatchDestructurer and then
 * GroupPairMapper, and matches whose groups can't be read are dropped. The whole pipeline runs
 * inside one try, so any Throwable, including one thrown inside a mapper, comes back as a failure
 * Outcome instead of propagating.
 */
package com.zalmeza.android.fpjs_pro_internal

object RegexExtractor {

    @JvmField var tick = 0
    @JvmField var tock = 1

    @JvmStatic
    fun extractGroups(input: String): Outcome<*, *> {
        val result = try {
            val loader5 = SingletonHolders.patternHolder
            val pattern = loader5.instance89.decodeKey()
            // toList forces the lazy sequence while still inside the try, so errors from compiling
            // the pattern or from either mapper are all caught below.
            Result.success(
                pattern
                    .toRegex()
                    .findAll(input)
                    .map(MatchDestructurer.INSTANCE)
                    .mapNotNull(GroupPairMapper.INSTANCE)
                    .toList()
            )
        } catch (e: Throwable) {
            val failed = Outcomes.fromResult(Result.failure<List<StringPair>>(e))
            tock = (tick + 87) % 128
            return failed
        }
        // tick is only read here, so both tock writes on the success path store the same value.
        tock = (tick + 19) % 128
        val outcome = Outcomes.fromResult(result)
        tock = (tick + 87) % 128
        return outcome
    }

    private class MatchDestructurer : Function1<MatchResult, MatchResult.Destructured> {
        override fun invoke(result: MatchResult): MatchResult.Destructured {
            LambdaGuard.check()
            System.identityHashCode(this)
            val destructured = destructure(result)
            tock = (tick + 33) % 128
            return destructured
        }

        fun destructure(result: MatchResult): MatchResult.Destructured {
            val seed = tick
            // Adds 0x3b to tick for tock, then sets tick to (tock + 0x71) % 128; the destructured
            // value itself is not affected.
            tock = ((seed and 0x3b) + (seed or 0x3b)) % 128
            val destructured = result.destructured
            val next = tock
            tick = (((next or 0x71) shl 1) - (next xor 0x71)) % 128
            return destructured
        }

        companion object {
            @JvmField var tick = 0
            @JvmField var tock = 1
            @JvmField var initTick = 0
            @JvmField var initTock = 1
            @JvmField val INSTANCE = MatchDestructurer()

            init {
                // Runs after INSTANCE is created, in declaration order; with initTick 0 the step
                // is 81, which is odd, so no exception is thrown.
                val seed = initTick
                val step = (seed and 0x51) + (seed or 0x51)
                initTock = step % 128
                if (step % 2 == 0) throw NullPointerException()
            }
        }
    }

    private class GroupPairMapper : Function1<MatchResult.Destructured, StringPair?> {
        override fun invoke(destructured: MatchResult.Destructured): StringPair? {
            val seed = tock
            tick = (((seed or 0x77) shl 1) - (seed xor 0x77)) % 128
            val pair = toPair(destructured)
            // Opaque check derived from the identity hash
            val hash = System.identityHashCode(this)
            val notHash = hash.inv()
            val mixed = (0xbfbdf7cf.toInt() and hash) or (0xbfbdf7cf.toInt() xor hash)
            val left = -1036111245 - (-(-(((((notHash and 0x70c61e3c) or (0x70c61e3c xor notHash)).inv())
                    or 0x8e004143.toInt() or mixed.inv()) * -502))).inv()
            val inverted = hash.inv()
            val masked = (inverted and 0x70c61e3c) or (0x70c61e3c xor inverted)
            val cleared = ((masked and 0xbe84574f.toInt()) or (masked xor 0xbe84574f.toInt())).inv()
            val notMixed = mixed.inv()
            val leftTerm = ((cleared and notMixed) or (cleared xor notMixed)) * 502
            val hash2 = System.identityHashCode(this)
            val notHash2 = hash2.inv()
            val scaled = -(-((((notHash2 and 0xc77a7ac2.toInt()) or (0xc77a7ac2.toInt() xor notHash2)).inv()
                    or 0x84813c) * -241))
            val right = (0x62f1f7b3 xor scaled) + ((scaled and 0x62f1f7b3) shl 1) - 1692352926
            val inverted2 = hash2.inv()
            val masked2 = (inverted2 and 0xc77a7ac2.toInt()) or (0xc77a7ac2.toInt() xor inverted2)
            val cleared2 = ((masked2 and 0xc58cb9be.toInt()) or (masked2 xor 0xc58cb9be.toInt())).inv()
            val rightTerm = ((cleared2 and 0xc5083882.toInt()) or (0xc5083882.toInt() xor cleared2)) * 241
            // If this comparison holds, the ArithmeticException leaves invoke, and extractGroups
            // turns it into a failure Outcome for the whole input.
            if ((left xor leftTerm) + ((leftTerm and left) shl 1) <= (right and rightTerm) + (rightTerm or right)) {
                throw ArithmeticException("/ by zero")
            }
            return pair
        }

        fun toPair(destructured: MatchResult.Destructured): StringPair? {
            var result: Result<StringPair>
            try {
                // groupValues[0] is the whole match, so a pattern with fewer than two groups makes
                // these lookups throw IndexOutOfBoundsException. The catch records it, valueOr
                // yields null, and mapNotNull drops the match.
                result = Result.success(
                    StringPair(destructured.match.groupValues[1], destructured.match.groupValues[2])
                )
                tick = (tock + 17) % 128
            } catch (e: Throwable) {
                result = Result.failure(e)
            }
            val pair = OutcomeDefaults.valueOr(Outcomes.fromResult(result), null)
            // From the starting tock of 1, step is 48, which is even, so the pair is returned.
            val step = tock + 47
            tick = step % 128
            if (step % 2 != 0) throw ArithmeticException("/ by zero")
            return pair
        }

        companion object {
            @JvmField var tick = 0
            @JvmField var tock = 1
            @JvmField var initTock = 1
            @JvmField val INSTANCE = GroupPairMapper()
            @JvmField var initTick = 0

            init {
                // initTock is declared before this block and is already 1, so the step is 18; that
                // is even, so no exception is thrown.
                val step = initTock + 17
                initTick = step % 128
                if (step % 2 != 0) throw NullPointerException()
            }
        }
    }
}
