/*
 * Declares the three roles of the personal-info screen: the presenter builds requests and calls
 * the Model, the Model runs them and reports each answer as a PersonalInfoBean to a BaseObserver,
 * and the presenter turns that answer into View calls. Presenter ties both roles together through
 * BasePresenter<Model, View>, whose mModel and mView the implementation uses.
 */
package cn.com.torrovo.signals.activity.personalInfo

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean

import java.util.HashMap

import okhttp3.MultipartBody

interface PersonalInfoContract {

    interface Model : BaseModel {
        fun queryPersonalInfo(map: HashMap<String,String>, baseObserver: BaseObserver<PersonalInfoBean>)
        /**
         * The overload with a MultipartBody.Part sends a new picture next to the form fields,
         * while the map-only overload sends the fields alone.
         */
        fun updatePersonalInfo(file: MultipartBody.Part, map: HashMap<String, Any>, baseObserver: BaseObserver<PersonalInfoBean>)
        fun updatePersonalInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<PersonalInfoBean>)
        fun unBindFacebook(userId: String, type: Int, baseObserver: BaseObserver<PersonalInfoBean>)
    }

    interface View : BaseView {
        fun refreshInfo(personalInfoBean: PersonalInfoBean)

        fun finishPage(userNick: String, pic: String)
        fun setRefreshStatus()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        internal abstract fun queryPersonalInfo()
        internal abstract fun updatePersonalInfo(path: String, userNick: String, level: String, country: String,
                                                 userAddr1: String, userAddr2: String, userAddr3: String,
                                                 userBirthday: String, signContent: String, countryId: String, provinceId: String, cityId: String)
        internal abstract fun unBindFacebook(userId: String, type: Int)
    }
}
