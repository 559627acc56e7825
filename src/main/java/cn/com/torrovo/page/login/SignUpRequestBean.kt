/*
 * Mutable holder for sign-up and verification form state: contact details, passwords, country
 * data, the chosen login and code channels, and verification tokens. Every property is a var, so
 * one instance can be filled in step by step and passed along as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, and equals and hashCode cover the same 23
 * properties. A new property has to be added to the constructor, both parcel methods, equals and
 * hashCode, each time in the same position.
 */
package cn.com.torrovo.page.login

import android.os.Parcel
import android.os.Parcelable

import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity

/**
 * 注册  邮箱注册，手机注册
 */
data class SignUpRequestBean(
    var mobile:String? = null,                  //手机号码
    var email:String? = null,                   //邮箱
    var pwd:String? = null,                     //账号登录密码
    var fundsPwd:String? = null,
    var referral:String? = null,                //推荐人账号
    var countryCode:String? = null,             //国家码
    var countryName:String? = null,             //国家名称
    var countryNum:String? = null,              //国家区号
    var styleType:Int = 1,                      //默认都是 1
    var smsCode:String? = null,
    var handleType: LoginHandleType? = LoginHandleType.PHONE,
    var sendCodeType: SendCodeType? = SendCodeType.PHONE,
    var thirdHandleType: ThirdHandleType? = null,
    var readingProtocol:Boolean? = null,               //用户是否确认阅读协议
    var countryId:String? = null,
    var txId:String? = null,
    var verifyEmailCodeType: VerifyEmailCodeActivity.VerifyEmailCodeType? = null,   //邮箱验证类型
    var verifySmsCodeType: VerifySmsCodeActivity.VerifySmsCodeType? = null,         //短信验证类型
    var validateType: Int? = 1,           //  验证方式的ID
    var fromPage: String? = null,
    var tfaCode: String? = null, // 两步验证码
    var oldTxId:String? = null,
    var oldEmailCode:String? = null,  //旧邮箱 的验证码
):Parcelable{

    /**
     * Compares properties one by one in declaration order and returns false at the first
     * difference, with null equal only to null. Keep this list in step with hashCode, since equal
     * beans must hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpRequestBean) return false
        if (mobile != other.mobile) return false
        if (email != other.email) return false
        if (pwd != other.pwd) return false
        if (fundsPwd != other.fundsPwd) return false
        if (referral != other.referral) return false
        if (countryCode != other.countryCode) return false
        if (countryName != other.countryName) return false
        if (countryNum != other.countryNum) return false
        if (styleType != other.styleType) return false
        if (smsCode != other.smsCode) return false
        if (handleType != other.handleType) return false
        if (sendCodeType != other.sendCodeType) return false
        if (thirdHandleType != other.thirdHandleType) return false
        if (readingProtocol != other.readingProtocol) return false
        if (countryId != other.countryId) return false
        if (txId != other.txId) return false
        if (verifyEmailCodeType != other.verifyEmailCodeType) return false
        if (verifySmsCodeType != other.verifySmsCodeType) return false
        if (validateType != other.validateType) return false
        if (fromPage != other.fromPage) return false
        if (tfaCode != other.tfaCode) return false
        if (oldTxId != other.oldTxId) return false
        if (oldEmailCode != other.oldEmailCode) return false
        return true
    }

    /**
     * Folds each property into result as 31 * result + hash, in the order equals checks them, with
     * null counting as 0. If mobile hashes to a and email to b, the value after email is 31 * a +
     * b. Enum hashes are identity based, so the result can differ between processes and should not
     * be stored.
     */
    override fun hashCode(): Int {
        var result = mobile?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (pwd?.hashCode() ?: 0)
        result = 31 * result + (fundsPwd?.hashCode() ?: 0)
        result = 31 * result + (referral?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + (countryNum?.hashCode() ?: 0)
        result = 31 * result + styleType.hashCode()
        result = 31 * result + (smsCode?.hashCode() ?: 0)
        result = 31 * result + (handleType?.hashCode() ?: 0)
        result = 31 * result + (sendCodeType?.hashCode() ?: 0)
        result = 31 * result + (thirdHandleType?.hashCode() ?: 0)
        result = 31 * result + (readingProtocol?.hashCode() ?: 0)
        result = 31 * result + (countryId?.hashCode() ?: 0)
        result = 31 * result + (txId?.hashCode() ?: 0)
        result = 31 * result + (verifyEmailCodeType?.hashCode() ?: 0)
        result = 31 * result + (verifySmsCodeType?.hashCode() ?: 0)
        result = 31 * result + (validateType?.hashCode() ?: 0)
        result = 31 * result + (fromPage?.hashCode() ?: 0)
        result = 31 * result + (tfaCode?.hashCode() ?: 0)
        result = 31 * result + (oldTxId?.hashCode() ?: 0)
        result = 31 * result + (oldEmailCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static field the Parcelable contract looks
     * for.
     */
    companion object CREATOR : Parcelable.Creator<SignUpRequestBean> {
        override fun createFromParcel(parcel: Parcel): SignUpRequestBean {
            // Reads values in exactly the order writeToParcel writes them and passes them to the
            // constructor by position. Each nullable enum, Boolean or Int comes after an int
            // marker: 0 gives null and reads nothing more, any other value reads the field next.
            // For readingProtocol, a marker of 1 followed by 0 gives false, while a lone 0 gives
            // null.
            return SignUpRequestBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LoginHandleType.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SendCodeType.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThirdHandleType.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VerifyEmailCodeActivity.VerifyEmailCodeType.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else VerifySmsCodeActivity.VerifySmsCodeType.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SignUpRequestBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 可空字段先写入 0/1 标记是否为 null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no marker because writeString stores null itself and readString restores
        // it.
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(pwd)
        parcel.writeString(fundsPwd)
        parcel.writeString(referral)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(countryNum)
        // styleType is non-null, so it is written without a marker.
        parcel.writeInt(styleType)
        parcel.writeString(smsCode)
        // The !! is needed because a var property cannot be smart-cast after the null check.
        if (handleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handleType!!.writeToParcel(parcel, flags)
        }
        if (sendCodeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sendCodeType!!.writeToParcel(parcel, flags)
        }
        if (thirdHandleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thirdHandleType!!.writeToParcel(parcel, flags)
        }
        // A set readingProtocol takes two ints: the marker 1, then 1 for true or 0 for false.
        if (readingProtocol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (readingProtocol!!) 1 else 0)
        }
        parcel.writeString(countryId)
        parcel.writeString(txId)
        if (verifyEmailCodeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            verifyEmailCodeType!!.writeToParcel(parcel, flags)
        }
        if (verifySmsCodeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            verifySmsCodeType!!.writeToParcel(parcel, flags)
        }
        // validateType defaults to 1 but may be null, so it also carries a marker; a value of 3 is
        // written as 1 and then 3.
        if (validateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validateType!!)
        }
        // These four strings are read last by createFromParcel, in the same order.
        parcel.writeString(fromPage)
        parcel.writeString(tfaCode)
        parcel.writeString(oldTxId)
        parcel.writeString(oldEmailCode)
    }
}
