/*
 * Holds one ForgetPwdVerificationCodeObj reference, null until setObj assigns it.
 * ForgetPwdVerificationCodeBean nests this type as its data field.
 */
package cn.com.torrovo.page.user.forgotPwdFirst.bean;

import androidx.annotation.Keep;

@Keep
public final class ForgetPwdVerificationCodeData {

    private ForgetPwdVerificationCodeObj obj;

    public final ForgetPwdVerificationCodeObj getObj() {
        return this.obj;
    }

    public final void setObj(ForgetPwdVerificationCodeObj forgetPwdVerificationCodeObj) {
        this.obj = forgetPwdVerificationCodeObj;
    }

}
