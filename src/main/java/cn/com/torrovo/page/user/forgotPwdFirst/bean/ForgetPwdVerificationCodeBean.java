/*
 * Holds a ForgetPwdVerificationCodeData payload in a BaseData subclass. With no constructor
 * declared, data stays null until setData assigns it.
 */
package cn.com.torrovo.page.user.forgotPwdFirst.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class ForgetPwdVerificationCodeBean extends BaseData {

    private ForgetPwdVerificationCodeData data;

    public final ForgetPwdVerificationCodeData getData() {
        return this.data;
    }

    public final void setData(ForgetPwdVerificationCodeData forgetPwdVerificationCodeData) {
        this.data = forgetPwdVerificationCodeData;
    }
}
