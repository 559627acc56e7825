/*
 * Drives the personal-info screen: it reads the login token from the local user record in
 * DbManager, builds request maps, calls the Model and maps each response code onto the View. Every
 * request first shows the net dialog, and every observer registers its subscription with
 * mRxManager and hides the dialog on error after the base handling. Saving picks a plain update or
 * a multipart upload from the picture path, and a successful unbind chains into queryPersonalInfo
 * to reload.
 */
package cn.com.torrovo.signals.activity.personalInfo

import android.text.TextUtils

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

class PersonalInfoPresenter : PersonalInfoContract.Presenter() {

    /**
     * Sends only the token; V00000 refreshes the view, V50002 is broadcast on EventBus as
     * login_token_error, and any other code shows msgInfo as a toast.
     */
    override fun queryPersonalInfo() {
        mView.showNetDialog()
        val map = HashMap<String, Any>()
        val userInfo = DbManager.getInstance().userInfo

        val token = userInfo.loginToken
        map["token"] = token
        mModel.queryPersonalInfo(map as HashMap<String, String>, object : BaseObserver<PersonalInfoBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(t: PersonalInfoBean) {
                // The dialog is hidden before the code is checked, so it closes on every answer,
                // including the expired-token case.
                mView.hideNetDialog()
                when (t.resultCode) {
                    "V50002" -> {
                        //TOKEN过期，需要重新登录
                        EventBus.getDefault().post("login_token_error")
                        return
                    }

                    "V00000" -> {
                        mView.refreshInfo(t)
                    }

                    else -> {
                        ToastUtils.showToast(t.msgInfo)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.hideNetDialog()
            }
        })

    }

    /**
     * Each optional field is added only when non-empty, so an empty argument leaves that key out
     * of the request; signcontent is the exception and is always sent, even when empty.
     */
    override fun updatePersonalInfo(path: String, userNick: String, level: String, country: String, userAddr1: String

                                    , userAddr2: String, userAddr3: String, userBirthday: String, signContent: String, countryId: String, provinceId: String, cityId: String) {
        mView.showNetDialog()

        val userInfo = DbManager.getInstance().userInfo
        val map = HashMap<String, Any>()
        val token = userInfo.loginToken
        map["token"] = token

        if (!TextUtils.isEmpty(userNick)) {
            map["userNick"] = userNick
        }
        if (!TextUtils.isEmpty(level)) {
            // Gender is sent as a code: "Man" gives "1", and any other non-empty value, such as
            // "Woman", gives "2".
            map["level"] = if ("Man" == level) "1" else "2"
        }
        if (!TextUtils.isEmpty(country)) {
            map["country"] = country
        }
        if (!TextUtils.isEmpty(userAddr1)) {
            map["userAddr1"] = userAddr1
        }
        if (!TextUtils.isEmpty(userAddr2)) {
            map["userAddr2"] = userAddr2
        }
        if (!TextUtils.isEmpty(userAddr3)) {
            map["userAddr3"] = userAddr3
        }
        map["signcontent"] = signContent
        if (!TextUtils.isEmpty(userBirthday)) {
            map["userBirthday"] = userBirthday
        }
        if (!TextUtils.isEmpty(countryId)) {
            map["countryId"] = countryId
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map["provinceId"] = provinceId
        }
        if (!TextUtils.isEmpty(cityId)) {
            map["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))) {
            mModel.updatePersonalInfo(map, object : BaseObserver<PersonalInfoBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                // The server message is toasted whatever the code; only V00000 goes on to close
                // the page with the nickname and picture returned in data.obj.
                override fun onNext(baseBean: PersonalInfoBean) {
                    ToastUtils.showToast(baseBean.msgInfo)
                    mView.hideNetDialog()
                    when (baseBean.resultCode) {
                        "V00000" -> {
                        }
                        else -> {
                            return
                        }
                    }
                    val obj = baseBean.data.obj
                    mView.finishPage(obj.userNick, obj.pic)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.hideNetDialog()
                }
            })
        } else {
            //上传图片
            val file = File(path)

            val rb = file.asRequestBody("multipart/from-data".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("pic", file.name, rb)

            mModel.updatePersonalInfo(body, map, object : BaseObserver<PersonalInfoBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(baseBean: PersonalInfoBean) {
                    ToastUtils.showToast(baseBean.msgInfo)
                    mView.hideNetDialog()
                    when (baseBean.resultCode) {
                        "V00000" -> {
                        }
                        else -> {
                            return
                        }
                    }
                    val obj = baseBean.data.obj
                    mView.finishPage(obj.userNick, obj.pic)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.hideNetDialog()
                }
            })
        }
    }


    /**
     * Success here is 00000000, a different code scheme from the V-prefixed codes the other two
     * calls check.
     */
    override fun unBindFacebook(userId: String, type: Int) {
        mView.showNetDialog()
        mModel.unBindFacebook(userId, type, object : BaseObserver<PersonalInfoBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(t: PersonalInfoBean) {
                when (t.resultCode) {
                    "00000000" -> {
                        // On success the dialog is left showing: queryPersonalInfo shows it again
                        // and hides it when its own answer arrives, so the screen reloads the
                        // updated profile.
                        mView.setRefreshStatus()
                        queryPersonalInfo()
                    }
                    else -> {
                        mView.hideNetDialog()
                        ToastUtils.showToast(t.msgInfo)
                    }
                }
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.hideNetDialog()
            }
        })
    }

}
