/*
 * Fetches image adverts for an image type from the API, either as a direct suspend call or as a
 * Flow of Result. getBanners builds the request map from the stored user session, the type and the
 * universal fit model. getBannersStream wraps that call: a non-success response becomes a failure
 * carrying the server message, and any exception is logged and becomes a failure with the
 * please_try_again_later string.
 */
package com.quavalor.vau.home.ui.common

import com.quavalor.vau.business.init.bean.ImgAdvertInfoData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.ResourceUtils
import unnamed.UserInfoHolder

class BannerRepository {

    companion object {
        const val TYPE_EARN = 31

        const val TYPE_CARD = 32

        const val BANNER_FIT_MODEL_UNIVERSAL = 0
    }

    suspend fun getBanners(imgType: Int): ApiResponse<ImgAdvertInfoData> {
        val map: HashMap<String, Any> = hashMapOf(
            "userId" to UserInfoHolder.getUserId(),
            "token" to UserInfoHolder.getToken(),
            "mt4AccountId" to UserInfoHolder.getMt4AccountId(),
            "imgType" to imgType,
            "fitModel" to BANNER_FIT_MODEL_UNIVERSAL
        )
        return ApiClient.getInstance().fetchImgAdverts(map)
    }

    /**
     * Each collection of this flow runs the request again.
     */
    fun getBannersStream(imgType: Int): Flow<Result<ImgAdvertInfoData>> = flow {
        try {
            val apiResponse = getBanners(imgType)
            if (apiResponse.isSuccess()) {
                emit(Result.success(apiResponse.data()))
            } else {
                emit(Result.failure(Exception(apiResponse.message())))
            }
        } catch (e: Exception) {
            LogUtils.i("BannerRepository", "getBannersStream error:$e")
            emit(Result.failure(Exception(ResourceUtils.getString(R.string.please_try_again_later))))
        }
    }
}
