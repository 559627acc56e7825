/*
 * Declares the MVP contract for face recognition: the presenter asks for a biz token, calls biopsy
 * and checks completion matching. Each Model call reports through an observer and returns a
 * Disposable. Results reach the View through separate success and failure callbacks.
 */
package cn.com.torrovo.home.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.FaceStatusBean
import cn.com.torrovo.home.face.LicenseBean
import cn.com.torrovo.home.face.TokenData
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import unnamed.CheckFaceData

interface FaceRecognitionContract {

    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * The Model's biopsy takes only a RequestBody, so these four strings can reach it only
         * inside a built body.
         */
        abstract fun biopsy(userId: String, bizToken: String, sign: String, image: String)

        abstract fun getBizToken()
        abstract fun checkCompleteMatch()

    }

    interface Model : BaseModel {

        fun biopsy(body: RequestBody, baseObserver: BaseObserver<FaceStatusBean>): Disposable
        fun getBizToken(baseObserver: BaseObserver<LicenseBean>): Disposable
        fun checkCompleteMatch(baseObserver: BaseObserver<CheckFaceData>): Disposable
    }

    interface View : BaseView {
        fun biopsySucceed(status: Int)
        fun biopsyFalse(msg: String)
        fun getBizTokenSucceed(license: TokenData)
        fun getCompleteMatchStatus(status: String)

    }

}
