/*
 * Carries the same six status strings as BaseBean but no payload, and subclasses such as
 * ProductsAttrData add their own data field. Every field starts null, and the setters accept null.
 */
package cn.com.torrovo.common.base;

import androidx.annotation.Keep;

@Keep
public class BaseData {

    private String code;
    private String info;
    /**
     * No method here assigns msg, so getMsg returns null unless the field is written by other
     * means.
     */
    private String msg;
    private String msgInfo;
    private String resultCode;
    private String resultType;

    public final String getCode() {
        return this.code;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getMsgInfo() {
        return this.msgInfo;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final String getResultType() {
        return this.resultType;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
