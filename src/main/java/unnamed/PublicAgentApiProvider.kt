/*
 * Hands out the PublicAgentApi from ApiProvider.publicAgentApi on each call.
 */
package unnamed

/**
 * 跟单公共代理接口
 */
object PublicAgentApiProvider {

    fun getPublicAgentApi(): PublicAgentApi = ApiProvider.publicAgentApi()
}
