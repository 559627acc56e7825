package unnamed

import java.io.InvalidObjectException
import java.io.Serializable
import kotlin.random.Random

/**
 * A seedable xorshift random number generator.
 */
public class XorShiftRandom(
            x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    private var addend: Int) : Random(), Serializable {
  private var x: Int = 0

  /**
   * v is the complement of source1, so a zero source1 still gives v = -1 and passes the check.
   */
  constructor(source1: Int, source2: Int) : this(
      source1,
      source2,
      0,
      0,
      source1.inv(),
      source1 shl 10 xor (source2 ushr 4)
  )

  init {
    this.x = x

    checkNonZero()

    // Discards the first 64 generated values.
    for (i in 0 until 64) {
      nextInt()
    }
  }

  /**
   * Validates the restored state after deserialization.
   */
  private fun readResolve(): Any = try {
    // Deserialization skips init, so the restored state is re-validated here.
    checkNonZero()

    this
  } catch (throwable: Throwable) {
    throw InvalidObjectException(throwable.message).initCause(throwable)
  }

  /**
   * Enforces valid state policy, which specifies that at least one of x, y, z, w and v
   * must have a non-zero value.
   */
  fun checkNonZero() {
    // The infix ors bind tighter than !=, so this tests the OR of all five words.
    require(x or y or z or w or v != 0) {
      "Initial state must have at least one non-zero element."
    }
  }

  public override fun nextBits(bitCount: Int): Int = nextInt().takeBits(bitCount)

  /**
   * Generates a 32-bit, signed integer between Integer.MIN_VALUE and Integer.MAX_VALUE using
   * the xorshift algorithm.
   */
  public override fun nextInt(): Int {
    val t = x xor (x ushr 2)

    x = y
    y = z
    z = w

    val v1 = v

    w = v1

    v = t xor (t shl 1) xor v1 xor (v1 shl 4)

    // This is Int arithmetic and wraps on overflow. The 64 warm-up calls already advance it by
    // 23195968.
    addend += 362437

    return v + addend
  }

  private companion object {
    private const val serialVersionUID = 0L
  }
}
