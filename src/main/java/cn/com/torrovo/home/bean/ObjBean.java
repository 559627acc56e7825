/*
 * Wraps one SmsCodeBean under the field name obj, fixed at construction with no setter.
 */
package cn.com.torrovo.home.bean;

import androidx.annotation.Keep;

@Keep
public final class ObjBean {

    private final SmsCodeBean obj;

    public ObjBean(SmsCodeBean smsCodeBean) {
        this.obj = smsCodeBean;
    }

    public final SmsCodeBean getObj() {
        return this.obj;
    }
}
