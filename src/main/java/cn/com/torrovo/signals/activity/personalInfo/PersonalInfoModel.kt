/*
 * Bridges the presenter to the HTTP service: each method takes the matching call from
 * RetrofitHelper.httpService and hands the resulting observable, with the caller's observer, to
 * HttpUtils.loadData, so results and errors reach the presenter only through that observer.
 */
package cn.com.torrovo.signals.activity.personalInfo

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean

import java.util.HashMap

import okhttp3.MultipartBody

class PersonalInfoModel :PersonalInfoContract.Model {

    override fun queryPersonalInfo(map: HashMap<String, String>, baseObserver: BaseObserver<PersonalInfoBean>) {
        val observable = RetrofitHelper.httpService.queryPersonalInfo(map)
        HttpUtils.loadData(observable,baseObserver)
    }

    /**
     * The file travels as its own multipart part beside the map, while the overload below sends
     * the map with no file.
     */
    override fun updatePersonalInfo(file: MultipartBody.Part, map: HashMap<String, Any>, baseObserver: BaseObserver<PersonalInfoBean>) {
        val observable = RetrofitHelper.httpService.updatePersonalInfo(file,map)
        HttpUtils.loadData(observable,baseObserver)
    }

    override fun updatePersonalInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<PersonalInfoBean>) {
        val observable = RetrofitHelper.httpService.updatePersonalInfo(map)
        HttpUtils.loadData(observable,baseObserver)
    }

    override fun unBindFacebook(userId: String, type: Int, baseObserver: BaseObserver<PersonalInfoBean>) {
        val observable = RetrofitHelper.httpService.unBindFacebook(userId,type)
        HttpUtils.loadData(observable,baseObserver)
    }
}
