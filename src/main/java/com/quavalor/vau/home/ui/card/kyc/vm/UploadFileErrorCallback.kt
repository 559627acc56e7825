/*
 * On an upload failure, logs a fixed message and resumes the waiting coroutine with null, so the
 * throwable's details are lost.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import unnamed.LogUtils

internal class UploadFileErrorCallback(
    private val cont: CancellableContinuation<ApiResponse<UploadFileResultBean>?>,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // This log line is written even when the coroutine has already been cancelled.
        LogUtils.log("KycPoiVerificationViewModel", "上传图片失败")
        if (cont.isCancelled) return
        cont.resume(null)
    }
}
