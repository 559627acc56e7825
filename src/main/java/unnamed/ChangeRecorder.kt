/*
 * Captures each Applier call as an int opcode plus int operands in one list, and its node, effect
 * and value arguments in a second list, then replays both in order against a real applier in
 * applyChanges. The two lists are read with separate cursors, so each opcode must consume exactly
 * the objects its recording method added. A successful replay clears both lists, so the recorder
 * can record again.
 */
package unnamed

// Records applier operations so that they can be replayed onto another applier later.
internal class ChangeRecorder(override var current: Any?) : Applier<Any?> {
    /**
     * Opcodes interleaved with their int operands; remove(3, 2), for example, appends 2, 3, 2.
     */
    private val opCodes = IntList()
    /**
     * Object arguments in call order; UP, REMOVE, MOVE, CLEAR and RELEASE add none.
     */
    private val objects = ObjectList<Any?>()
    override fun up() {
        opCodes.add(UP)
    }

    override fun down(node: Any?) {
        opCodes.add(DOWN)
        objects.add(node)
    }

    override fun insertTopDown(index: Int, instance: Any?) {
        opCodes.add(INSERT_TOP_DOWN)
        opCodes.add(index)
        objects.add(instance)
    }

    override fun insertBottomUp(index: Int, instance: Any?) {
        opCodes.add(INSERT_BOTTOM_UP)
        opCodes.add(index)
        objects.add(instance)
    }

    override fun remove(index: Int, count: Int) {
        opCodes.add(REMOVE)
        opCodes.add(index)
        opCodes.add(count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        opCodes.add(MOVE)
        opCodes.add(from)
        opCodes.add(to)
        opCodes.add(count)
    }

    override fun clear() {
        opCodes.add(CLEAR)
    }

    override fun release() {
        opCodes.add(RELEASE)
    }

    override fun sideEffect(effect: Any?.(Any?) -> Unit, value: Any?) {
        opCodes.add(SIDE_EFFECT)
        objects.add(effect)
        objects.add(value)
    }

    /**
     * END has no branch in applyChanges, so replay reads it and skips it.
     */
    fun markEnd() {
        opCodes.add(END)
    }

    fun applyChanges(applier: Applier<Any?>, sink: ObserverSink) {
        val opCodes = opCodes
        val opsSize = opCodes.size
        val args = objects
        // Collects the node that was current at each RELEASE, so an ApplyFailure can report them.
        val remainingUpCount = ObjectList<Any?>()
        applier.onBeginChanges()
        var opIndex = 0
        var instanceIndex = 0
        try {
            try {
                @Suppress("NestedBlockDepth")
                while (opIndex < opsSize) {
                    // Operand reads rely on Kotlin evaluating arguments left to right, which
                    // matches the order in which the recording methods appended them.
                    when (opCodes[opIndex++]) {
                        UP -> applier.up()
                        DOWN -> applier.down(args[instanceIndex++])
                        REMOVE -> applier.remove(opCodes[opIndex++], opCodes[opIndex++])
                        MOVE -> applier.move(opCodes[opIndex++], opCodes[opIndex++], opCodes[opIndex++])
                        CLEAR -> applier.clear()
                        INSERT_TOP_DOWN -> {
                            applier.insertTopDown(opCodes[opIndex++], args[instanceIndex++])
                        }

                        INSERT_BOTTOM_UP -> {
                            applier.insertBottomUp(opCodes[opIndex++], args[instanceIndex++])
                        }

                        SIDE_EFFECT -> {
                            @Suppress("UNCHECKED_CAST")
                            val effect = args[instanceIndex++] as Any?.(Any?) -> Unit
                            applier.sideEffect(effect, args[instanceIndex++])
                        }

                        RELEASE -> {
                            // Read before release() runs, so the sink and the list get the node as
                            // it was before release().
                            val instance = applier.current
                            if (instance is RememberObserver) {
                                sink.onRemembered(instance)
                            }
                            remainingUpCount.add(instance)
                            applier.release()
                        }
                    }
                }
                // Every recorded object must have been consumed; a leftover means opcodes and
                // objects fell out of step.
                if (instanceIndex != args.size) {
                    Composer_android.fail("Applier operation size mismatch")
                }
                // Cleared only on success; after a failure both lists stay filled and go to
                // ApplyFailure with opIndex - 1, the last opCodes slot read.
                args.clear()
                opCodes.clear()
            } catch (e: Exception) {
                throw ApplyFailure(args, remainingUpCount, opCodes, opIndex - 1, e)
            }
        } finally {
            // Runs on success and on failure, pairing the onBeginChanges call above.
            applier.onEndChanges()
        }
    }

    companion object {
        private const val UP = 0
        private const val DOWN = 1
        private const val REMOVE = 2
        private const val MOVE = 3
        private const val CLEAR = 4
        private const val INSERT_TOP_DOWN = 5
        private const val INSERT_BOTTOM_UP = 6
        private const val SIDE_EFFECT = 7
        private const val RELEASE = 8
        private const val END = 9
    }
}
