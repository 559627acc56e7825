/*
 * A Ktor pipeline with subject and context of type Any, whose phases run in the order Before,
 * State, After; the constructor flag sets developmentMode.
 */
package unnamed

import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

class LifecycleStage(private val enabled: Boolean = true) : Pipeline<Any, Any>(Before, State, After) {

    override val developmentMode: Boolean
        get() = enabled

    companion object {
        val Before = PipelinePhase("Before")
        val State = PipelinePhase("State")
        val After = PipelinePhase("After")
    }
}
