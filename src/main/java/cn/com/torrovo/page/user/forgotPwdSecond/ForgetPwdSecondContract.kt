/*
 * Defines the MVP contract for the second password-reset step. The Model requests an SMS code,
 * submits the new password and fetches a mobile number. The Presenter also sets up, starts and
 * stops a SendCodeUtil.
 */
package cn.com.torrovo.page.user.forgotPwdSecond

import android.widget.EditText
import android.widget.ImageView

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.utils.SendCodeUtil
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean
import cn.com.torrovo.profile.bean.changePwd.GetMobileBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface ForgetPwdSecondContract {
    interface Model : BaseModel {
        fun getVerificationCode(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<ForgetPwdVerificationCodeBean>
        ): Disposable

        fun goEditPwd(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable

        /**
         * getMobile takes String to Any values, while the other two requests take String to
         * String.
         */
        fun getMobile(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<GetMobileBean>
        ): Disposable
    }

    interface View : BaseView {
        /**
         * 显示验证码图片
         */
        fun showCaptcha();

        //点击事件
        fun showOrHiddenPwd(editText: EditText, imageView: ImageView)

        //跳转页面
        fun back();


        fun showFacebookInfo()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        //获取短信验证码
        abstract fun getVerificationCode(validateCode: String)

        //修改密码
        abstract fun goEditPwd(
            pwd: String,
            pwdAgain: String,
            verificationCode: String
        )

        /**
         * This is the only member that accepts a SendCodeUtil.SendCodeListener, since
         * startSendCodeUtil and stopSendCodeUtil take no arguments.
         */
        abstract fun initSendCodeUtil(listener: SendCodeUtil.SendCodeListener)

        abstract fun startSendCodeUtil()
        abstract fun stopSendCodeUtil()
        abstract fun initFacebookInfo()

    }
}
