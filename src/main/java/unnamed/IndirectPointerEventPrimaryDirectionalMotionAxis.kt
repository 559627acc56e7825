/*
 * Wraps an axis code as a typed Int value class, with three predefined options holding 0, 1 and 2.
 */
package unnamed

@kotlin.jvm.JvmInline
value class IndirectPointerEventPrimaryDirectionalMotionAxis(val value: Int) {
    companion object {
        val AxisOption0 = IndirectPointerEventPrimaryDirectionalMotionAxis(0)
        val AxisOption1 = IndirectPointerEventPrimaryDirectionalMotionAxis(1)
        val AxisOption2 = IndirectPointerEventPrimaryDirectionalMotionAxis(2)
    }
}
