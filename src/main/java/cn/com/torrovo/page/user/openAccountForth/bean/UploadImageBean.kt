/*
 * Response wrapper whose payload type, UploadFileData, comes from the openAccountSecond package;
 * data defaults to null.
 */
package cn.com.torrovo.page.user.openAccountForth.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.page.user.openAccountSecond.bean.UploadFileData

@Keep
data class UploadImageBean(
    var data: UploadFileData? = null
) : BaseData()
