/*
 * Holds a single immutable smsCodeId string set once in the constructor, which does not reject
 * null.
 */
package cn.com.torrovo.home.bean;

import androidx.annotation.Keep;

@Keep
public final class SmsCodeBean {

    private final String smsCodeId;

    public SmsCodeBean(String smsCodeId) {
        this.smsCodeId = smsCodeId;
    }

    public final String getSmsCodeId() {
        return this.smsCodeId;
    }
}
