/*
 * Checks whether the active network carries a VPN transport and holds static helpers that build
 * strings and store a derived value in a map. checkActiveNetwork resolves a Context through
 * NetworkHelper.dispatch. It returns a failure holding PERMISSION_MISSING when
 * ACCESS_NETWORK_STATE is not granted, and otherwise succeeds with hasTransport(TRANSPORT_VPN) on
 * the active network's capabilities. decryptInto turns pairs of input chars into output chars by
 * looking up cells of the charTable grid, with a CipherState shared with methods fetched from
 * MethodRegistry. setPivot combines two longs, boxes the result, and puts it under a decoded key
 * through reflection.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioTrack
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import java.lang.reflect.Method

/**
 * invoke returns the Result2 typed as Any, so callers must cast it back before reading success or
 * failure.
 */
class VpnCheckLambda(private val owner: NetworkHelper) : () -> Any {

    fun checkActiveNetwork(): Result2<Boolean, NetworkHelper.ActiveNetworkVpn.VpnStatus> {
        rotationTail = (rotationHead + 99) % 128
        val first = SourceItem.nextValue()
        val second = SourceItem.nextValue()
        // The Context comes from NetworkHelper.dispatch with the owner as the only array element.
        // The cast throws ClassCastException if dispatch returns anything other than a Context.
        if (ContextCompat.checkSelfPermission(
                NetworkHelper.dispatch(
                    -548505908,
                    first,
                    arrayOf<Any?>(owner),
                    SourceItem.nextValue(),
                    SourceItem.nextValue(),
                    548505908,
                    second
                ) as Context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val failure: Result2<Boolean, NetworkHelper.ActiveNetworkVpn.VpnStatus> =
                Result2Failure(NetworkHelper.ActiveNetworkVpn.VpnStatus.PERMISSION_MISSING)
            rotationTail = (rotationHead + 21) % 128
            return failure
        }

        // If the capabilities lookup returns null, the !! below throws NullPointerException
        // instead of producing a failure Result2.
        val activeNetwork = NetworkHelper.connectivityManager(owner).activeNetwork
        val capabilities = NetworkHelper
            .connectivityManager(owner)
            .getNetworkCapabilities(activeNetwork)

        val success: Result2<Boolean, NetworkHelper.ActiveNetworkVpn.VpnStatus> =
            Result2Success(capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        val round = rotationHead + 33
        rotationTail = round % 128
        if (round % 2 == 0) {
            throw NullPointerException()
        }
        return success
    }

    override fun invoke(): Any {
        rotationTail = (rotationHead + 7) % 128
        val result = checkActiveNetwork()
        // If checkActiveNetwork throws, this update of rotationHead does not run.
        rotationHead = (rotationTail + 43) % 128
        return result
    }

    companion object {
        /**
         * decodeString reads these bytes as signed deltas added to its running accumulator.
         */
        @JvmField
        var keyTable: ByteArray? = null

        @JvmField
        var decodeSeed = 0

        // State counters stepped through the checks and decoders.
        @JvmField
        var lastIndex = 0

        @JvmField
        var nextIndex = 0

        /**
         * rotationHead and rotationTail are stepped by checkActiveNetwork, invoke and setPivot.
         * lastIndex and nextIndex are stepped only by decryptInto.
         */
        @JvmField
        var rotationHead = 0

        @JvmField
        var rotationTail = 0

        // Character grid used by decryptInto and the key that yields its width.
        @JvmField
        var charTable: CharArray? = null

        @JvmField
        var tableKey = '\u0000'

        /**
         * Runs once, when the companion is first loaded, so the tables, key and counters are set
         * before any static helper reads them.
         */
        init {
            initConstants()
            lastIndex = 0
            nextIndex = 1
            rotationHead = 0
            rotationTail = 1
            charTable = charArrayOf()
            tableKey = '\ue59b'
        }

        @JvmStatic
        fun initConstants() {
            keyTable = byteArrayOf()
            decodeSeed = 226
        }

        // Builds a string from running sums over the key table bytes.
        @JvmStatic
        fun decodeString(offset: Short, count: Byte, seed: Int): String {
            // index starts at 4 - 3*offset and acc at 7*seed + 107. With count 2, last is 6 and
            // out has 7 bytes: one from the seed term and six more, each after adding the next
            // table entry. ISO-8859-1 maps each byte to one char.
            var index = 4 - offset * 3
            var acc = seed * 7 + 107
            val table = keyTable
            val last = count * 3
            val out = ByteArray(last + 1)
            if (table == null) {
                acc = index + last
                index++
            }
            var position = 0
            while (true) {
                out[position] = acc.toByte()
                val next = position + 1
                // The check comes after the write, so position last is also filled and exactly
                // last + 1 bytes are written, matching out's size.
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Table bytes are signed, so entries above 127 lower acc. Only acc's low byte is
                // kept when it is written.
                acc += table!![index]
                index++
                position = next
            }
        }

        // Decodes the pairs of source into a string stored in out[0].
        @JvmStatic
        fun decryptInto(shift: Byte, length: Int, source: String?, out: Array<Any?>) {
            // The result goes into out[0] instead of being returned, so callers pass a one-element
            // array and cast out[0] to String. A null source with nonzero length throws at the
            // first input!! access. The source must hold at least length chars.
            val entry = nextIndex + 91
            lastIndex = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val input = source?.toCharArray()
            val state = CipherState()
            var table = charTable
            val intType: Class<*> = Int::class.javaPrimitiveType!!
            // Each grid char is passed through the registry method under -565706497. The loop
            // fills a new array, so charTable itself is left unchanged and the pair lookups below
            // read the transformed copy.
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                var index = 0
                while (index < size) {
                    val round = nextIndex + 23
                    lastIndex = round % 128
                    if (round % 2 != 0) {
                        val value = table[index]
                        decoded[index] = try {
                            var method = MethodRegistry.lookup(-565706497)
                            // When lookup gives null, the method is resolved from the registry
                            // with arguments built from platform calls.
                            if (method == null) {
                                method = MethodRegistry.resolve(
                                    52 - KeyEvent.getDeadChar(0, 0),
                                    795 - TextUtils.lastIndexOf("", '0', 0),
                                    (40768 - TextUtils.indexOf("", '0', 0)).toChar(),
                                    32743978,
                                    false,
                                    "",
                                    arrayOf(intType)
                                )
                            }
                            (method as Method).invoke(null, value.code) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps the target's exception in
                            // InvocationTargetException. Rethrowing the cause hands the caller the
                            // original exception, or e itself when there is no cause.
                            throw e.cause ?: e
                        }
                        index = index ushr 1
                        continue
                    }
                    val value = table[index]
                    decoded[index] = try {
                        var method = MethodRegistry.lookup(-565706497)
                        if (method == null) {
                            val family = 52 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodRegistry.resolve(
                                family,
                                797 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 40769).toChar(),
                                32743978,
                                false,
                                "",
                                arrayOf(intType)
                            )
                        }
                        (method as Method).invoke(null, value.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    index++
                }
                table = decoded
            }
            val key = tableKey
            // The grid width is tableKey run through the same registry method. Its code is the
            // column count in every row * width + column index below.
            val width = try {
                val method = MethodRegistry.lookup(-565706497) ?: MethodRegistry.resolve(
                    52 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    796 - KeyEvent.keyCodeFromString(""),
                    (40768 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    32743978,
                    false,
                    "",
                    arrayOf(intType)
                )
                (method as Method).invoke(null, key.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val evenLength: Int
            // An odd length leaves one trailing char unpaired; it only has shift subtracted, and
            // the pair loop stops at evenLength. Example: length 5 gives evenLength 4, result[4] =
            // input[4] - shift, and pairs start at 0 and 2.
            if (length % 2 != 0) {
                evenLength = length - 1
                result[evenLength] = (input!![evenLength].code - shift).toChar()
            } else {
                evenLength = length
            }
            // state carries the current pair in firstChar and secondChar and the position in
            // position. Its row and column fields are read after the registry calls that receive
            // it. position advances by 2 after each pair.
            if (evenLength > 1) {
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= evenLength) {
                        break
                    }
                    val first = input!![position]
                    state.firstChar = first
                    val second = input[position + 1]
                    state.secondChar = second
                    // A pair of equal chars skips the grid. On the odd-round path, each of the two
                    // chars just has shift subtracted.
                    if (first == second) {
                        val round = lastIndex + 63
                        nextIndex = round % 128
                        if (round % 2 == 0) {
                            result[position] = (first.code * shift).toChar()
                            result[position shr 1] = (second.code ushr shift.toInt()).toChar()
                        } else {
                            result[position] = (first.code - shift).toChar()
                            result[position + 1] = (second.code - shift).toChar()
                        }
                    } else {
                        // The method under -1642583897 receives state and the width and returns a
                        // column. Comparing that column with state.secondColumn selects one of
                        // three cases: same column, same row, or neither.
                        val column = try {
                            var method = MethodRegistry.lookup(-1642583897)
                            if (method == null) {
                                val family = Color.argb(0, 0, 0, 0) + 52
                                val slot = Color.rgb(0, 0, 0) + 16778527
                                val tag = (28022 - View.resolveSizeAndState(0, 0, 0)).toChar()
                                val name = decodeString(0, 0, 0)
                                val types = arrayOf<Class<*>>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = MethodRegistry.resolve(family, slot, tag, 1101236850, false, name, types)
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width.code,
                                state, state, width.code,
                                state, state, width.code,
                                state, state, width.code,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            // Same column: the first output char is taken from the grid index
                            // returned by the method under 1577401522, and the second from
                            // secondRow * width + secondColumn.
                            val index = try {
                                var method = MethodRegistry.lookup(1577401522)
                                if (method == null) {
                                    val family = KeyEvent.getModifierMetaStateMask().toByte() + 53
                                    val slot = TextUtils.getTrimmedLength("") + 1467
                                    val tag = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                                    val name = decodeString(0, 0, 1)
                                    val types = arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = MethodRegistry.resolve(family, slot, tag, -2118214041, false, name, types)
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width.code, width.code,
                                    state, state, width.code, width.code,
                                    state, width.code, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val current = state.position
                            result[current] = table!![index]
                            result[current + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one step left. Adding width - 1 before %
                            // wraps column 0 to width - 1 instead of going negative. Example:
                            // width 5 turns columns 0 and 3 into 4 and 2.
                            if (firstRow == secondRow) {
                                nextIndex = (lastIndex + 115) % 128
                                state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + width.code - 1) % width.code
                                val newSecondColumn = state.secondColumn
                                val current = state.position
                                result[current] = table!![firstRow * width.code + firstColumn]
                                result[current + 1] = table[secondRow * width.code + newSecondColumn]
                            } else {
                                // Neither: each char takes the other's column within its own row,
                                // which gives the opposite corners of the rectangle. Example:
                                // width 5 and cells (1,2) and (3,4) give indices 1*5+4 = 9 and
                                // 3*5+2 = 17.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val current = state.position
                                result[current] = table!![firstRow * width.code + secondColumn]
                                result[current + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            var index = 0
            // Each visited char is XORed with a mask chosen by the parity of nextIndex + 103. The
            // even case uses 0x359a and moves on to the next char.
            while (index < length) {
                val round = nextIndex + 103
                lastIndex = round % 128
                if (round % 2 != 0) {
                    result[index] = (result[index].code xor 0x7dc2).toChar()
                    index += 50
                    continue
                }
                result[index] = (result[index].code xor 0x359a).toChar()
                index++
            }
            out[0] = String(result)
        }

        // Stores a value derived from the two longs in the map held by HiddenTypeA.
        @JvmStatic
        fun setPivot(c: Long, i: Long) {
            // The parity of rotationTail + 17 picks how c and i are combined. In the even case the
            // value is c xor (i shl 32), so i's low 32 bits land in the high half. Example: c = 5
            // and i = 1 give 5 xor 4294967296 = 4294967301.
            val round = rotationTail + 17
            rotationHead = round % 128
            val value: Long
            if (round % 2 != 0) {
                value = c or (i ushr 124)
                FieldProbe::class.java.getField("").get(null)
            } else {
                value = c xor (i shl 32)
                FieldProbe::class.java.getField("").get(null)
            }
            rotationTail = (rotationHead + 7) % 128
            val boxed: Any? = try {
                val shift = (22 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte()
                val length = 7 - View.resolveSize(0, 0)
                val nameOut = arrayOfNulls<Any>(1)
                decryptInto(shift, length, "", nameOut)
                val name = nameOut[0] as String
                // The method is looked up on the boxed Long class with a primitive long parameter
                // and invoked with a null receiver. The named method must therefore be a static
                // member taking a long.
                val method = Long::class.javaObjectType.getMethod(name, Long::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(null, value)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // HiddenTypeA is reached through its static INSTANCE field, and the map getter is
            // invoked on that instance.
            val instance = HiddenTypeA::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = HiddenTypeA::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val minVolume = AudioTrack.getMinVolume()
            // keyShift is 36 plus the sign of the minimum volume, written as -1, 0 or 1. keyLength
            // subtracts (priority + 20) shr 6 from 3. For priorities from -20 to 43 that term is
            // 0, so the length is 3.
            val keyShift = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 36).toByte()
            val keyLength = 3 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val keyOut = arrayOfNulls<Any>(1)
            decryptInto(keyShift, keyLength, "", keyOut)
            val key = keyOut[0] as String
            try {
                val putShift = (102 - ExpandableListView.getPackedPositionGroup(0L)).toByte()
                val putLength = 2 - TextUtils.indexOf("", '0', 0, 0)
                val putOut = arrayOfNulls<Any>(1)
                decryptInto(putShift, putLength, "", putOut)
                val putName = putOut[0] as String
                // put is resolved on java.util.Map with two Object parameters, so any Map the
                // getter returns accepts the untyped key and boxed value.
                val method = Map::class.java.getMethod(putName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val last = rotationHead + 125
            rotationTail = last % 128
            if (last % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
}
