package unnamed

object AfterStateHandler : ResultCallback<suspend (AfterStateHandler.ActionEmitter, Any?) -> Unit> {
    // Adds an "AfterState" step right after the state step and runs the handler there
    override fun onResult(
        client: ku8,
        handler: suspend (ActionEmitter, Any?) -> Unit
    ) {
        val state = State(
            "AfterState"
        )
        // The new state is added after LifecycleStage.stateKey. Its handler gets an emitter over
        // the state's sink together with currentValue.
        client.stateMachine().addState(LifecycleStage.stateKey, state)
        client.stateMachine().on(state) {
            handler(ActionEmitter(this), currentValue)
        }
    }

    class ActionEmitter(private val sink: ActionSink) {
        suspend fun emit(response: HttpResponseContext): Any? {
            return sink.send(response)
        }
    }
}
