/*
 * Fetches the accounts used to send email from the non-trade server URL, wrapping either the
 * response or any thrown exception in a LoadResult3 so callers never see the exception itself.
 */
package unnamed

object ApiCaller {

    /**
     * 调用接口获取发送邮件的账户
     * @return 成功时包含接口返回结果，失败时包含异常
     */
    suspend fun fetchResult(
    ): LoadResult3<AccountEmailResponse> {
        try {
            val service = ApiServiceFactory.create(
                url = ServerUrlConfig.getNonTradeUrl(),
                serviceClass = AccountEmailApi::class.java
            )
            return LoadResult3.success(service.getAppSendEmailAccounts())
        } catch (e: Exception) {
            return LoadResult3.failure(e)
        }
    }
}
