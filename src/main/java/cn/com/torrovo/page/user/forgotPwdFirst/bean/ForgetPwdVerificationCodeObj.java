/*
 * Plain holder for three values: the strings smsCodeId and userId and the int userType. Each
 * getter returns whatever its setter last stored.
 */
package cn.com.torrovo.page.user.forgotPwdFirst.bean;

import androidx.annotation.Keep;

@Keep
public final class ForgetPwdVerificationCodeObj {

    private String smsCodeId;
    private String userId;
    /**
     * userType is a primitive, so it reads 0 until set, while the two strings read null.
     */
    private int userType;

    public final String getSmsCodeId() {
        return this.smsCodeId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setSmsCodeId(String smsCodeId) {
        this.smsCodeId = smsCodeId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }


}
