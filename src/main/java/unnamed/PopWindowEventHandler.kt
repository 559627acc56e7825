/*
 * Implements PopWindowEventCallback by turning popup events into analytics: redirect and close
 * taps are sent as Popup_Click with a button_name, exposures as Popup_Exposure, and both carry the
 * same popup fields. Redirect also logs a promo_traffic_button_click event through
 * AnalyticsTracker, and reportEventClick sends a click count with the user token to the common
 * service inside AppCoroutineScope.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PopWindowAppEvent
import org.json.JSONObject

/**
 * PopWindow 事件处理类
 */
class PopWindowEventHandler : PopWindowEventCallback {
    /**
     * 跳转按钮点击
     */
    override fun onRedirect(event: PopWindowAppEvent) {

        AnalyticsTracker.logEvent(
            "promo_traffic_button_click",
            kotlin.collections.m.j(
                        Pair("Promoted_Page_Name", event.eventId.ifNull()),
                        Pair("Position", "Pop-up")
                    )
        )

        // A redirect therefore produces two events: the promo traffic event above and a
        // Popup_Click with button_name redirect.
        trackPopClick(event, "redirect")
    }

    /**
     * 上报事件点击，请求失败时忽略
     */
    override  fun reportEventClick(eventId: String) {
         CoroutineLauncher.d(AppCoroutineScope.get()) {
          // runCatching swallows any exception from the network call and its result is discarded,
          // so a failed report neither crashes nor retries.
          runCatching {
                    ApiClient.commonService().addEventClickCount(eventId, UserSession.userToken())
                }
        }
    }

    /**
     * 关闭事件
     */
    override fun onClose(event: PopWindowAppEvent) {
        trackPopClick(event, "close")
    }

    /**
     * 上报弹窗曝光事件
     */
    override fun onExposure(event: PopWindowAppEvent) {
        // Same fields as trackPopClick without button_name; JSONObject.put with a null value
        // removes the key, so missing fields are simply absent from the event.
        val jsonObject = JSONObject()
        jsonObject.put("platform_type", "Android")
        jsonObject.put("activity_name", event.promoLibraryName) //pop活动名称
        jsonObject.put("popup_name", event.originalEventDesc) //pop弹窗名称
        jsonObject.put("popup_id", event.eventId) //活动id
        jsonObject.put("popup_type", event.imgType) //弹窗类型
        SensorsTracker.trackWithProperties("Popup_Exposure", jsonObject)
    }

    /**
     * Shared by onRedirect and onClose; buttonName is the only field that tells the two click
     * kinds apart.
     */
    fun trackPopClick(event: PopWindowAppEvent, buttonName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("platform_type", "Android")
        jsonObject.put("activity_name", event.promoLibraryName) //pop活动名称
        jsonObject.put("popup_name", event.originalEventDesc) //pop弹窗名称
        jsonObject.put("popup_id", event.eventId) //活动id
        jsonObject.put("popup_type", event.imgType) //弹窗类型
        jsonObject.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("Popup_Click", jsonObject)
    }
}
