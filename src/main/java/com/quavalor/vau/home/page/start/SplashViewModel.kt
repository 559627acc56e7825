/*
 * Picks an image fit mode from the screen's height-to-width ratio and asks the image service for a
 * startup image for the current user. A successful response with a non-empty URL is stored in
 * SpManager and handed to Glide with the app context. A non-empty check that fails clears the
 * stored URL.
 */
package com.quavalor.vau.home.page.start

import com.bumptech.glide.Glide
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.common.storage.SpManager
import java.util.HashMap
import unnamed.ApiClient
import unnamed.AppHolder
import unnamed.DensityUtils
import unnamed.UserSession
import unnamed.b46
import unnamed.ifNull
import unnamed.requestNet

class SplashViewModel : BaseViewModel() {
    fun imgQuery() {
        requestNet<ImgQueryData>(
            request = {
                // 按屏幕比例选择适配模式
                var flag: Int
                var density: Float = DensityUtils.getScreenHeight()
                var densityQu = DensityUtils.getScreenWidth()
                val value = density / densityQu
                if (value < 2) {
                    flag = 2
                } else {
                    // This is an exact float comparison, so only a ratio of exactly 2.0 (such as
                    // 2160/1080) gives 3. A ratio above 2, such as 2340/1080 ≈ 2.17, gives 4, and
                    // 1920/1080 ≈ 1.78 gives 2.
                    if (value == 2f) {
                        flag = 3
                    } else {
                        flag = 4
                    }
                }
                val baseParams = HashMap<String, Any>()
                baseParams["imgType"] = 0
                baseParams["fitModel"] = flag
                baseParams["userId"] = UserSession.getUserId()
                ApiClient.getService().queryImage(baseParams)
            },
            success = { result ->
                if (result.isSuccess) {
                    var imgUrl = result.data?.obj?.imgUrl.ifNull()
                    if (imgUrl.length > 0) {
                        SpManager.saveAppStartUpImageUrl(imgUrl)
                        Glide.with(AppHolder.getAppContext())
                            .load(imgUrl)
                            .f(b46.c)
                            .K0()
                    } else {
                        // This replaces a URL saved on an earlier launch when the server now
                        // returns none. A failed response leaves the stored value unchanged.
                        SpManager.saveAppStartUpImageUrl("")//清空
                    }
                }
            }
        )
    }
}
