/*
 * Logs the upload response's message, shows it as a toast when the response reports failure, and
 * resumes the waiting coroutine with that response.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import unnamed.LogUtils
import unnamed.ToastUtil

internal class UploadFileSuccessCallback(
    private val cont: CancellableContinuation<ApiResponse<UploadFileResultBean>>,
) : Function1<ApiResponse<UploadFileResultBean>, Unit> {
    override fun invoke(response: ApiResponse<UploadFileResultBean>) {
        // When the wait has been cancelled, both the log line and the toast are skipped.
        if (cont.isCancelled) return
        LogUtils.log("KycPoiVerificationViewModel", "上传图片完成 " + response.message())
        if (!response.isSuccess()) ToastUtil.show(response.message())
        // Failed responses are passed on as well; they are not replaced by null.
        cont.resume(response)
    }
}
