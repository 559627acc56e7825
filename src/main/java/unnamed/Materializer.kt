/*
 * Turns modifiers built by composed, which wrap an inspector function and a factory in a qy3
 * element, into concrete modifiers by invoking that factory with the receiver sy3.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.Function1

/** 组合修饰符的运行时实体化。 */
fun sy3.materialize(modifier: Modifier): Modifier =
    materializeImpl(modifier)

/** 不含 [qy3] 时原样返回，否则逐个展开其工厂生成的修饰符。 */
fun sy3.materializeImpl(modifier: Modifier): Modifier {
    if (modifier.c { it !is qy3 }) return modifier
    B(1219399079)
    val result = modifier.a(Modifier) { acc: Modifier, element: Modifier.Element ->
        val next: Modifier =
            if (element is qy3) {
                val inner = (element.h() as ax7).invoke(Modifier, this, 0) as Modifier
                // Recurses so a factory whose output itself contains composed elements is expanded
                // as well.
                materialize(inner)
            } else {
                element
            }
        acc.e(next)
    }
    R()
    return result
}

fun sy3.materializeModifier(modifier: Modifier): Modifier {
    T(439770924)
    val result = materializeImpl(modifier)
    O()
    return result
}

fun Modifier.composed(inspectorInfo: Function1<*, *> = zl9.a(), factory: ax7): Modifier =
    e(qy3(inspectorInfo, factory))
