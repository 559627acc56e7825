/*
 * Builds the login frame, which has the fixed method and id login. The token is nested under
 * param, and the direction is sent as subscribe.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.request

import com.google.gson.annotations.SerializedName
import unnamed.SubscribeRequest
import java.io.Serializable

class PerpetualLoginSubscribeRequestMessage(
        @Transient private val isSub: Boolean,//是否是订阅 true为订阅 false为取消订阅
        token: String
) : SubscribeRequest {
    @SerializedName("method")
    private val method: String = "login"

    @SerializedName("id")
    private val messageId: String = "login"

    @SerializedName("param")
    private val param: LoginParam = LoginParam(token)

    /**
     * The isSub field is transient, so Gson skips it; this copy is what carries the direction in
     * the JSON.
     */
    @SerializedName("subscribe")
    private val subscribe: Boolean = isSub

    override fun getMessageId(): String {
        return messageId
    }

    class LoginParam(
            @SerializedName("token")
            var tokenValue: String
    ) : Serializable

    override fun isUnSubscribe() = !isSub

    /**
     * 用占位值替换token
     */
    fun removeToken() {
        // After this call, any later serialization sends the placeholder instead of the real
        // token.
        param.tokenValue = "xxx"
    }
}
