/*
 * Builds a state machine of five phases, Receive through After, passed in order to the parent; a
 * constructor flag, true by default, sets isEnabled.
 */
package unnamed

/**
 * 依次包含 Receive、Parse、Transform、State、After 五个阶段。
 */
class PipelinePhases(
    private val enabled: Boolean = true,
) : StateMachine(RECEIVE, PARSE, TRANSFORM, STATE, AFTER) {
    override val isEnabled: Boolean
        get() = enabled

    companion object {
        val RECEIVE = State("Receive")

        val PARSE = State("Parse")

        val TRANSFORM = State("Transform")

        val STATE = State("State")

        val AFTER = State("After")
    }
}
