package unnamed

/** 组合修饰符的运行时实体化。 */
fun sy3.materialize(modifier: utc): utc =
    materializeImpl(modifier)

/** 不含 [qy3] 时原样返回，否则逐个展开其工厂生成的修饰符。 */
fun sy3.materializeImpl(modifier: utc): utc {
    if (modifier.c { it !is qy3 }) return modifier
    // B and R bracket the fold. The early return comes before B, so it needs no R.
    B(1219399079)
    val result = modifier.a(utc) { acc: utc, element: utc.b ->
        val next: utc =
            if (element is qy3) {
                val inner = (element.h() as ax7).invoke(utc, this, 0) as utc
                // The factory's result may itself contain qy3 elements, so it is expanded
                // recursively.
                materialize(inner)
            } else {
                element
            }
        acc.e(next)
    }
    R()
    return result
}

fun sy3.materializeModifier(modifier: utc): utc {
    T(439770924)
    val result = materializeImpl(modifier)
    O()
    return result
}

/**
 * The factory runs only once materialize expands this qy3.
 */
fun utc.composed(inspectorInfo: Function1<*, *> = zl9.a(), factory: ax7): utc =
    e(qy3(inspectorInfo, factory))
