/*
 * Implements the discover-screen model by passing each request's Rx source to HttpUtils.loadData
 * together with the caller's observer, then returning that observer's disposable. Banner requests
 * use getHttpService and take the image type, user id and account id, while the highest and
 * all-signal lists come from getStHttpService with no arguments.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.signals.stSignal.bean.StSignalAllDiscoverBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverBannerBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverHighestBean
import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverContract

import io.reactivex.disposables.Disposable

class StSignalDiscoverModel : StSignalDiscoverContract.Model {
    override fun bannerList(
        imgType: String,
        userId: String,
        mt4AccountId: String,
        baseObserver: BaseObserver<StSignalDiscoverBannerBean?>
    ): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getHttpService().getSTBanner(
                imgType, userId, mt4AccountId
            ), baseObserver
        )
        // The disposable is read from the observer only after loadData has been handed it.
        return baseObserver.disposable
    }

    override fun highestList(baseObserver: BaseObserver<StSignalDiscoverHighestBean?>): Disposable {
        // highest is read as a property of the service, so no arguments reach this request.
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().highest, baseObserver
        )
        return baseObserver.disposable
    }

    override fun allSignal(baseObserver: BaseObserver<StSignalAllDiscoverBean?>): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().allSignalV2, baseObserver
        )
        return baseObserver.disposable
    }
}
