/*
 * Attaches an interaction indication to a modifier chain. A null indication leaves the chain
 * unchanged, and a NodeIndication is appended directly as a NodeIndicationElement. Any other
 * Indication goes through composed, whose factory calls indicationModifier during composition.
 * That call caches an InstanceIndicationModifier in the composer's remembered slot.
 * LocalIndication falls back to Ripple through defaultIndication.
 */
package unnamed

/** 当前生效的指示效果，默认取 [defaultIndication] */
val LocalIndication: StateHolder<Indication> = providableLocalOf { defaultIndication() }

/** 默认指示效果 */
fun defaultIndication(): Indication = Ripple

/**
 * 为修饰符附加交互指示效果：
 * - indication 为空时原样返回；
 * - [NodeIndication] 直接以节点元素挂载；
 * - 其余类型在组合时创建实例并记住。
 */
fun ElementModifier.indication(interactionSource: InteractionSource, indication: Indication?): ElementModifier {
    if (indication == null) {
        return this
    }
    if (indication is NodeIndication) {
        return this.then(NodeIndicationElement(interactionSource, indication))
    }
    return composed(
        if (inspectorInfoEnabled()) {
            // 调试检查器信息：调用时抛出 NullPointerException
            { _: InspectionInfo -> throw NullPointerException() }
        } else {
            noInspectorInfo()
        }
    ) { modifier, composer, changed ->
        indicationModifier(indication, interactionSource, modifier, composer, changed)
    }
}

/**
 * 在组合中创建指示实例，实例变化时重新包装为修饰符。
 */
fun indicationModifier(
    indication: Indication,
    interactionSource: InteractionSource,
    modifier: ElementModifier,
    composer: GroupComposer,
    changed: Int
): ElementModifier {
    // Every path must close this group with endGroup before returning, and both trace calls are
    // guarded by isTracing so they stay paired.
    composer.startGroup(-353972293)
    if (isTracing()) {
        traceStart(-353972293, changed, -1, "androidx.compose.foundation.indication.<anonymous> (Indication.kt:176)")
    }
    val instance = indication.rememberUpdatedInstance(interactionSource, composer, 0)
    val instanceChanged = composer.changed(instance)
    var remembered = composer.rememberedValue()
    // A new wrapper is built only when the composer reports a different instance or the slot is
    // still empty on first composition. Otherwise the remembered wrapper is reused, so the
    // modifier keeps its identity across recompositions.
    if (instanceChanged || remembered == GroupComposer.empty()) {
        remembered = InstanceIndicationModifier(instance)
        composer.updateRememberedValue(remembered)
    }
    val result = remembered as InstanceIndicationModifier
    if (isTracing()) {
        traceEnd()
    }
    composer.endGroup()
    return result
}
