/*
 * Connects a fragment's launch alerts to a state-machine pipeline and sends the effects it emits
 * back to host callbacks. The controller, the state machine and the resume probe are each built
 * lazily on first access. Reading `presenter` builds `controller` first, and reading `probe`
 * builds `presenter` first. `observeEffects` collects the state machine's flow while the
 * fragment's view is at least STARTED. Dismiss-all effects close dialogs through the dispatcher
 * and then call `onClose`, and every other effect goes to `onEffect`.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LaunchAlertHostBinding(
    private val fragment: Fragment,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val onBack: () -> Unit,
    private val alertConfig: AlertConfig.Params,
    private val onClose: () -> Unit,
    private val onEffect: (DragEffect) -> Unit,
    private val effectDispatcher: EffectDispatcher?,
    private val onDialogAction: (() -> Unit)?,
) {
    private val controllerLazy: Lazy<PipelineFactory> = lazy { createController() }
    private val presenterLazy: Lazy<ScopedStateMachine> = lazy { createPresenter() }
    /**
     * The first read of `probe` throws `IllegalArgumentException` when `effectDispatcher` is null,
     * but the rest of the binding still works without it.
     */
    private val probeLazy: Lazy<ResumeMaintenanceProbe> = lazy { createProbe() }

    val items get() = controller.getStore().getItems()
    val probe: ResumeMaintenanceProbe get() = probeLazy.value

    val presenter: ScopedStateMachine get() = presenterLazy.value
    val controller: PipelineFactory get() = controllerLazy.value

    fun observeEffects() {
        fragment.viewLifecycleOwner.lifecycleScope
            .launch {
                // Collection is cancelled when the view drops below STARTED and restarts from
                // scratch when it returns, so effects never reach a stopped view.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    presenter.getStateFlow().collect(EffectCollector(this))
                }
            }
    }

    fun resume() {
        presenter.requestDismissAll()
    }

    fun verifyResume() {
        probe.runResumeProbes()
    }

    fun submitRequest(request: GuideState) {
        // Each call gets a new random id, so two equal requests submitted back to back are still
        // distinct contexts.
        presenter.submit(StepContext(UUID.randomUUID().toString(), UserSession.current(), request))
    }

    fun replaceRequest(request: GuideState) {
        presenter.replace(StepContext(UUID.randomUUID().toString(), UserSession.current(), request))
    }

    private fun createController(): PipelineFactory =
        PipelineFactory(
            config = AlertConfig(alertConfig),
            policy = AlertDismissPolicy(onBack),
            actionHandler = AlertActionHandler(onRetry, onCancel),
        )

    private fun createPresenter(): ScopedStateMachine {
        // This uses the fragment's scope rather than the view's, so the pipeline survives the view
        // being destroyed and recreated.
        val dispatcherScope = fragment.lifecycleScope
        return controller.buildPipeline(dispatcherScope)
    }

    private fun createProbe(): ResumeMaintenanceProbe {
        val dispatcherScope = fragment.lifecycleScope
        return ResumeMaintenanceProbe(
            presenter = presenter,
            dispatcherScope = dispatcherScope,
            effectDispatcher = requireNotNull(effectDispatcher) { "ResumeMaintenanceProbe requires effectDispatcher to dismiss/render dialogs" },
            onDialogAction = onDialogAction,
        )
    }

    private inner class EffectCollector(
        private val scope: CoroutineScope,
    ) : FlowCollector<DragEffect> {
        override suspend fun emit(value: DragEffect) {
            try {
                // Dismissal is handled here; every other effect goes to the host callback.
                when (value) {
                    is DismissAllLaunchAlertDialogsEffect -> {
                        // With no dispatcher, no dialogs are dismissed here, but `onClose` still
                        // runs.
                        effectDispatcher?.dismissAll()
                        onClose()
                    }
                    else -> onEffect(value)
                }
            } catch (throwable: Throwable) {
                logw(
                    tag = "LaunchAlertHostBinding",
                    message = "host effect dispatch failed: ${throwable.message}",
                )
            }
        }
    }

    companion object
}
