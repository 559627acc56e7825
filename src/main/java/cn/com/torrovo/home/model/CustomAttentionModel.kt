/*
 * Loads and saves the custom attention account settings through the shared HTTP service. Each
 * method passes the Retrofit call and the caller's observer to HttpUtils.loadData, then returns
 * that observer's disposable.
 */
package cn.com.torrovo.home.model

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.home.bean.attention.SelectProdsData
import cn.com.torrovo.page.user.accountManager.CustomAttentionContract
import io.reactivex.disposables.Disposable
import java.util.HashMap

class CustomAttentionModel : CustomAttentionContract.Model {

    override fun userSetAccountSelect(map: HashMap<String, Any>, baseObserver: BaseObserver<SelectProdsData>): Disposable {
        HttpUtils.loadData(RetrofitHelper.getHttpService().userSetAccountSelect(map), baseObserver)
        // The disposable is read only after loadData has run, so the caller gets whatever the
        // observer holds at that point.
        return baseObserver.disposable
    }

    override fun userSetAccountUpdate(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable {
        HttpUtils.loadData(RetrofitHelper.getHttpService().userSetAccountUpdate(map), baseObserver)
        return baseObserver.disposable
    }

}
