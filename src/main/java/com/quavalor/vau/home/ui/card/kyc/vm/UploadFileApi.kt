/*
 * Sends the prepared multipart body with uploadFile and returns the response typed as an upload
 * result.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.MultipartBody
import unnamed.ApiClient

internal suspend fun uploadFileApi(body: MultipartBody): ApiResponse<UploadFileResultBean> =
    ApiClient.paymentApi().uploadFile(body)
