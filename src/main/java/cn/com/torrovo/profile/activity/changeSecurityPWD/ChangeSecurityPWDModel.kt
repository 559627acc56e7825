/*
 * Passes the prepared parameter map to RetrofitClient's updateFundPwd request and subscribes the
 * given observer through RxUtil, so results reach the caller only through that observer.
 */
package cn.com.torrovo.profile.activity.changeSecurityPWD

import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.RetrofitClient
import unnamed.RxUtil

class ChangeSecurityPWDModel : ChangeSecurityPWDContract.Model {

    override fun updateFundPWDApi(params: HashMap<String, Any>,
                                  observer: BaseObserver<BaseBean>
    ) {
        RxUtil.subscribe(
            RetrofitClient.getInstance().updateFundPwd(params),
            observer
        )
    }
}
