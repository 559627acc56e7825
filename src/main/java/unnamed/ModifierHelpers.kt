/*
 * Holds prebuilt ec7 and rdn.g values, and helper functions that each pass either a cached value
 * or a freshly built one to modifier.e.
 */
package unnamed

import androidx.compose.ui.Modifier

internal object ModifierHelpers {

    /**
     * These instances are cached for fraction 1f, so calls that use the default reuse one object
     * instead of building a new one each time.
     */
    internal val defaultFillWidth: ec7 = ec7.e.c(1f)

    internal val defaultWidth: ec7 = ec7.e.a(1f)
    internal val defaultFillHeight: ec7 = ec7.e.b(1f)

    val startAlignment = rdn.g.h(rk.a.f(), false)
    val endAlignment = rdn.g.h(rk.a.i(), false)

    val topAlignment = rdn.g.d(rk.a.h(), false)
    val bottomAlignment = rdn.g.d(rk.a.j(), false)

    val centerStartAlignment = rdn.g.f(rk.a.d(), false)
    val centerEndAlignment = rdn.g.f(rk.a.m(), false)

    internal fun fillHeight(
        modifier: Modifier,
        fraction: Float = 1f
    ): Modifier = modifier.e(
        if (fraction == 1f) {
            // Only an exact 1f reuses the cached value; every other fraction builds a new one
            // through ec7.e.c.
            defaultFillWidth
        } else {
            ec7.e.c(fraction)
        }
    )

    internal fun fillWidth(
        modifier: Modifier,
        fraction: Float = 1f
    ): Modifier = modifier.e(
        if (fraction == 1f) {
            defaultFillHeight
        } else {
            ec7.e.b(fraction)
        }
    )

    internal fun heightInRange(
        modifier: Modifier,
        height: Float
    ): Modifier = modifier.e(
        f2j(
            0f, height, 0f, height, true,
            if (zl9.b()) {
                { _: cm9 -> throw NullPointerException() }
            } else {
                // zl9.b() chooses the sixth argument: either a lambda that throws when called, or
                // the value that zl9.a() returns.
                zl9.a()
            },
            5, null
        )
    )

    /**
     * Passes size in all four value slots, whereas heightInRange passes 0f in the first and third.
     */
    internal fun sizeSquare(
        modifier: Modifier,
        size: Float
    ): Modifier = modifier.e(
        f2j(
            size, size, size, size, true,
            if (zl9.b()) {
                { _: cm9 -> throw NullPointerException() }
            } else {
                zl9.a()
            },
            null
        )
    )

}
