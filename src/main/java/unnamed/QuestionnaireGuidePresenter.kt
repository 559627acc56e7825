/*
 * Shows or hides the questionnaire guide according to the guide type the view model emits, and
 * asks the view model for a fresh status only when the screen is resumed and marked dirty. State
 * flows one way: setStatus, resume and EDD completion events call refreshStatus, which either
 * clears the guide or calls viewModel.getStatus; the view model's guideTypeFlow then drives the
 * stub's visibility. onCreate must run first to wire the inflate listener, the flow collector and
 * the event subscriptions; onDestroy returns all flags to their initial values.
 */
package unnamed

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.trade.viewmodel.QuestionnaireGuideStatusViewModel
import com.quavalor.vau.trade.widget.AccountQuestionnaireVerifyView
import kotlinx.coroutines.launch

/**
 * Shows or hides the questionnaire guide stub according to the view model's guide type.
 */
internal class QuestionnaireGuidePresenter(
    activity: FragmentActivity,
    viewModel: QuestionnaireGuideStatusViewModel,
    stubView: ViewStub
) : BasePresenter() {

    private val viewModel = viewModel
    private val activity = activity
    private val stub = stubView

    /**
     * Set only by the stub's inflate listener, so it stays null until the stub is first made
     * visible.
     */
    private var verifyView: AccountQuestionnaireVerifyView? = null
    private var isResumed = false
    /**
     * Starts true so the first resume triggers a request.
     */
    private var needsRefresh = true
    /**
     * Distinguishes the first resume from later ones.
     */
    private var hasResumed = false
    private var status: HomeHeadState? = null

    /**
     * Applies the home status and refreshes.
     */
    fun setStatus(status: HomeHeadState?) {
        this.status = status
        refreshStatus()
    }

    /**
     * Marks the presenter dirty and reuses [refreshStatus].
     */
    fun onEddFlowFinished() {
        needsRefresh = true
        refreshStatus()
    }

    /**
     * Resets internal state and clears the guide type.
     */
    fun resetState() {
        needsRefresh = true
        status = null
        markGuideNotShown()
    }

    /**
     * Hides the guide by clearing the guide type.
     */
    fun markGuideNotShown() {
        Logger4.logInfoWithTag("QuestionnaireGuidePerf", "setQuestionnaireGuideNotShow", true)
        viewModel.updateGuideType(GuideType.NONE)
    }

    fun refreshStatus() {
        // While paused or clean, calls are ignored; a status set while paused is picked up because
        // the next resume marks the presenter dirty.
        if (!isResumed || !needsRefresh) {
            return
        }
        if (!UserSession.isLoggedIn()) {
            needsRefresh = false
            markGuideNotShown()
            return
        }
        // Without a status, or while assets load, the presenter stays dirty so a later call can
        // still request.
        val currentStatus = status ?: return
        if (currentStatus.isAssetLoadingFlag) {
            return
        }
        // Hides the questionnaire guide in favour of the account guide but keeps the dirty flag
        // set.
        if (currentStatus.shouldShowAccountGuide) {
            markGuideNotShown()
            return
        }

        // Cleared before the request so repeated calls do not request again until something marks
        // the presenter dirty.
        needsRefresh = false
        Logger4.logDebugWithTag("QuestionnaireGuidePerf", "refreshQuestionnaireStatus")
        viewModel.getStatus()
    }

    private fun onVerifyClicked() {
        when (viewModel.guideTypeFlow.value) {
            // The result key here must match the one checked in the EddFlowEvent subscription so
            // completion triggers a refresh; a null service does nothing.
            GuideType.EDD_UPLOAD -> (ServiceLocator.resolve<EddGuideLauncher>())?.launch(
                activity = activity,
                coordinatorScope = "",
                resultKey = "trade_home_edd_guide_result"
            )

            else -> (ServiceLocator.resolve<CardOpenNavigator>())?.navigate(
                activity,
                VerificationModel(
                    verificationLevel = VerificationLevel.LV14.value,
                    forceVerify = false
                )
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The listener must be set before the first visibility change, which inflates the stub.
        stub.setOnInflateListener { _, inflated ->
            (inflated as? AccountQuestionnaireVerifyView)?.let { wrapperView ->
                verifyView = wrapperView
                wrapperView.onVerifyCallback = { onVerifyClicked() }
            }
        }
        owner.lifecycle.coroutineScope.launch {
            // Collection stops below STARTED and restarts on each start, receiving the current
            // guide type again.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.guideTypeFlow.collect { guideType ->
                        Logger4.logDebugWithTag("QuestionnaireGuidePerf", "guideTypeFlow $guideType")
                        val visible = guideType != GuideType.NONE
                        // Setting a ViewStub to VISIBLE inflates it the first time, firing the
                        // inflate listener that fills verifyView before bindType runs.
                        stub.visibility = if (visible) View.VISIBLE else View.GONE
                        if (visible) {
                            verifyView?.bindType(guideType)
                        }
                    }
                }
            }
        }

        AppEventBus.flowOf(HomeEvent::class).collectWithLifecycle(owner, Lifecycle.State.CREATED, null) {
            markGuideNotShown()
        }
        AppEventBus.flowOf(EddFlowEvent::class).collectWithLifecycle(owner, Lifecycle.State.CREATED, null) {
            // Events for other flows are ignored.
            if (it.key != "trade_home_edd_guide_result") {
                return@collectWithLifecycle
            }
            Logger4.logDebugWithTag("QuestionnaireGuidePerf", "EDD flow finished: state=${it.state}, errorCode=${it.errorCode}")
            onEddFlowFinished()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hasResumed = false
        isResumed = false
        needsRefresh = true
        status = null
        verifyView = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true
        // Later resumes force a new request; the first one relies on the initial dirty flag.
        if (hasResumed) {
            needsRefresh = true
        } else {
            hasResumed = true
        }
        refreshStatus()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
    }

    companion object

}
