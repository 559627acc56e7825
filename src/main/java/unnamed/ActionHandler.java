/*
 * Handler contract: implementers supply execute and getType, while the default hooks return shared
 * Default singletons for the result and the policy.
 */
package unnamed;

import java.util.Set;

public interface ActionHandler {

    /**
     * Ignores every argument and returns the shared StepResult.Default singleton; handle delegates
     * here, so implementers inherit this result unless they override handle.
     */
    static Object handleDefault(ActionHandler actionHandler, StateMachineHandler hostState, StepContext stepContext, StepContinuation continuation) {
        return StepResult.Default.INSTANCE;
    }

    default Object handle(StateMachineHandler hostState, StepContext stepContext, StepContinuation continuation) {
        return handleDefault(this, hostState, stepContext, continuation);
    }

    default StepState getDefaultPolicy(StateMachineHandler hostState) {
        return StepState.Default.INSTANCE;
    }

    default Set getDefaultTypes() {
        return kotlin.collections.q.e();
    }

    Object execute(StateMachineHandler hostState, StepContinuation continuation);

    UserMessageCreator getType();
}
