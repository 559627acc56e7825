/*
 * Declares how the update-mobile screen's presenter and model split the work. The presenter takes
 * typed inputs and builds request maps, while the model only forwards finished maps and a
 * BaseObserver to the network layer.
 */
package cn.com.torrovo.profile.activity.updateMobileNumber

import java.util.HashMap
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.base.mvp.BasePresenter

interface UpdateMobileNumberContract {
    abstract class Presenter: BasePresenter() {
        abstract fun getBindingTelSMSApi(userTel: String, userPassword: String, type: String, validateCode: String)
        /**
         * 获取账户限制相关信息
         */
        abstract fun getWithdrawRestrictionMsgApi(type: Int)
    }

    interface Model : BaseModel {
        fun getBindingTelSMSApi(params: HashMap<String, Any?>, callback: BaseObserver)
        fun getWithdrawRestrictionMsgApi(params: HashMap<String, Any?>, callback: BaseObserver)
    }
}
