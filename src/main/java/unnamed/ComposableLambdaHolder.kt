/*
 * Wraps a composable lambda so Compose can call it through generic invoke overloads taking 0 to 5,
 * or 11, values plus a composer and changed flags. Each call opens a restart group under key and
 * records the current recompose scope when tracked is set. It then merges this holder's own change
 * bits into the flags, runs block, and on closing the group registers a lambda that replays the
 * same call with the captured arguments. Recorded scopes live in scope and scopes until setBlock
 * swaps in a different block, which invalidates them all so the places that rendered the old block
 * recompose.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.Function3
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer

/**
 * key is the restart group key for every call, tracked switches scope recording and invalidation
 * on or off, and block is cast on each call to the function type matching the number of values.
 */
class ComposableLambdaHolder(
  val key: Int,
  val tracked: Boolean,
  @JvmField var block: Any?,
) : ComposableLambda {

  /**
   * Replaced whenever a newly recorded scope is equivalent to it by isSameOrEquivalent; other
   * scopes go into scopes, whose list is created on first need.
   */
  var scope: Invalidatable? = null

  var scopes: MutableList<Invalidatable>? = null

  fun render(composer: Composer, changed: Int): Any? {
    // startRestartGroup must be paired with endRestartGroup on the same composer; the block runs
    // between the two so its content belongs to this group.
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    // composer.changed(this) compares this holder with the value stored at the current slot and
    // stores it, so the bits chosen for slot 0 tell the block whether the lambda itself differs
    // from the previous composition.
    val flags = changed or if (nextComposer.changed(this)) changedBits(0) else unchangedBits(0)
    @Suppress("UNCHECKED_CAST")
    val content = block as Function2<Composer?, Int?, *>
    val result = content.invoke(nextComposer, flags)
    // endRestartGroup returns a scope only when the group can be recomposed on its own; the
    // reference registered here calls render again with the composer and flags the runtime passes.
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      scopeUpdate.updateScope(RenderRestartRef(this))
    }
    return result
  }

  /**
   * Same steps as render with one value; the slot index handed to changedBits and unchangedBits
   * equals the number of values.
   */
  fun renderWith1(value: Any?, composer: Composer, changed: Int): Any? {
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    val flags = (if (nextComposer.changed(this)) changedBits(1) else unchangedBits(1)) or changed
    @Suppress("UNCHECKED_CAST")
    val content = block as Function3<Any?, Composer?, Int?, *>
    val result = content.invoke(value, nextComposer, flags)
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      val holder = this
      val capturedValue = value
      // The replay captures the caller's changed, not the merged flags, so the holder's own bits
      // are worked out afresh by composer.changed on every replay.
      val capturedFlags = changed
      // The runtime's flags arrive as outerChanged, but replayI builds the flags from the captured
      // value alone.
      scopeUpdate.updateScope { outerComposer, outerChanged ->
        replayI(holder, capturedValue, capturedFlags, outerComposer, outerChanged)
      }
    }
    return result
  }

  fun renderWith2(value: Any?, value1: Any?, composer: Composer, changed: Int): Any? {
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    val flags = (if (nextComposer.changed(this)) changedBits(2) else unchangedBits(2)) or changed
    @Suppress("UNCHECKED_CAST")
    val content = block as CursorFunction<Any?, Any?, Composer?, Int?, *>
    val result = content.invoke(value, value1, nextComposer, flags)
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      val holder = this
      val capturedValue = value
      val capturedFlags = changed
      scopeUpdate.updateScope { outerComposer, outerChanged ->
        replayJ(holder, capturedValue, value1, capturedFlags, outerComposer, outerChanged)
      }
    }
    return result
  }

  fun renderWith3(value: Any?, value1: Any?, value2: Any?, composer: Composer, changed: Int): Any? {
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    val flags = (if (nextComposer.changed(this)) changedBits(3) else unchangedBits(3)) or changed
    @Suppress("UNCHECKED_CAST")
    val content = block as EventHandler2<Any?, Any?, Any?, Composer?, Int?, *>
    val result = content.invoke(value, value1, value2, nextComposer, flags)
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      val holder = this
      val capturedValue = value
      val capturedFlags = changed
      scopeUpdate.updateScope { outerComposer, outerChanged ->
        replayK(holder, capturedValue, value1, value2, capturedFlags, outerComposer, outerChanged)
      }
    }
    return result
  }

  fun renderWith4(
    value: Any?,
    value1: Any?,
    value2: Any?,
    value3: Any?,
    composer: Composer,
    changed: Int,
  ): Any? {
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    val flags = (if (nextComposer.changed(this)) changedBits(4) else unchangedBits(4)) or changed
    @Suppress("UNCHECKED_CAST")
    val content =
      block as ShowDialogListener<Any?, Any?, Any?, Any?, Composer?, Int?, *>
    val result = content.invoke(value, value1, value2, value3, nextComposer, flags)
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      val holder = this
      val capturedValue = value
      val capturedFlags = changed
      scopeUpdate.updateScope { outerComposer, outerChanged ->
        replayL(holder, capturedValue, value1, value2, value3, capturedFlags, outerComposer, outerChanged)
      }
    }
    return result
  }

  fun renderWith5(
    value: Any?,
    value1: Any?,
    value2: Any?,
    value3: Any?,
    value4: Any?,
    composer: Composer,
    changed: Int,
  ): Any? {
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    val flags = changed or if (nextComposer.changed(this)) changedBits(5) else unchangedBits(5)
    @Suppress("UNCHECKED_CAST")
    val content =
      block as Function7Listener<Any?, Any?, Any?, Any?, Any?, Composer?, Int?, *>
    val result = content.invoke(value, value1, value2, value3, value4, nextComposer, flags)
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      val holder = this
      val capturedValue = value
      val capturedFlags = changed
      scopeUpdate.updateScope { outerComposer, outerChanged ->
        replayM(holder, capturedValue, value1, value2, value3, value4, capturedFlags, outerComposer, outerChanged)
      }
    }
    return result
  }

  /**
   * Takes eleven values, value through value10, and two flag words: changed goes to the block
   * untouched while the holder's own bits, for slot 11, are merged into changed1.
   */
  fun renderWith10(
    value: Any?,
    value1: Any?,
    value2: Any?,
    value3: Any?,
    value4: Any?,
    value5: Any?,
    value6: Any?,
    value7: Any?,
    value8: Any?,
    value9: Any?,
    value10: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
  ): Any? {
    var nextComposer = composer.startRestartGroup(key)
    recordScope(nextComposer)
    val flags = changed1 or if (nextComposer.changed(this)) changedBits(11) else unchangedBits(11)
    @Suppress("UNCHECKED_CAST")
    val content =
      block as Function14Listener<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer?,
        Int?,
        Int?,
        *,
      >
    val result =
      content.invoke(
        value,
        value1,
        value2,
        value3,
        value4,
        value5,
        value6,
        value7,
        value8,
        value9,
        value10,
        nextComposer,
        changed,
        flags,
      )
    val scopeUpdate = nextComposer.endRestartGroup()
    if (scopeUpdate != null) {
      // Every argument and both flag words are copied into locals captured by the replay lambda,
      // so a restart repeats this exact call.
      val holder = this
      val firstValue = value
      val firstValue1 = value1
      val firstValue2 = value2
      val firstValue3 = value3
      val firstValue4 = value4
      val firstValue5 = value5
      val firstValue6 = value6
      val firstValue7 = value7
      val firstValue8 = value8
      val firstValue9 = value9
      val firstValue10 = value10
      val firstChanged = changed
      val firstChanged1 = changed1
      scopeUpdate.updateScope { outerComposer, outerChanged ->
        replayN(
          holder,
          firstValue,
          firstValue1,
          firstValue2,
          firstValue3,
          firstValue4,
          firstValue5,
          firstValue6,
          firstValue7,
          firstValue8,
          firstValue9,
          firstValue10,
          firstChanged,
          firstChanged1,
          outerComposer,
          outerChanged,
        )
      }
    }
    return result
  }

  // Remembers the composer's current recompose scope so it can be invalidated when the block changes.
  fun recordScope(composer: Composer) {
    // Untracked holders record nothing here and invalidate nothing later, so swapping their block
    // triggers no recomposition through this class.
    if (tracked) {
      val current = composer.recomposeScope
      if (current != null) {
        val boundary = current
        // recordUsed marks the scope as used by the composition before it is kept.
        composer.recordUsed(boundary)
        // An equivalent scope replaces the stored one instead of sitting beside it; otherwise the
        // list is scanned the same way, and only a scope with no equivalent is appended.
        if (isSameOrEquivalent(scope, boundary)) {
          scope = current
        } else {
          val list = scopes
          if (list == null) {
            scopes = arrayListOf(current)
          } else {
            val size = list.size
            for (index in 0 until size) {
              if (isSameOrEquivalent(list[index], boundary)) {
                list[index] = current
                // Stops at the first equivalent entry, so a scope added through here never sits
                // next to an equivalent one it could have replaced.
                return
              }
            }
            list.add(current)
          }
        }
      }
    }
  }

  /**
   * Each recorded scope is invalidated once and then dropped; afterwards the holder starts empty
   * and records scopes again as it is rendered.
   */
  fun invalidateScopes() {
    if (tracked) {
      scope?.let {
        it.invalidate()
        scope = null
      }
      scopes?.let { list ->
        val size = list.size
        for (index in 0 until size) {
          list[index].invalidate()
        }
        list.clear()
      }
    }
  }

  // Replacing a previously set block invalidates every recorded scope.
  fun setBlock(value: Any?) {
    // Compares with equals, so an equal block changes nothing. Replacing null does not invalidate,
    // because no scope can have rendered a null block: null to A is silent, while A to B
    // invalidates every scope that rendered A.
    if (block != value) {
      val firstInvocation = block == null
      block = value
      if (!firstInvocation) {
        invalidateScopes()
      }
    }
  }

  /**
   * Each generic overload unboxes the composer and the flags, throwing ClassCastException for a
   * non-Composer or a non-Number, and forwards to the render method with the same number of
   * values.
   */
  override fun invoke(value: Any?, p1: Any?): Any? {
    return render(value as Composer, (p1 as Number).toInt())
  }

  override fun invoke(value: Any?, composer: Any?, changed: Any?): Any? {
    return renderWith1(value, composer as Composer, (changed as Number).toInt())
  }

  override fun invoke(value: Any?, value1: Any?, composer: Any?, changed: Any?): Any? {
    return renderWith2(value, value1, composer as Composer, (changed as Number).toInt())
  }

  override fun invoke(value: Any?, value1: Any?, value2: Any?, composer: Any?, changed: Any?): Any? {
    return renderWith3(value, value1, value2, composer as Composer, (changed as Number).toInt())
  }

  override fun invoke(
    value: Any?,
    value1: Any?,
    value2: Any?,
    value3: Any?,
    composer: Any?,
    changed: Any?,
  ): Any? {
    return renderWith4(value, value1, value2, value3, composer as Composer, (changed as Number).toInt())
  }

  override fun invoke(
    value: Any?,
    value1: Any?,
    value2: Any?,
    value3: Any?,
    value4: Any?,
    composer: Any?,
    changed: Any?,
  ): Any? {
    return renderWith5(
      value,
      value1,
      value2,
      value3,
      value4,
      composer as Composer,
      (changed as Number).toInt(),
    )
  }

  override fun invoke(
    value: Any?,
    value1: Any?,
    value2: Any?,
    value3: Any?,
    value4: Any?,
    value5: Any?,
    value6: Any?,
    value7: Any?,
    value8: Any?,
    value9: Any?,
    value10: Any?,
    composer: Any?,
    changed: Any?,
    changed1: Any?,
  ): Any? {
    return renderWith10(
      value,
      value1,
      value2,
      value3,
      value4,
      value5,
      value6,
      value7,
      value8,
      value9,
      value10,
      composer as Composer,
      (changed as Number).toInt(),
      (changed1 as Number).toInt(),
    )
  }

  /**
   * A bound function reference of arity 2 whose descriptor names invoke(Composer, Int); its invoke
   * sends the runtime's composer and flags straight to render.
   */
  private class RenderRestartRef(
    holder: ComposableLambdaHolder,
  ) : AdaptedFunctionReference(
    2,
    holder,
    ComposableLambdaHolder::class.java,
    "invoke",
    "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;",
    8,
  ), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
      (receiver as ComposableLambdaHolder).render(composer, changed)
    }
  }

  companion object {
    /**
     * Each replay renders again with the captured values and the runtime's composer, passing the
     * first call's changed through updateChangedFlags with bit 0 set.
     */
    private fun replayI(
      lx: ComposableLambdaHolder,
      value: Any?,
      changed: Int,
      composer: Composer,
      changed1: Int,
    ): Unit {
      lx.renderWith1(value, composer, updateChangedFlags(changed) or 1)
      return Unit
    }

    private fun replayJ(
      lx: ComposableLambdaHolder,
      value: Any?,
      value1: Any?,
      changed: Int,
      composer: Composer,
      changed1: Int,
    ): Unit {
      lx.renderWith2(value, value1, composer, updateChangedFlags(changed) or 1)
      return Unit
    }

    private fun replayN(
      lx: ComposableLambdaHolder,
      value: Any?,
      value1: Any?,
      value2: Any?,
      value3: Any?,
      value4: Any?,
      value5: Any?,
      value6: Any?,
      value7: Any?,
      value8: Any?,
      value9: Any?,
      value10: Any?,
      changed: Int,
      changed1: Int,
      composer: Composer,
      changed2: Int,
    ): Unit {
      // Only the first flag word gets bit 0 set; the captured changed1 only passes through
      // updateChangedFlags.
      lx.renderWith10(
        value,
        value1,
        value2,
        value3,
        value4,
        value5,
        value6,
        value7,
        value8,
        value9,
        value10,
        composer,
        updateChangedFlags(changed) or 1,
        updateChangedFlags(changed1),
      )
      return Unit
    }

    private fun replayK(
      lx: ComposableLambdaHolder,
      value: Any?,
      value1: Any?,
      value2: Any?,
      changed: Int,
      composer: Composer,
      changed1: Int,
    ): Unit {
      // Same replay pattern for three values: captured values, the fresh composer and the rebuilt
      // first flag word.
      lx.renderWith3(value, value1, value2, composer, updateChangedFlags(changed) or 1)
      return Unit
    }

    private fun replayL(
      lx: ComposableLambdaHolder,
      value: Any?,
      value1: Any?,
      value2: Any?,
      value3: Any?,
      changed: Int,
      composer: Composer,
      changed1: Int,
    ): Unit {
      lx.renderWith4(value, value1, value2, value3, composer, updateChangedFlags(changed) or 1)
      return Unit
    }

    private fun replayM(
      lx: ComposableLambdaHolder,
      value: Any?,
      value1: Any?,
      value2: Any?,
      value3: Any?,
      value4: Any?,
      changed: Int,
      composer: Composer,
      changed1: Int,
    ): Unit {
      // Five-value replay; like the others, the flags come only from the changed captured on the
      // first call.
      lx.renderWith5(
        value,
        value1,
        value2,
        value3,
        value4,
        composer,
        updateChangedFlags(changed) or 1,
      )
      return Unit
    }
  }
}
