/*
 * Asks the server for a startup image when the view model is created, sizing the request by the
 * screen's aspect ratio. A non-empty URL is stored for SplashActivity to show on a later launch
 * and handed to the image library. An empty one clears the stored URL. A failed response leaves
 * the stored URL as it was.
 */
package cn.com.torrovo.page.start

import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import unnamed.ApiClient2
import unnamed.DensityUtil
import unnamed.ImageOptions
import unnamed.UserManager
import unnamed.ifNull
import unnamed.requestNet

class SplashViewModel : BaseViewModel() {

    init {
        imgQuery()
    }

    fun imgQuery() {
        requestNet({
            val scale = DensityUtil.getScreenWidth()
                .toFloat() / DensityUtil.getScreenHeight()
                .toFloat()
            // scale is width over height, so a 1080×2400 portrait screen gives 0.45 and fitModel
            // 2. Exactly 2 gives 3, and anything above 2 gives 4.
            val fitModel = if (scale < 2) 2 else if (scale == 2f) 3 else 4
            val map = HashMap<String, Any>()
            map["imgType"] = 0
            map["fitModel"] = fitModel
            map["userId"] = UserManager.getUserId()
            ApiClient2.getService().imgQuery(map)
        }, {
            // Returning here keeps the previously stored URL.
            if (!it.isSuccess) {
                return@requestNet
            }
            val appStartUpImageUrl = it.data?.obj?.imgUrl.ifNull()
            if (appStartUpImageUrl.length > 0) {
                SpManager.setAppStartUpImageUrl(appStartUpImageUrl)
                com.bumptech.glide.a.v(VauApplication.getContext()).x(appStartUpImageUrl)
                    .g(ImageOptions.cacheStrategy).J0()
            } else {
                SpManager.setAppStartUpImageUrl("")
            }
        })
    }
}
