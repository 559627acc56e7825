/*
 * Implements FileStorage over files kept in a subfolder of the directory given to the constructor.
 * read and write each wrap their file work in a lambda and hand it to a static method found
 * through CallResolver, which takes a long, a Function0, an int and an Object and returns a
 * Result. read then turns any failure into a FileStorage.FileError, while write returns the
 * runner's Result as it is. The companion holds state shared by every instance: the folder name
 * decoded at class load, a byte table set up by initTable, counters that each decoding call
 * advances, and a long key mixed into decoded character codes. decodeChars and decodeBytes produce
 * strings for the reflective lookups, and storeValue puts a combined long into ValueRegistry's
 * map.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.Method

internal class DrawableUtils(path: String?) : FileStorage {

    /**
     * Stays null when the constructor gets null; otherwise the companion's folder is appended
     * after a slash, so "a/b" becomes "a/b/" followed by folder.
     */
    val path: String? = if (path != null) "$path/$folder" else null

    /**
     * The lock is on this instance, so reads and writes on one object never interleave; two
     * instances pointing at the same folder are not serialized against each other.
     */
    @Synchronized
    override fun read(name: String): Result<*, *> {
        // Not run here. A missing file is reported as a Failure holding FileNotFoundException
        // rather than thrown, and an existing file's whole contents come back as a Success.
        val readFile = {
            val file = File("$path/$name")
            if (!file.exists()) {
                Failure(FileNotFoundException())
            } else {
                Success(file.readBytes())
            }
        }
        // The action is run through a reflectively resolved runner that wraps its outcome.
        val outcome = try {
            // The id-based cache is tried first, and the method is resolved from the listed
            // arguments only on a miss; whatever comes back is cast to Method.
            val cached = CallResolver.cached(853678683)
            val method = (cached ?: CallResolver.resolve(
                (40619 - KeyEvent.keyCodeFromString("")).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 52,
                221 - TextUtils.lastIndexOf("", '0', 0, 0),
                991024125,
                false,
                "component5",
                arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java, Integer.TYPE, Any::class.java)
            )) as Method
            // Static call with a null receiver; the four arguments match the four parameter types
            // given to the resolver.
            method.invoke(null, 0L, readFile, 1, null) as Result<*, *>
        } catch (e: Throwable) {
            // Reflection wraps an exception thrown by the target in InvocationTargetException, so
            // its cause is rethrown to surface the original error; an exception with no cause is
            // rethrown unchanged.
            throw e.cause ?: e
        }
        val mapped = ResultUnwrapper.mapResult(outcome)
        if (mapped is Success<*>) {
            return mapped
        }
        if (mapped !is Failure<*>) {
            // Only Success and Failure are expected from the mapper; any other Result subtype ends
            // here.
            throw NoWhenBranchMatchedException()
        }
        // A FileNotFoundException from the lambda becomes NotFound. Any other exception carried by
        // the failure becomes Other, so callers never see the raw exception.
        val fileError = if (mapped.exception is FileNotFoundException) {
            FileStorage.FileError.NotFound
        } else {
            FileStorage.FileError.Other
        }
        return Failure(fileError)
    }

    @Synchronized
    override fun write(bytes: ByteArray, name: String): Result<*, *> {
        // path!! throws NullPointerException when the lambda runs on an instance built with a null
        // path. writeBytes replaces any existing content rather than appending to it.
        val writeFile = {
            mkdirs(path!!)
            val file = File("$path/$name")
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeBytes(bytes)
        }
        try {
            val cached = CallResolver.cached(853678683)
            val method = (cached ?: CallResolver.resolve(
                (40618 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                Color.argb(0, 0, 0, 0) + 52,
                222 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                991024125,
                false,
                "component5",
                arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java, Integer.TYPE, Any::class.java)
            )) as Method
            // Unlike read, no FileError mapping is applied; the runner's Result goes back to the
            // caller unchanged.
            return method.invoke(null, 0L, writeFile, 1, null) as Result<*, *>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    companion object CipherState {
        /**
         * Decoded once when the class initializes and shared by the path of every instance.
         */
        val folder = EncodedString.StorageFolder.value.decode()

        /**
         * Read by decodeBytes. initTable sets it to an empty array during class initialization, so
         * it is non-null from then on.
         */
        var cipherTable: ByteArray? = null
        var tableSeed = 0

        // Counters that drive the opaque branches below.
        var decodeIndex = 0
        var decodeStep = 1
        var flowIndex = 0
        var flowStep = 1
        /**
         * Mixed into every character code in decodeChars: one branch ORs in its quotient by a
         * fixed constant, and the other XORs it with a second constant.
         */
        var cipherKey = -6907659608755725283L

        /**
         * Runs after the property initializers above, so the table is set before any companion
         * function can be called.
         */
        init {
            initTable()
        }

        @JvmStatic
        fun mkdirs(path: String) {
            val fileDir = File(path)
            // A path that already exists is left alone, even if it is a plain file. The result of
            // mkdirs is ignored, so a failure shows up only when the file is created later.
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
        }

        @JvmStatic
        fun storeValue(value: Long, high: Long) {
            flowIndex = (flowStep + 51) % 128
            // For example, value 5 and high 1 give 0x100000005. Any upper bits already in value
            // are XORed with high rather than replaced.
            val combined = value xor (high shl 32)
            StaticFieldHolder::class.java.getField("").get(null)
            flowStep = (flowIndex + 77) % 128
            // Boxes the combined value through a static method of java.lang.Long that takes a
            // primitive long; its name comes from decodeChars.
            val boxed = try {
                val args = arrayOf<Any?>(combined)
                val key = 18199 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val decoded = arrayOfNulls<Any>(1)
                decodeChars("", key, decoded)
                val methodName = decoded[0] as String
                val method = Long::class.javaObjectType.getMethod(methodName, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Takes the Kotlin object's INSTANCE field, then calls a no-argument method on it to
            // get the map that receives the entry.
            val registry = ValueRegistry::class.java.getField("INSTANCE").get(null)
            val values = try {
                val method = ValueRegistry::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val nameKey = 3697 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val decodedName = arrayOfNulls<Any>(1)
            decodeChars("", nameKey, decodedName)
            val name = decodedName[0] as String
            // Stores the boxed value under the decoded name by calling, through reflection, a Map
            // method that takes two Objects.
            try {
                val args = arrayOf<Any?>(name, boxed)
                val putKey = 41999 - (ViewConfiguration.getEdgeSlop() shr 16)
                val decodedPut = arrayOfNulls<Any>(1)
                decodeChars("", putKey, decodedPut)
                val putName = decodedPut[0] as String
                val method = Map::class.java.getMethod(putName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(values, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        @JvmStatic
        fun decodeBytes(seed: Int, offset: Byte, count: Int): String {
            // Each later byte is the previous value minus the next table byte, read from index
            // offset*2+4. The output has count*2+1 bytes.
            var value = seed * 4 + 116
            val last = count * 2
            val table = cipherTable
            var position = offset * 2 + 4
            val bytes = ByteArray(last + 1)
            var index = -1
            // With no table, the first byte is instead negated and shifted by the start position,
            // which also moves forward by one.
            if (table == null) {
                value = -value + position++
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                // With seed, offset and count all zero, last is 0, so the loop returns after one
                // byte and never reads the table; this is why an empty table is enough for the
                // calls in decodeChars.
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                value = -delta + value
            }
        }

        @JvmStatic
        fun decodeChars(text: String?, key: Int, out: Array<Any?>) {
            var step = (decodeStep + 1) % 128
            decodeIndex = step
            val chars: CharArray?
            if (text != null) {
                step += 31
                decodeStep = step % 128
                // When the updated counter is even, the call throws NullPointerException before
                // decoding. Whether a call succeeds therefore depends on the counter state left by
                // earlier calls.
                if (step % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            } else {
                chars = null
            }
            val state = DecodeState()
            state.key = key
            // A null text reaches this point with chars null, so the call throws
            // NullPointerException here.
            val length = chars!!.size
            val codes = LongArray(length)
            state.index = 0
            decodeStep = (decodeIndex + 59) % 128
            // Neither loop increments state.index; each relies on the reflected helper called with
            // state to advance it, or the loop would not end.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val next = decodeIndex + 3
                decodeStep = next % 128
                // decodeIndex does not change inside the loop, so every character of one call goes
                // through the same branch.
                if (next % 2 == 0) {
                    val current = chars[index]
                    val code = try {
                        // The helper receives the char code and the shared state twice and returns
                        // the code as a Long.
                        val args = arrayOf<Any?>(current.code, state, state)
                        var method = ReflectionCache.cached(1142442855)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                64 - Color.alpha(0),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 463,
                                (KeyEvent.getDeadChar(0, 0) + 29265).toChar(),
                                -1683756622,
                                false,
                                "",
                                arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // OR can only set bits, so any code bits already set where the quotient has
                    // ones are lost.
                    codes[index] = code or (cipherKey / -461071229536473586L)
                    try {
                        var method = ReflectionCache.cached(495480529)
                        if (method == null) {
                            val first = 60 - Color.red(0)
                            val second = KeyEvent.keyCodeFromString("") + 1734
                            val marker = View.combineMeasuredStates(0, 0).toChar()
                            val zero: Byte = 0
                            method = ReflectionCache.resolve(
                                first, second, marker, -1036792828, false,
                                decodeBytes(zero.toInt(), zero, zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val current = chars[index]
                    val code = try {
                        val args = arrayOf<Any?>(current.code, state, state)
                        var method = ReflectionCache.cached(1142442855)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val sign = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
                            method = ReflectionCache.resolve(
                                65 - sign,
                                462 - TextUtils.indexOf("", '0'),
                                ((ViewConfiguration.getLongPressTimeout() shr 16) + 29265).toChar(),
                                -1683756622,
                                false,
                                "",
                                arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // XOR with a fixed mask is reversible, so distinct input codes stay distinct
                    // on this branch.
                    codes[index] = code xor (cipherKey xor 0xf999f228db536e0eUL.toLong())
                    try {
                        var method = ReflectionCache.cached(495480529)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val first = 60 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val second = Drawable.resolveOpacity(0, 0) + 1734
                            val marker = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val zero: Byte = 0
                            method = ReflectionCache.resolve(
                                first, second, marker, -1036792828, false,
                                decodeBytes(zero.toInt(), zero, zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    out[0] = String(decoded)
                    return
                }
                decodeStep = (decodeIndex + 21) % 128
                // Only the low 16 bits survive, so a code of 0x10041 becomes char 0x0041.
                decoded[index] = codes[index].toInt().toChar()
                try {
                    var method = ReflectionCache.cached(495480529)
                    if (method == null) {
                        val complex = TypedValue.complexToFloat(0)
                        val first = 60 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                        val second = 1734 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val marker = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                        val zero: Byte = 0
                        method = ReflectionCache.resolve(
                            first, second, marker, -1036792828, false,
                            decodeBytes(zero.toInt(), zero, zero.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        @JvmStatic
        fun initTable() {
            cipherTable = byteArrayOf()
            tableSeed = 231
        }
    }
}
