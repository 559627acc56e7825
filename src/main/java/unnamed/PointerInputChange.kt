/*
 * Holds one pointer's state in an input event, with positions and scroll delta stored as Long
 * values that are formatted through LongPacker. Copies made by copyWith or copyInternal point back
 * to the first change in their chain. Consuming any copy therefore marks that root, and every copy
 * then reports itself consumed. The secondary constructor adds historical samples and an original
 * uptime after the primary constructor and init block have run.
 */
package unnamed

class PointerInputChange(
    val id: Long,
    val uptimeMillis: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    var consumedDown: Boolean,
    val type: Int = PointerKind.defaultType(),
    val scrollDelta: Long = LongPacker.TimeSource.zero(),
) {
    /**
     * Starts equal to consumedDown, which the init block copies into it.
     */
    var consumedMove: Boolean

    /**
     * This is zero from the init block unless the secondary constructor supplies
     * originalEventPosition; copies inherit this instance's value.
     */
    var originalUptime: Long
        private set

    constructor(
        id: Long,
        uptimeMillis: Long,
        position: Long,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        isInitiallyConsumed: Boolean,// 是否消耗了Down事件
        type: Int,
        historical: List<*>,
        scrollDelta: Long,
        originalEventPosition: Long
    ) : this(
        id,
        uptimeMillis,
        position,
        pressed,
        pressure,
        previousUptimeMillis,
        previousPosition,
        previousPressed,
        isInitiallyConsumed,
        type,
        scrollDelta
    ) {
        // This runs after the init block and after the null initializer of historicalChanges, so
        // this assignment is the one that stays.
        this.historicalChanges = historical
        this.originalUptime = originalEventPosition
    }

    init {
        consumedMove = this.consumedDown

        originalUptime = LongPacker.TimeSource.zero()
    }

    /**
     * Stays null for instances built by the primary constructor alone, and historical then yields
     * an empty list.
     */
    private var historicalChanges: List<*>? = null

    val historical: List<*>
        get() = historicalChanges ?: emptyList<Any>()

    /** 是否消费了 */
    val isConsumed: Boolean
        get() = parent?.isConsumed ?: (consumedDown || consumedMove)

    /**
     * Always the root of a copy chain, never an intermediate copy, because copies set it to parent
     * ?: this.
     */
    private var parent: PointerInputChange? = null

    /**
     * On a copy this marks the root and leaves the copy's own flags false; isConsumed reads the
     * root, so every copy still reports consumed.
     */
    fun markConsumed() {
        parent?.markConsumed() ?: run {
            this.consumedDown = true
            this.consumedMove = true
        }
    }


    /**
     * Pressure is not a parameter, so the copy keeps this change's pressure, and historical has no
     * default. Example: b = a.copyWith(historical = h) and c = b.copyWith(historical = h) both get
     * parent a, so c.markConsumed() makes a, b and c report consumed.
     */
    fun copyWith(
        id: Long = this.id,
        uptimeMillis: Long = this.uptimeMillis,
        position: Long = this.position,
        pressed: Boolean = this.pressed,
        previousUptimeMillis: Long = this.previousUptimeMillis,
        previousPosition: Long = this.previousPosition,
        previousPressed: Boolean = this.previousPressed,
        type: Int = this.type,
        historical: List<*>,
        scrollDelta: Long = this.scrollDelta,
    ): PointerInputChange {
        return copyInternal(
            id = id,
            uptimeMillis = uptimeMillis,
            position = position,
            pressed = pressed,
            pressure = pressure,
            previousUptimeMillis = previousUptimeMillis,
            previousPosition = previousPosition,
            previousPressed = previousPressed,
            type = type,
            historical = historical,
            scrollDelta = scrollDelta
        ).also {
            it.parent = parent ?: this
        }
    }


    /**
     * Builds the copy unconsumed and hands it this change's originalUptime as its
     * originalEventPosition.
     */
    fun copyInternal(
        id: Long,
        uptimeMillis: Long,
        position: Long,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        type: Int,
        historical: List<*>,
        scrollDelta: Long,
    ): PointerInputChange {
        return PointerInputChange(
            id = id,
            uptimeMillis = uptimeMillis,
            position = position,
            pressed = pressed,
            pressure = pressure,
            previousUptimeMillis = previousUptimeMillis,
            previousPosition = previousPosition,
            previousPressed = previousPressed,
            isInitiallyConsumed = false,
            type = type,
            scrollDelta = scrollDelta,
            historical = historical,
            originalEventPosition = originalUptime
        ).also {
            it.parent = parent ?: this
        }
    }

    /**
     * The isConsumed value printed here reflects the root of the copy chain, not just this
     * instance's own flags.
     */
    override fun toString(): String {
        return "PointerInputChange(id=${PointerIdFormatter.format(id)}, uptimeMillis=$uptimeMillis, " +
                "position=${LongPacker.format(position)}, " + "pressed=$pressed, " +
                "pressure=$pressure, " +
                "previousUptimeMillis=$previousUptimeMillis, " +
                "previousPosition=${LongPacker.format(previousPosition)}, " +
                "previousPressed=$previousPressed, " +
                "isConsumed=$isConsumed, " +
                "type=${PointerKind.format(type)}, " +
                "historical=$historical,scrollDelta=${LongPacker.format(scrollDelta)})"

    }
}
