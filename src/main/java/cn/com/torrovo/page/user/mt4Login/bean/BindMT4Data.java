/*
 * Holds a single token string, null until setToken stores one; getToken returns it unchanged.
 */
package cn.com.torrovo.page.user.mt4Login.bean;

import androidx.annotation.Keep;

@Keep
public final class BindMT4Data {

    private String token;

    public final String getToken() {
        return this.token;
    }


    public final void setToken(String token) {
        this.token = token;
    }

}
