package cn.com.torrovo.page.user.bindEmail

import cn.com.torrovo.data.account.LoginBean
import unnamed.ApiClient
import unnamed.ApiObserver
import unnamed.Bh0
import unnamed.RxSubscriber

class BindEmailModel : BindEmailContract.Model {

    override fun bindUserApi(map: HashMap<String, Any>, baseObserver: ApiObserver<LoginBean>): Bh0 {
        RxSubscriber.bindObserver(ApiClient.getService().bindUserApi(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun bindRegisterEmailUserApi(map: HashMap<String, Any>, baseObserver: ApiObserver<LoginBean>): Bh0 {
        RxSubscriber.bindObserver(ApiClient.getService().bindRegisterEmailUserApi(map), baseObserver)
        return baseObserver.getDisposable()
    }

}
