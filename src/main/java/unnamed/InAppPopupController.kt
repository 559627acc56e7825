/*
 * Shows an in-app popup on a page by inflating a ViewStub when the current InAppManager data's
 * displayLocation matches the page position. It then wires close, tap and swipe handling and an
 * optional auto-close. showForDisplayLocation picks the case, inflateInAppView registers the
 * inflate listener and triggers inflation, and onInAppViewInflated binds the layout, attaches it
 * to InAppManager and logs an exposure. Dismissal paths end in handleAction, which clears
 * InAppManager's displaying flag and data and passes the event id to the caller's callback.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.quavalor.vau.business.init.bean.InAppBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.VsLayoutInAppBinding
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers

/**
 * In-app 弹窗完整逻辑控制器
 */
object InAppPopupController {

    /**
     * Only "close" adds analytics here; "click" and "dismiss" skip the when and just reset
     * InAppManager and invoke the callback with data.eventId.
     */
    private fun handleAction(
        data: InAppBean.InAppData,
        pagePosition: Int,
        action: String,
        callback: ((String) -> Unit)?
    ) {
        when (action) {
            "close" -> {
                val bundle = Bundle().apply {
                    // Position 0 maps to "Trades" and 1 to "Orders"; anything else, including 2
                    // which showForDisplayLocation accepts, sends an empty string.
                    putString("Page", when (pagePosition) { 0 -> "Trades"; 1 -> "Orders"; else -> "" })
                    putString("Title", data.eventsName)
                }
                AnalyticsTracker.track("general_pinned_messages_close_button_click", bundle)
                trackPopupClick(data)
            }
        }
        InAppManager.setDisplaying(false)
        InAppManager.clear()
        callback?.invoke(data.eventId)
    }

    /**
     * Runs as the slide-out animation's start action, so the popup's root is disabled from the
     * first frame of the slide.
     */
    private fun disableRootTouch(view: View) {
        view.isEnabled = false
    }

    private fun closeAfterSlideOut(data: InAppBean.InAppData, pagePosition: Int, callback: ((String) -> Unit)?) {
        handleAction(data, pagePosition, "close", callback)
    }

    private fun onInAppViewInflated(
        data: InAppBean.InAppData,
        context: Context,
        stubInAppView: ViewStub,
        pagePosition: Int,
        callback: ((String) -> Unit)?,
        stub: ViewStub,
        inflated: View
    ) {
        val binding = VsLayoutInAppBinding.bind(inflated)
        InAppManager.attach(binding)
        binding.ivClose.setOnClickListener { view ->
            slideOutAndDismiss(binding, data, pagePosition, callback)
        }
        binding.tvTitle.text = data.eventsName
        // A tap opens the target only for the "appview" or "url" open types; scroll and release
        // both start the same slide-out, so a drag that reaches either callback dismisses the
        // popup.
        val touchListener = SwipeGestureDetector(context, object : SwipeGestureDetector.TouchCallback {
            override fun onTap() {
                val jumpable = when (data.appJumpDefModel?.openType) { "appview", "url" -> true; else -> false }
                if (jumpable) handleViewMore(binding, data, context, pagePosition, callback)
            }
            override fun onScroll2(distanceY: Float) {
                Logger4.logDebugTrace("root.y ----> ${binding.root.y} ---- distanceY -----> $distanceY ---- root.height ----> ${binding.root.height}")
                slideOutAndDismiss(binding, data, pagePosition, callback)
            }
            override fun onRelease() {
                slideOutAndDismiss(binding, data, pagePosition, callback)
            }
        })
        binding.root.setOnTouchListener(touchListener)
        // The description is set inside a try, so a failure here is only logged and the view is
        // still shown and its exposure still tracked below.
        try { binding.tvIntro.text = data.eventsDesc } catch (e: Exception) { Logger4.logThrowable(e) }
        stubInAppView.visibility = View.VISIBLE
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(Dispatchers.Default)) {
            // A null or zero autoCloseTime turns auto-close off; a value of 5 waits 5 * 1000 =
            // 5000 ms, then hides the stub and reports "dismiss".
            val autoCloseSec = data.autoCloseTime?.toLong() ?: return@launch
            if (autoCloseSec == 0L) return@launch
            DelayUtils.delayInternal(autoCloseSec * 1000L)
            // After the delay, a second launch via CoroutineScopes.scopeDefault() does the hiding;
            // this path skips the slide-out animation.
            CoroutineLauncher.launch(CoroutineScopes.scopeDefault()) {
                stubInAppView.visibility = View.GONE
                handleAction(data, pagePosition, "dismiss", callback)
            }
        }
        trackPopupExposure(data)
    }

    private fun slideOutAndDismiss(binding: VsLayoutInAppBinding, data: InAppBean.InAppData, pagePosition: Int, callback: ((String) -> Unit)?) {
        try {
            // Moving up by y + height puts the bottom edge at the parent's top; with y = 40 and
            // height = 200 the view shifts 240 px up, so it is off screen before
            // closeAfterSlideOut runs in the end action.
            val offset = binding.root.y + binding.root.height
            binding.root.animate()
                .translationYBy(-offset)
                .setDuration(200L)
                .withStartAction { disableRootTouch(binding.root) }
                .withEndAction { closeAfterSlideOut(data, pagePosition, callback) }
                .start()
        } catch (e: Exception) { Logger4.logThrowable(e) }
    }

    private fun handleViewMore(binding: VsLayoutInAppBinding, data: InAppBean.InAppData, context: Context, pagePosition: Int, callback: ((String) -> Unit)?) {
        try {
            val jumpable = when (data.appJumpDefModel?.openType) { "appview", "url" -> true; else -> false }
            if (jumpable) {
                (ServiceLocator.registry.resolve(AccountLinkDialogs::class.java))?.open(context, data.appJumpDefModel)
                handleAction(data, pagePosition, "click", callback)
                val bundle = Bundle().apply {
                    putString("Page", when (pagePosition) { 0 -> "Trades"; 1 -> "Orders"; else -> "" })
                    putString("Title", data.eventsName)
                }
                AnalyticsTracker.track("general_pinned_messages_view_more_button_click", bundle)
            }
        } catch (e: Exception) {
            // Even on failure the action is reported, so InAppManager is reset and the callback
            // still fires.
            Logger4.logThrowable(e)
            handleAction(data, pagePosition, "click", callback)
        }
        // The root is hidden in every case, whether opening succeeded, failed, or the type was not
        // jumpable.
        binding.root.visibility = View.GONE
    }

    /**
     * Sends "Popup_Click" with the popup properties and button_name "redirect", then
     * "Custom_InApp_Click" with no properties; handleAction calls this on close.
     */
    fun trackPopupClick(data: InAppBean.InAppData) {
        val json = JSONObject().apply {
            put("platform_type", "Android")
            put("activity_name", data.promoLibraryName)
            put("popup_name", data.originalEventDesc)
            put("popup_id", data.eventId)
            put("popup_type", data.imgType)
            put("button_name", "redirect")
        }
        SensorsTracker.trackWithProperties("Popup_Click", json)
        SensorsTracker.trackWithProperties("Custom_InApp_Click")
    }

    /**
     * Uses the same properties as trackPopupClick minus button_name, and is sent once per
     * inflation.
     */
    fun trackPopupExposure(data: InAppBean.InAppData) {
        val json = JSONObject().apply {
            put("platform_type", "Android")
            put("activity_name", data.promoLibraryName)
            put("popup_name", data.originalEventDesc)
            put("popup_id", data.eventId)
            put("popup_type", data.imgType)
        }
        SensorsTracker.trackWithProperties("Popup_Exposure", json)
        SensorsTracker.trackWithProperties("Custom_InApp_Exposure")
    }

    fun inflateInAppView(
        context: Context,
        stubInAppView: ViewStub?,
        pagePosition: Int,
        data: InAppBean.InAppData,
        callback: ((String) -> Unit)?
    ) {
        // Nothing happens when the in-app message preference check returns false or when there is
        // no stub.
        if (!SpManager.isMessageInAppShow(false)) return
        if (stubInAppView == null) return
        // The listener is set first because the stub's first change to VISIBLE is what inflates it
        // and fires this listener; after inflation, visibility set on the stub is forwarded to the
        // inflated view.
        stubInAppView.setOnInflateListener { stub, inflated ->
            onInAppViewInflated(data, context, stubInAppView, pagePosition, callback, stub, inflated)
        }
        stubInAppView.visibility = View.VISIBLE
    }

    /**
     * 根据 displayLocation 决定是否显示弹窗
     * @param pagePosition 0=Trades 1=Orders
     */
    fun showForDisplayLocation(
        context: Context,
        stubInAppView: ViewStub?,
        pagePosition: Int,
        callback: ((String) -> Unit)?
    ) {
        try {
            val data = InAppManager.currentData() ?: return
            val loc = data.displayLocation
            when {
                // displayLocation is tested by substring, so a value like "1,3" matches several
                // cases and the first true branch wins. "1" shows on positions 0 and 2, "2" only
                // on 0, "3" only on 2, and anything else hides the stub.
                loc?.contains("1") == true && (pagePosition == 0 || pagePosition == 2) -> inflateInAppView(context, stubInAppView, pagePosition, data, callback)
                loc?.contains("2") == true && pagePosition == 0 -> inflateInAppView(context, stubInAppView, pagePosition, data, callback)
                loc?.contains("3") == true && pagePosition == 2 -> inflateInAppView(context, stubInAppView, pagePosition, data, callback)
                else -> stubInAppView?.visibility = View.GONE
            }
        } catch (e: Exception) { Logger4.logThrowable(e) }
    }
}
