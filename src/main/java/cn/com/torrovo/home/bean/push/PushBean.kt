package cn.com.torrovo.home.bean.push

import androidx.annotation.Keep

@Keep
data class PushBean(
    var regulator: String? = null,
    var openType: String? = null,
    var viewType: String? = null,
    var urls: PushUrl? = null,
    var titles: PushTitle? = null,
    var param: PushParam? = null,
    var status: String = "-1",
    var accountStep: String? = null,
    var eventId: String? = null,
    var product: String? = null
) {
    // The no-argument form fills the text fields with empty strings instead of null
    constructor() : this("", "", "", null, null, null, "-1", "", "", "")
}
