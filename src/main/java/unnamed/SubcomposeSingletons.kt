/*
 * Holds one shared content lambda whose body emits no UI, so callers needing empty subcomposition
 * content reuse a single instance; content() returns the current value of the field, which is a
 * mutable JvmField.
 */
package unnamed

/** 空内容的子组合 lambda 单例。 */
object SubcomposeSingletons {

    @JvmField
    var subcomposeContent: Function2<sy3, Int, Any?> = mx3.b(641200809, false, { composer: sy3, changed: Int ->
        if (composer.o((changed and 3) != 2, changed and 1)) {
            if (jz3.j()) {
                jz3.n(
                    641200809, changed, -1,
                    "androidx.compose.ui.layout.ComposableSingletons\$SubcomposeLayoutKt.lambda\$641200809.<anonymous> (SubcomposeLayout.kt:640)"
                )
            }
            if (jz3.j()) {
                jz3.m()
            }
        } else {
            composer.L()
        }
    })

    fun content(): Function2<sy3, Int, Any?> = subcomposeContent
}
