/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one suspend function per
 * request. The endpoints cover KYC and proof submission, security checks (OTP, passkey,
 * proof-of-work, Google authenticator), cards, wallet, earn, trading accounts, assets, EDD
 * documents, and login and registration. Each function maps its arguments onto a path, query,
 * header or body and returns the parsed response when awaited in a coroutine. The interface itself
 * keeps no shared state and enforces no call order. Nearly every call returns the ApiResponse
 * envelope, but queryCopyFundIndex and queryFundIndex return ManageFundsBean directly, so their
 * callers read the body without that wrapper.
 */
package unnamed

import com.google.gson.JsonObject
import com.quavalor.vau.business.account.bean.AsicQuestionData
import com.quavalor.vau.business.account.bean.AuditStatusData
import com.quavalor.vau.business.account.bean.CheckEmailExistData
import com.quavalor.vau.business.account.bean.EmploymentQuestionObj
import com.quavalor.vau.business.account.bean.KycFunctionPermissionObj
import com.quavalor.vau.business.account.bean.KycVerifyLevelObj
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.account.bean.OpenCardVerifiedResultBean
import com.quavalor.vau.business.account.bean.PerpetualGrayRuleData
import com.quavalor.vau.business.account.bean.PlatFormAccountDataOld
import com.quavalor.vau.business.account.bean.QueryUserIsProclientData
import com.quavalor.vau.business.account.bean.RealAccountCacheObj
import com.quavalor.vau.business.account.bean.ResidenceObj
import com.quavalor.vau.business.account.bean.SameNameQueryObj
import com.quavalor.vau.business.account.bean.SelectNationalityObj
import com.quavalor.vau.business.account.bean.SrcPasskeyApplyBean
import com.quavalor.vau.business.account.bean.SrcPasskeyAuthChallengeBean
import com.quavalor.vau.business.account.bean.SrcPasskeyBindChallengeBean
import com.quavalor.vau.business.account.bean.SrcPasskeyListBean
import com.quavalor.vau.business.account.bean.SrcPasskeyResultBean
import com.quavalor.vau.business.account.bean.SubmitCardResultBean
import com.quavalor.vau.business.account.bean.KycAuditStatusObj
import com.quavalor.vau.business.accountApi.dto.KycGuidanceLevelObj
import com.quavalor.vau.business.accountApi.dto.KycStartData
import com.quavalor.vau.business.accountApi.dto.KycVerifyData
import com.quavalor.vau.business.bean.AssetAccountTypeResponseBean
import com.quavalor.vau.business.bean.AssetContractResponseBean
import com.quavalor.vau.business.bean.AssetCopyResponseBean
import com.quavalor.vau.business.bean.AssetCurveResponseBean
import com.quavalor.vau.business.bean.AssetOverviewResponseBean
import com.quavalor.vau.business.bean.AssetPerpetualResponseBean
import com.quavalor.vau.business.bean.HomeAccountQueryResponseBean
import com.quavalor.vau.business.bean.MyAssetOverviewResponseBean
import com.quavalor.vau.business.bean.ReviewUserWhiteStateData
import com.quavalor.vau.business.bean.TelegramGetBotIdObjBean
import com.quavalor.vau.business.card.bean.ApplyCardViewTokenRequest
import com.quavalor.vau.business.card.bean.AuthBlockedResultData
import com.quavalor.vau.business.card.bean.CardBindData
import com.quavalor.vau.business.card.bean.CardBlacklistCountryBean
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardInfoUrlData
import com.quavalor.vau.business.card.bean.CardOpenAddressBean
import com.quavalor.vau.business.card.bean.CardOperateData
import com.quavalor.vau.business.card.bean.CardOperationHistoryResultBean
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.CardPaySettingData
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.business.card.bean.CardRebateTotalData
import com.quavalor.vau.business.card.bean.CardSupplementAddressBean
import com.quavalor.vau.business.card.bean.CardTotalUSDTAvailableBalanceData
import com.quavalor.vau.business.card.bean.CardUpdatePaymentSettingData
import com.quavalor.vau.business.card.bean.CardVerifyResultData
import com.quavalor.vau.business.card.bean.CardVerifyStateData
import com.quavalor.vau.business.card.bean.CardViewTokenData
import com.quavalor.vau.business.card.bean.DeviceReportResult
import com.quavalor.vau.business.card.bean.OTPSendResponseBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.POFInitBean
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.business.card.bean.UserLiveInformationBindingApplyData
import com.quavalor.vau.business.card.bean.WalletUrlData
import com.quavalor.vau.business.depositcoupon.bean.TransferAccountListObj
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.business.edd.bean.EddBlockScenarioListData
import com.quavalor.vau.business.edd.bean.EddFile
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.business.edd.bean.EddOrderListData
import com.quavalor.vau.business.edd.bean.EddRequiredDocumentNeedData
import com.quavalor.vau.business.edd.bean.EddRequiredDocumentQueryData
import com.quavalor.vau.business.edd.bean.EddSampleFile
import com.quavalor.vau.business.edd.bean.EddSubmitResultData
import com.quavalor.vau.business.init.bean.BasicMyProfileObj
import com.quavalor.vau.business.init.bean.BottomNavBarShowBean
import com.quavalor.vau.business.init.bean.CollectDataData
import com.quavalor.vau.business.init.bean.CollectDataObj
import com.quavalor.vau.business.init.bean.TermsConfirmPopupData
import com.quavalor.vau.business.kyc.bean.KycPoiDataResultBean
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.business.kyc.bean.KycSumsubJumpResultBean
import com.quavalor.vau.business.kyc.bean.KycSumsubTokenBean
import com.quavalor.vau.business.kyc.bean.LastIdentifiyProofResultObjBean
import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import com.quavalor.vau.business.profile.bean.ChallengeResponse
import com.quavalor.vau.business.profile.bean.LanguageObjBean
import com.quavalor.vau.business.profile.bean.LicenseDataBean
import com.quavalor.vau.business.profile.bean.UserSettingObjBean
import com.quavalor.vau.business.profile.bean.UserVipInfoBean
import com.quavalor.vau.business.profile.bean.VipDisplayTypeBean
import com.quavalor.vau.business.profile.bean.VipPopupPendingBean
import com.quavalor.vau.business.trade.bean.AnswerAndSofwStatusData
import com.quavalor.vau.business.trade.bean.HomepageResponseBean
import com.quavalor.vau.business.trade.bean.LeverageData
import com.quavalor.vau.business.trade.bean.ManageFundsBean
import com.quavalor.vau.business.trade.bean.MarketSummaryResBean
import com.quavalor.vau.business.trade.bean.NeedH5WithdrawData
import com.quavalor.vau.business.trade.bean.SurveyAnswerData
import com.quavalor.vau.business.trade.bean.copytrading.DiscoverData
import com.quavalor.vau.business.trade.bean.perpetual.PerpAdjustmentRecordData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTransferListItemData
import com.quavalor.vau.business.wallet.AccountFlagData
import com.quavalor.vau.business.wallet.DciHomeShowResp
import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.business.wallet.HighestRateData
import com.quavalor.vau.business.wallet.KYCLevelInfoData
import com.quavalor.vau.business.wallet.KycActivationCheckData
import com.quavalor.vau.business.wallet.QueryEarnProductData
import com.quavalor.vau.business.wallet.ShowCardEntranceData
import com.quavalor.vau.business.wallet.ShowOverviewEarnData
import com.quavalor.vau.business.wallet.WalletAccountAvailable
import com.quavalor.vau.business.wallet.WalletAccountAvailableFiat
import com.quavalor.vau.business.wallet.WalletAccountCurrencyChains
import com.quavalor.vau.business.wallet.WalletAssetFlowResBean
import com.quavalor.vau.business.wallet.WalletCreateFundAccountData
import com.quavalor.vau.business.wallet.WalletCryptoCurrencyApiData
import com.quavalor.vau.business.wallet.WalletFiatCurrencyApiData
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.business.wallet.WalletHomeEarnData
import com.quavalor.vau.common.account.data.AccountBean
import com.quavalor.vau.common.account.data.AccountDetail
import com.quavalor.vau.common.account.data.AccountHomeData
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.account.data.AccountObjBean
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.account.data.AccountsEquities
import com.quavalor.vau.common.account.data.AuditQuestionObjData
import com.quavalor.vau.common.account.data.ChangeUserInfoData
import com.quavalor.vau.common.account.data.DemoAccountItem
import com.quavalor.vau.common.account.data.EmailBindObj
import com.quavalor.vau.common.account.data.ForgetPwdVerificationCodeObj
import com.quavalor.vau.common.account.data.GetVerificationCodeObj
import com.quavalor.vau.common.account.data.GoogleRequestBean
import com.quavalor.vau.common.account.data.GoogleSecretBindBean
import com.quavalor.vau.common.account.data.GoogleSecretGetBean
import com.quavalor.vau.common.account.data.GoogleSecretUnBindBean
import com.quavalor.vau.common.account.data.IssueTokenData
import com.quavalor.vau.common.account.data.LicenseAnswerData
import com.quavalor.vau.common.account.data.LoginObjBean
import com.quavalor.vau.common.account.data.NewChangeTFAOtpData
import com.quavalor.vau.common.account.data.PersonalInfoObj
import com.quavalor.vau.common.account.data.ResetAccountDetail
import com.quavalor.vau.common.account.data.SelectCountryCodeBean
import com.quavalor.vau.common.account.data.SelectCountryListBean
import com.quavalor.vau.common.account.data.SelectCountryNumListBean
import com.quavalor.vau.common.account.data.SendEmailToCrmData
import com.quavalor.vau.common.account.data.SmsChannelsBean
import com.quavalor.vau.common.account.data.SumSubAccessTokenData
import com.quavalor.vau.common.account.data.SumSubJumpBean
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.model.DataObjStringBean
import com.quavalor.vau.common.model.DataOfBoolean
import com.quavalor.vau.common.model.DataOfInt
import com.quavalor.vau.common.model.ResultOfBoolean
import com.quavalor.vau.common.net.interceptor.RequestReadTimeout
import com.quavalor.vau.common.net.response.ApiResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppApiService : RemoteApiService {
    /**
     * 获取认证数据（V2）
     * @param step 当前步骤
     * @param apiVersion 接口版本号，默认为2
     */
    @GET("hgw/user-api/bsn/verification/getData")
    suspend fun apiVerificationV2AppGetDataApi(
        @Query("step") step: Int,
        @Query("apiVersion") apiVersion: Int = 2
    ): ApiResponse<KycPoiDataResultBean>

    // 设置VIP弹框已查看
    @POST("hgw/campaign-api/vip-api/bsn/api/vip/popup/mark-shown")
    suspend fun markVipPopupShown(
        @Body body: RequestBody): ApiResponse<Any>

    // 查询VIP弹框状态
    @POST("hgw/campaign-api/vip-api/bsn/api/vip/popup/pending")
    suspend fun getPendingVipPopup(
        @Body body: RequestBody): ApiResponse<VipPopupPendingBean>

    // 获取VIP入口信息
    @GET("hgw/campaign-api/vip-api/bsn/api/vip/entrance/info")
    suspend fun getVipEntranceInfo(
        @Query("languageCode") languageCode: String): ApiResponse<UserVipInfoBean>

    // 获取VIP入口展示类型
    @GET("hgw/campaign-api/vip-api/bsn/api/vip/entrance/displayType")
    suspend fun getVipDisplayType(
    ): ApiResponse<VipDisplayTypeBean>

    /**
     * 查询用户KYC等级
     */
    @POST("/hgw/user-api/bsn/profile/queryUserLevel")
    suspend fun queryUserLevel(
    ): ApiResponse<KycVerifyLevelObj>

    /**
     * 查询卡等级权益
     */
    @POST("hgw/wallet-api/capi/v1/card/apply/query-card-tier-benefits")
    suspend fun queryCardTierBenefits(
        @Body body: JsonObject?
    ): ApiResponse<OpenCardBean>

    /**
     * 补全开卡用户地址
     */
    @POST("hgw/wallet-api/capi/v1/card/apply/complete-user-address")
    suspend fun completeCardUserAddress(
        @Body body: JsonObject?
    ): ApiResponse<CardOpenAddressBean>

    /**
     * 卡补充信息 地址
     */
    @POST("hgw/wallet-api/capi/v1/card/apply/query-user-address-info")
    suspend fun queryUserAddressInfo(): ApiResponse<CardSupplementAddressBean>

    /**
     * 提交开卡申请
     */
    @POST("hgw/wallet-api/capi/v1/card/apply/submit-card-apply")
    suspend fun submitCardApply(
        @Body body: JsonObject?
    ): ApiResponse<SubmitCardResultBean>

    /**
     * 查询开卡黑名单国家
     */
    @GET("hgw/wallet-api/capi/v1/card/apply/query-card-blacklist-country")
    suspend fun queryCardBlacklistCountries(@Query("cardholderId") cardholderId: String): ApiResponse<List<CardBlacklistCountryBean>>

    /**
     * 查询升卡结果
     */
    @POST("hgw/wallet-api/capi/v1/card/upgrade/query-card-upgrade-result")
    suspend fun queryCardUpgradeResult(@Body body: JsonObject?): ApiResponse<UpgradeCardBean>

    /**
     * 未登录场景初始化pof
     */
    @POST("hgw/security-client-api/bsn/unlogin/api/src/center/pof/init")
    suspend fun initUnloginPof(@Body body: JsonObject?): ApiResponse<POFInitBean>

    /**
     * 初始化pof
     */
    @POST("hgw/security-client-api/bsn/api/src/center/pof/init")
    suspend fun initSrcPof(@Body body: JsonObject?): ApiResponse<POFInitBean>

    /**
     * 中断pof
     */
    @POST("hgw/security-client-api/bsn/api/src/center/pof/interrupted")
    suspend fun interruptSrcPof(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 未登录场景中断pof
     */
    @POST("hgw/security-client-api/bsn/unlogin/api/src/center/pof/interrupted")
    suspend fun interruptUnloginPof(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 上传POI
     */
    @POST("hgw/user-api/bsn/proof/attachNewDocument")
    suspend fun attachProofDocument(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 提交证明
     */
    @POST("hgw/user-api/bsn/proof/submit")
    suspend fun submitProof(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 提交证明
     */
    @POST("/hgw/user-api/bsn/proof/submit")
    suspend fun submitProofBody(@Body body: RequestBody?): ApiResponse<*>

    /**
     * 更新用户证件地址
     */
    @POST("hgw/user-api/bsn/proof/updateUserIdAddress")
    suspend fun updateUserIdAddress(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 行业领域问卷接口
     */
    @POST("hgw/user-api/bsn/api/question/employmentFinance")
    suspend fun getEmploymentFinanceQuestions(): ApiResponse<List<EmploymentQuestionObj>>

    /**
     * 入门测试次数限制信息
     */
    @POST("/hgw/user-api/bsn/api/question/onboardingTest/limitInfo")
    suspend fun getOnboardingTestLimitInfo(): ApiResponse<BaseBean>

    /**
     * 安全验证生成token
     */
    @POST("hgw/security-client-api/bsn/api/src/center/applySecurityVerify")
    suspend fun applySecurityVerify(@Body body: JsonObject?): ApiResponse<SecurityVerifyBean>

    /**
     * 安全验证
     */
    @POST("hgw/security-client-api/bsn/api/src/center/standardVerify")
    suspend fun verifyStandardOtp(@Body body: JsonObject?): ApiResponse<OTPVerifyResponseBean>

    /**
     * 未登录场景安全验证
     */
    @POST("hgw/security-client-api/bsn/unlogin/api/src/center/standardVerify")
    suspend fun verifyUnloginStandardOtp(@Body body: JsonObject?): ApiResponse<OTPVerifyResponseBean>

    /**
     * 查询上次验证结果
     */
    @POST("hgw/wallet-api/capi/v1/card/apply/query-referral-verify-result")
    suspend fun queryReferralVerifyResult(@Body body: JsonObject?): ApiResponse<OpenCardVerifiedResultBean>

    /**
     * 提交KYC审核
     */
    @POST("hgw/wallet-api/capi/v1/card/apply/submit-kyc-audit")
    suspend fun submitCardKycAudit(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 开卡进度
     */
    @POST("hgw/wallet-api/capi/v1/card/customer/query-audit-progress")
    suspend fun queryCardAuditProgress(@Body body: JsonObject?): ApiResponse<CardProgressResultBean>

    /**
     * 查询卡支付设置
     */
    @POST("hgw/wallet-api/capi/v1/card/customer/queryPaymentSetting")
    suspend fun queryCardPaymentSetting(@Body body: JsonObject?): ApiResponse<CardPaySettingData>

    /**
     * 更新卡支付设置
     */
    @POST("hgw/wallet-api/capi/v1/card/customer/updatePaymentSetting")
    suspend fun updateCardPaymentSetting(@Body body: JsonObject?): ApiResponse<CardUpdatePaymentSettingData>

    /**
     * 发送otp
     */
    @POST("hgw/security-client-api/bsn/api/src/center/sendMessage")
    suspend fun sendSrcMessage(@Body body: JsonObject?): ApiResponse<OTPSendResponseBean>

    /**
     * 未登录场景发送otp
     */
    @POST("hgw/security-client-api/bsn/unlogin/api/src/center/sendMessage")
    suspend fun sendUnloginSrcMessage(@Body body: JsonObject?): ApiResponse<OTPSendResponseBean>

    /**
     * 获取各类证明的最新记录
     */
    @GET("hgw/user-api/bsn/proof/getAllLastProof")
    suspend fun getAllLastProofs(): ApiResponse<KycPoiProofResultBean>

    /**
     * 三方跳转
     */
    @GET("hgw/user-api/bsn/proof/sumsub/jump")
    suspend fun getSumsubJump(@Query("type") type: Int): ApiResponse<KycSumsubJumpResultBean>

    /**
     * 三方跳转
     */
    @GET("/hgw/user-api/bsn/proof/sumsub/jump")
    suspend fun getSumSubJumpData(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<SumSubJumpBean>

    @POST("hgw/card-api/cp/api/file/app/upload")
    suspend fun uploadFile(@Body body: MultipartBody?): ApiResponse<UploadFileResultBean>

    /**
     * 获取poi文档
     */
    @GET("/hgw/user-api/bsn/proof/getLastIdentityProof")
    suspend fun getLastIdentityProof(
        @QueryMap queryMap: HashMap<String, Any>
    ): ApiResponse<LastIdentifiyProofResultObjBean>

    /**
     * 开始KYC认证
     */
    @POST("hgw/user-api/bsn/kycComponent/startKyc")
    suspend fun startKyc(
        @Body body: HashMap<String, Any>
    ): ApiResponse<KycStartData>

    /**
     * 获取sumsub token
     */
    @GET("hgw/user-api/bsn/proof/sumsub/token")
    suspend fun getSumsubToken(@Query("type") type: Int, @Header("businessSource") businessSource: String): ApiResponse<KycSumsubTokenBean>

    /**
     * 获取sumsub token
     */
    @GET("hgw/user-api/bsn/proof/sumsub/token")
    suspend fun getSumsubTokenByType(@Query("type") type: Int): ApiResponse<KycSumsubTokenBean>

    /**
     * 获取sumsub访问token
     */
    @GET("/hgw/user-api/bsn/proof/sumsub/token")
    suspend fun getSumSubAccessToken(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<SumSubAccessTokenData>

    /**
     * 查询实名认证状态
     */
    @POST("hgw/user-api/bsn/proof/sumsubActionHandle/verifyStatus")
    suspend fun sumsubActionHandleVerifyStatusApi(@Header("businessSource") businessSource: String = "walletCard"): ApiResponse<Int>

    /**
     * POI证件号校验
     */
    @POST("hgw/user-api/bsn/dap/cpa/poiNumberVerify")
    suspend fun verifyPoiNumber(@Body body: JsonObject?): ApiResponse<Any?>

    /**
     * 查询实名认证状态
     */
    @POST("hgw/user-api/bsn/proof/sumsubActionHandle/wrap/verifyStatus")
    suspend fun bsnProofSumsubActionHandleWrapVerifyStatusApi(@Header("businessSource") businessSource: String = "account"): ApiResponse<DataOfInt>

    /**
     * 开始KYC复审
     */
    @POST("hgw/user-api/bsn/kycComponent/startReview")
    suspend fun startKycReview(
        @Body body: HashMap<String, Any>
    ): ApiResponse<Any>

    /**
     * 获取PoW挑战
     */
    @POST("hgw/security-client-api/bsn/api/src/center/pow/challenge")
    suspend fun requestPowChallenge(@Body body: RequestBody?): ApiResponse<ChallengeResponse>

    /**
     * 获取Passkey认证挑战
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/authChallenge")
    suspend fun getPasskeyAuthChallenge(@Body body: JsonObject?): ApiResponse<SrcPasskeyAuthChallengeBean>

    /**
     * 查询Passkey列表
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/query/list")
    suspend fun queryPasskeyList(@Body body: JsonObject?): ApiResponse<SrcPasskeyListBean>

    /**
     * Passkey绑定申请
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/bind/apply")
    suspend fun applyPasskeyBind(@Body body: JsonObject?): ApiResponse<SrcPasskeyApplyBean>

    /**
     * 获取Passkey绑定挑战
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/bind/challenge")
    suspend fun getPasskeyBindChallenge(@Body body: JsonObject?): ApiResponse<SrcPasskeyBindChallengeBean>

    /**
     * Passkey绑定校验
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/bind/verify")
    suspend fun verifyPasskeyBind(@Body body: JsonObject?): ApiResponse<SrcPasskeyResultBean>

    /**
     * Passkey重命名
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/rename")
    suspend fun renamePasskey(@Body body: JsonObject?): ApiResponse<SrcPasskeyResultBean>

    /**
     * Passkey解绑申请
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/unbind/apply")
    suspend fun applyPasskeyUnbind(@Body body: JsonObject?): ApiResponse<SrcPasskeyApplyBean>

    /**
     * Passkey解绑确认
     */
    @POST("hgw/security-client-api/bsn/api/src/center/passkey/unbind/confirm")
    suspend fun confirmPasskeyUnbind(@Body body: JsonObject?): ApiResponse<SrcPasskeyResultBean>

    /**
     * 查询当前登录用户下需要引导提醒的账户
     */
    @POST("hgw/account-api/bsn/guide/accountOpeningGuide")
    suspend fun getAccountOpeningGuide(): ApiResponse<AccountOpeningGuideObj>

    /**
     * 获取问卷列表
     */
    @GET("hgw/user-api/bsn/appraisal/appraisalList")
    suspend fun getAppraisalList(): ApiResponse<AuditQuestionObjData>

    /**
     * 问卷答题
     */
    @POST("hgw/user-api/bsn/appraisal/submitAnswers")
    suspend fun submitAppraisalAnswers(@Body body: RequestBody?): ApiResponse<AuditQuestionObjData>

    /**
     * 获取KYC答题信息
     */
    @GET("hgw/user-api/bsn/license/getAnswerAndSofwStatus")
    suspend fun getLicenseAnswerAndSofwStatus(): ApiResponse<AnswerAndSofwStatusData>

    /**
     * 获取答题状态
     */
    @GET("hgw/user-api/bsn/license/getAnswerStatus")
    suspend fun getLicenseAnswerStatus(): ApiResponse<LicenseAnswerData>

    /**
     * 获取牌照信息
     */
    @GET("hgw/user-api/bsn/license/getLicense")
    suspend fun getLicense(): ApiResponse<LicenseDataBean>

    /**
     * 接受条款
     */
    @POST("hgw/user-api/bsn/license/acceptTerms")
    suspend fun acceptLicenseTerms(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 查询条款确认弹窗
     */
    @GET("hgw/user-api/bsn/license/queryTermsPopup")
    suspend fun queryTermsPopup(): ApiResponse<TermsConfirmPopupData>

    /**
     * 同意用户协议
     */
    @POST("hgw/user-api/bsn/license/user/agreement/agree")
    suspend fun agreeUserAgreement(): ApiResponse<Any>

    /**
     * 获取答题次数限制
     */
    @GET("hgw/user-api/bsn/appraisal/limitNumberOfAnswers")
    suspend fun getAppraisalAnswerLimit(): ApiResponse<AsicQuestionData>

    /**
     * 获取审核状态
     */
    @GET("hgw/user-api/bsn/auditStatus/get")
    suspend fun getAuditStatus(): ApiResponse<AuditStatusData.Obj>

    /**
     * 提交认证流程
     */
    @POST("hgw/user-api/bsn/verification/process")
    suspend fun processVerification(
        @Body body: RequestBody?
    ): ApiResponse<RealAccountCacheObj>

    /**
     * 获取认证程序进度接口
     */
    @GET("hgw/user-api/bsn/verification/getData")
    suspend fun getVerificationCacheData(
        @QueryMap queryMap: HashMap<String, Any>
    ): ApiResponse<RealAccountCacheObj>

    /**
     * 我的认证中心
     */
    @POST("hgw/user-api/bsn/user/profile/myVerificationCenter")
    suspend fun getMyVerificationCenter(): ApiResponse<KycAuditStatusObj>

    /**
     * 是否有功能权限及等级
     */
    @POST("/hgw/user-api/bsn/profile/hasFunctionPermissionAndLevels")
    suspend fun hasFunctionPermissionAndLevels(@Body body: HashMap<String, Any>): ApiResponse<KycFunctionPermissionObj>

    /**
     * 按等级查询所需KYC
     */
    @POST("/hgw/user-api/bsn/profile/requiredKycByLevel")
    suspend fun requiredKycByLevel(@Body body: HashMap<String, Any>): ApiResponse<KycVerifyData>

    /**
     * 获取引导等级
     */
    @POST("/hgw/user-api/bsn/profile/guidanceLevel")
    suspend fun getGuidanceLevel(@Body body: HashMap<String, Any>): ApiResponse<KycGuidanceLevelObj>

    /**
     * 获取卡认证状态
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/auth/status")
    suspend fun getCardAuthStatus(@Body body: JsonObject?): ApiResponse<CardVerifyStateData>

    /**
     * 卡认证通过
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/auth/verify")
    suspend fun verifyCardAuth(@Body body: JsonObject?): ApiResponse<CardVerifyResultData>

    /**
     * 卡认证拒绝
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/auth/reject")
    suspend fun rejectCardAuth(@Body body: JsonObject?): ApiResponse<CardPayOrderData>

    /**
     * 上报开三方授权限制
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/auth/blocked")
    suspend fun reportAuthBlocked(@Body body: JsonObject?): ApiResponse<AuthBlockedResultData>

    /**
     * 上报3DS设备信息
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/device/report")
    suspend fun reportThreeDsDevice(@Body body: JsonObject?): ApiResponse<DeviceReportResult>

    /**
     * 3DS安全验证
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/applySecurityVerify")
    suspend fun applyThreeDsSecurityVerify(@Body body: JsonObject?): ApiResponse<SecurityVerifyBean>

    /**
     * 首页查询用户是否有待处理的三方订单信息
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/homepage/report")
    suspend fun reportThreeDsHomepage(@Body body: JsonObject?): ApiResponse<*>

    /**
     * 已处理过的订单信息需要标记已读
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/order/read")
    suspend fun markThreeDsOrderRead(@Body body: JsonObject?): ApiResponse<Any>

    /**
     * 查询用户未完成三方订单
     */
    @POST("hgw/wallet-api/capi/v1/card/three-ds/app/orders/pending")
    suspend fun getPendingThreeDsOrders(): ApiResponse<CardPayOrderData>

    /**
     * 查询卡敏感信息
     */
    @POST("hgw/wallet-api/capi/v1/card/query-sensitive-info")
    suspend fun querySensitiveCardInfo(@Body body: JsonObject?): ApiResponse<CardInfoUrlData>

    /**
     * 申请查看卡敏感信息的token
     */
    @POST("hgw/wallet-api/capi/v1/card/sensitive/apply-view-token")
    suspend fun applyCardViewToken(@Body body: ApplyCardViewTokenRequest): ApiResponse<CardViewTokenData>

    /**
     * 卡首页信息
     */
    @POST("hgw/wallet-api/capi/v1/card/home")
    suspend fun getCardHome(@Body body: JsonObject?): ApiResponse<CardInfoData>

    /**
     * 钱包首页卡信息
     */
    @GET("hgw/wallet-api/capi/v1/card/wallet-home-card-info")
    suspend fun getWalletHomeCardInfo(): ApiResponse<CardInfoData>

    /**
     * 卡操作记录列表
     */
    @POST("hgw/wallet-api/capi/v1/card/operate-list")
    suspend fun getCardOperateList(@Body body: JsonObject?): ApiResponse<CardOperationHistoryResultBean>

    /**
     * 卡交易详情
     */
    @POST("hgw/wallet-api/capi/v1/card/transaction/item")
    suspend fun getCardTransactionItem(@Body body: JsonObject?): ApiResponse<CardOperateData>

    /**
     * 卡返利总额
     */
    @GET("hgw/wallet-api/capi/v1/card/rebate/total")
    suspend fun getCardRebateTotal(): ApiResponse<CardRebateTotalData>

    /**
     * 卡支付账户可用余额总额
     */
    @GET("hgw/wallet-api/capi/v1/card/payment/account/total-available-balance")
    suspend fun getCardTotalAvailableBalance(): ApiResponse<CardTotalUSDTAvailableBalanceData>

    /**
     * 查询用户活体信息绑定
     */
    @POST("hgw/security-client-api/bsn/userLiveInformationBinding/selectByUserIdAndDeviceId")
    suspend fun selectLiveInformationBinding(@Body body: JsonObject?): ApiResponse<CardBindData>

    /**
     * 保存用户活体信息绑定
     */
    @POST("hgw/security-client-api/bsn/userLiveInformationBinding/saveUserLiveInformationBinding")
    suspend fun saveUserLiveInformationBinding(@Body body: JsonObject?): ApiResponse<*>

    /**
     * 申请用户活体信息绑定
     */
    @POST("hgw/security-client-api/bsn/userLiveInformationBinding/apply")
    suspend fun applyUserLiveInformationBinding(@Body body: JsonObject?): ApiResponse<UserLiveInformationBindingApplyData>

    /**
     * 获取是否显示永续合约Tab
     */
    @GET("hgw/account-api/bsn/account/isShowPerpTab")
    suspend fun isShowPerpTab(): ApiResponse<PerpetualGrayRuleData>

    /**
     * 查询虚拟账户
     */
    @GET("hgw/account-api/bsn/account/queryVirtualAccount")
    suspend fun queryVirtualAccounts(): ApiResponse<List<AccountTradeBean>>

    /**
     * 获取首页账户列表
     */
    @POST("/hgw/account-api/bsn/account/getAppHomeAccounts")
    suspend fun getAppHomeAccounts(@Body body: HashMap<String, Any?>): ApiResponse<AccountItem?>

    /**
     * 获取首页账户权益列表
     */
    @POST("/hgw/account-api/bsn/account/getAppHomeAccountEquityList")
    suspend fun getAccountEquityList(@Body body: HashMap<String, Any?>): ApiResponse<AccountsEquities>

    /**
     * 获取策略账户
     */
    @POST("/hgw/account-api/bsn/account/getAppStrategyAccounts")
    suspend fun getStrategyAccounts(): ApiResponse<List<AccountBean>>

    /**
     * 获取用户的演示账户
     */
    @POST("/hgw/account-api/bsn/account/getAppHomeAccountDemos")
    suspend fun getDemoAccounts(): ApiResponse<List<DemoAccountItem>>

    /**
     * 获取优惠券转账账户
     */
    @POST("/hgw/account-api/bsn/account/getAppCouponTransferAccounts")
    suspend fun getCouponTransferAccounts(): ApiResponse<TransferAccountListObj?>

    /**
     * 获取用户资料
     */
    @POST("hgw/user-api/bsn/user/clientProfile")
    suspend fun getClientProfile(): ApiResponse<BasicMyProfileObj>

    /**
     * 账户首页查询接口
     */
    @GET("/hgw/account-api/bsn/accountHome")
    suspend fun getAccountHome(
        @QueryMap queryMap: HashMap<String, Any?>
    ): ApiResponse<AccountHomeData.Obj>

    /**
     * 账户详情接口
     */
    @POST("/hgw/account-api/bsn/account/getAppHomeAccountDetail")
    suspend fun getAppHomeAccountDetail(@Body body: HashMap<String, Any?>): ApiResponse<AccountDetail>

    /**
     * 获取发送邮件的账户,用于邮件设置
     */
    @POST("/hgw/account-api/bsn/account/getAppSendEmailAccounts")
    suspend fun getSendEmailAccounts(): ApiResponse<List<AccountObjBean.AccountListBean.Account>>

    /**
     * 获取资产账户引导状态
     */
    @POST("hgw/account-api/bsn/account/getAssetAccountGuideStatus")
    suspend fun getAssetAccountGuideStatus(): ApiResponse<DataOfInt>

    /**
     * 修改账户昵称
     */
    @POST("hgw/account-api/bsn/account/nickname/edit")
    suspend fun editAccountNickname(@Body body: RequestBody?): ApiResponse<BaseBean>

    /**
     * 重置交易账户密码
     */
    @POST("hgw/account-api/bsn/account/pwd/reset_account_password")
    suspend fun resetAccountPassword(@Body body: RequestBody?): ApiResponse<SendEmailToCrmData>

    /**
     * 账户换组
     */
    @POST("/hgw/account-api/bsn/groupUpgrade/account-change-group")
    suspend fun changeAccountGroup(@Body body: HashMap<String, Any>): ApiResponse<ResultOfBoolean>

    /**
     * 获取账户类型
     */
    @POST("/hgw/account-api/bsn/accountType/getAccountTypesApp")
    suspend fun getAccountTypesApp(@Body body: HashMap<String, String>): ApiResponse<PlatFormAccountDataOld.Data>

    /**
     * 获取模拟账户类型
     */
    @POST("/hgw/account-api/bsn/accountType/getAccountTypesDemoApp")
    suspend fun getAccountTypesDemoApp(@Body body: HashMap<String, String>): ApiResponse<ArrayList<PlatFormAccountDataOld.Obj>>

    /**
     * 创建模拟账户
     */
    @POST("hgw/account-api/bsn/openAccount/createDemoAccount")
    suspend fun createDemoAccount(@Body body: RequestBody?): ApiResponse<ResetAccountDetail>

    /**
     * 申请交易账户
     */
    @POST("hgw/account-api/bsn/openAccount/app/applyTradeAccount")
    suspend fun applyTradeAccount(@Body body: RequestBody?): ApiResponse<BaseBean>

    /**
     * 同名账户校验
     */
    @POST("hgw/account-api/bsn/openAccount/checkAccount")
    suspend fun checkAccount(@Body body: RequestBody?): ApiResponse<SameNameQueryObj>

    /**
     * 查询杠杆列表
     */
    @POST("hgw/account-api/bsn/leverage/app/queryLeverages")
    suspend fun queryLeverages(@Body body: RequestBody?): ApiResponse<LeverageData.Obj>

    /**
     * 修改杠杆
     */
    @POST("hgw/account-api/bsn/leverage/app/updateLeverage")
    suspend fun updateLeverage(@Body body: RequestBody?): ApiResponse<*>

    /**
     * 查询合约资产
     */
    @POST("hgw/superapp-api/api/v1/bff/asset-contract/query")
    suspend fun queryAssetContract(@Body body: RequestBody): ApiResponse<AssetContractResponseBean>

    /**
     * 查询永续合约资产
     */
    @POST("hgw/superapp-api/api/v1/bff/asset-perpetual/query")
    suspend fun queryAssetPerpetual(@Body body: RequestBody): ApiResponse<AssetPerpetualResponseBean>

    /**
     * 查询划转详情
     */
    @GET("hgw/fund-api/capi/v1/transfer/getDetail")
    @Headers("apiVer: v1")
    suspend fun getPerpTransferDetail(@Query("orderNumber") orderNumber: String): ApiResponse<PerpetualTransferListItemData>

    /**
     * 查询跟单资产
     */
    @POST("hgw/superapp-api/api/v1/bff/asset-copy/query")
    suspend fun queryAssetCopy(@Body body: RequestBody): ApiResponse<AssetCopyResponseBean>

    /**
     * 查询用户资产概览
     */
    @POST("hgw/superapp-api/api/v1/bff/my-asset-overview/query")
    suspend fun queryMyAssetOverview(@Body body: RequestBody): ApiResponse<MyAssetOverviewResponseBean>

    /**
     * 查询用户资产分类
     */
    @GET("hgw/superapp-api/api/v1/bff/asset-account-type/query")
    suspend fun queryAssetAccountTypes(): ApiResponse<AssetAccountTypeResponseBean>

    /**
     * 首页账户查询
     */
    @POST("hgw/superapp-api/api/v1/bff/home-account/query")
    suspend fun queryHomeAccount(@Body body: JsonObject): ApiResponse<HomeAccountQueryResponseBean>

    /**
     * 行情概要查询
     */
    @POST("hgw/superapp-api/api/v1/bff/market-summary/query")
    suspend fun queryMarketSummary(@Body body: JsonObject): ApiResponse<MarketSummaryResBean>

    /**
     * 发现页推荐查询
     */
    @POST("hgw/superapp-api/api/v1/bff/discover-recommend/query")
    suspend fun queryDiscoverRecommend(@Body body: RequestBody): ApiResponse<DiscoverData>

    /**
     * 跟单资金首页
     */
    @Headers("apiVer: v1")
    @POST("hgw/payment-api/vau/fund/copy/index")
    suspend fun queryCopyFundIndex(@Body body: RequestBody?): ManageFundsBean

    /**
     * 资金首页
     */
    @Headers("apiVer: v3")
    @POST("hgw/payment-api/vau/fund/index")
    suspend fun queryFundIndex(@Body body: RequestBody?): ManageFundsBean

    /**
     * 是否需要H5出金
     */
    @POST("hgw/payment-api/vau/fund/isH5Withdraw")
    suspend fun isH5Withdraw(@Body body: RequestBody?): ApiResponse<NeedH5WithdrawData>

    /**
     * 出金限制提示信息
     */
    @POST("hgw/payment-api/vau/fund/withdrawRestrictionMessage")
    suspend fun getWithdrawRestrictionMessage(@Body body: RequestBody?): ApiResponse<DataObjStringBean.Data>

    /**
     * 获取调整记录详情
     */
    @GET("hgw/fund-api/capi/v1/transfer/getAdjustmentDetail")
    @Headers("apiVer: v1")
    suspend fun getPerpAdjustmentDetail(@Query("adjustmentRecordNo") adjustmentRecordNo: String): ApiResponse<PerpAdjustmentRecordData>

    /**
     * 获取调整记录列表
     */
    @POST("hgw/fund-api/capi/v1/transfer/getAdjustmentList")
    @Headers("apiVer: v1")
    suspend fun queryPerpAdjustmentList(@Body body: RequestBody?): ApiResponse<List<PerpAdjustmentRecordData>>

    /**
     * 查询划转记录
     */
    @POST("hgw/fund-api/capi/v1/transfer/getTransferList")
    @Headers("apiVer: v1")
    suspend fun queryPerpTransferList(@Body body: RequestBody?): ApiResponse<List<PerpetualTransferListItemData>>

    /**
     * 获取钱包账户的基本信息
     */
    @GET("hgw/wallet-api/cp/api/wallet/base-info")
    suspend fun getAccountBaseInfo(): ApiResponse<AccountFlagData>

    /**
     * 获取钱包KYC等级信息
     */
    @GET("hgw/wallet-api/cp/api/wallet/level-info")
    suspend fun getKycLevelInfo(): ApiResponse<KYCLevelInfoData>

    /**
     * 获取资金账户状态
     */
    @GET("hgw/wallet-api/cp/api/wallet/fund/user/account-status")
    suspend fun getFundAccountStatus(): ApiResponse<FundAccountStatusData>

    /**
     * 创建资金账户
     */
    @POST("hgw/wallet-api/capi/wallet/create-fund-account")
    suspend fun createFundAccount(@Body body: RequestBody?): ApiResponse<WalletCreateFundAccountData>

    /**
     * KYC激活校验
     */
    @POST("hgw/wallet-api/capi/wallet/kyc/activation-check")
    suspend fun checkKycActivation(@Body body: RequestBody?): ApiResponse<KycActivationCheckData>

    /**
     * 获取法币列表
     */
    @GET("hgw/wallet-api/cp/api/wallet/sa/list-fiat-currency")
    suspend fun listFiatCurrencies(): ApiResponse<List<WalletFiatCurrencyApiData>>

    /**
     * 获取加密货币列表
     */
    @GET("hgw/wallet-api/cp/api/wallet/list-crypto-currency")
    suspend fun listCryptoCurrencies(): ApiResponse<List<WalletCryptoCurrencyApiData>>

    /**
     * 未KYC时获取入金币种链
     */
    @GET("hgw/wallet-api/cp/api/wallet/deposit/get-currency-chains-noKyc")
    suspend fun getDepositCurrencyChainsNoKyc(): ApiResponse<WalletAccountCurrencyChains>

    /**
     * 添加加密货币账户
     */
    @POST("hgw/wallet-api/cp/api/wallet/add-crypto-currency-account")
    suspend fun addCryptoCurrencyAccount(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 添加法币账户
     */
    @POST("hgw/wallet-api/cp/api/wallet/add-fiat-currency-account")
    suspend fun addFiatCurrencyAccount(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 添加选择的法币
     */
    @POST("hgw/wallet-api/cp/api/wallet/add-select-fiat")
    suspend fun addSelectFiat(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 可入金账户列表
     */
    @POST("hgw/wallet-api/capi/wallet/accounts/available-deposit")
    suspend fun getAvailableDepositAccounts(): ApiResponse<List<WalletAccountAvailable>>

    /**
     * 可出金账户列表
     */
    @POST("hgw/wallet-api/cp/api/wallet/accounts/available-withdrawal")
    suspend fun getAvailableWithdrawalAccounts(@Body body: RequestBody?): ApiResponse<List<WalletAccountAvailable>>

    /**
     * 可用法币账户列表
     */
    @POST("hgw/wallet-api/cp/api/wallet/accounts/available-fiat-list")
    suspend fun getAvailableFiatAccounts(): ApiResponse<WalletAccountAvailableFiat>

    /**
     * 钱包资金流水
     */
    @POST("hgw/wallet-api/cp/api/wallet/flow-list")
    suspend fun getWalletFlowList(@Body body: JsonObject?): ApiResponse<WalletAssetFlowResBean>

    /**
     * 赚币入口信息
     */
    @GET("hgw/earn-api/capi/earn/home/show-entrance")
    suspend fun getEarnEntrance(): ApiResponse<ShowOverviewEarnData>

    /**
     * 卡入口信息
     */
    @GET("hgw/wallet-api/capi/v1/card/sa/show-funding-card")
    suspend fun getFundingCardEntrance(): ApiResponse<ShowCardEntranceData>

    /**
     * 获取钱包H5地址
     */
    @GET("hgw/wallet-api/cp/api/wallet/sa/get-wallet-url")
    suspend fun getWalletUrl(): ApiResponse<WalletUrlData>

    /**
     * DCI首页展示
     */
    @GET("hgw/earn-api/capi/earn/dci/home/show")
    suspend fun showDciHome(): ApiResponse<DciHomeShowResp>

    /**
     * 总览页赚币展示
     */
    @GET("hgw/earn-api/capi/earn/home/show-overview-earn")
    suspend fun getOverviewEarn(): ApiResponse<ShowOverviewEarnData>

    /**
     * 按币种查询赚币产品
     */
    @GET("hgw/earn-api/capi/earn/product/queryByCurrency")
    suspend fun queryEarnProductsByCurrency(@Query("currency") currency: String): ApiResponse<List<QueryEarnProductData>>

    /**
     * 获取某种币最高的活期/定期年化率
     */
    @POST("hgw/earn-api/capi/earn/home/highest-rates")
    suspend fun getHighestRates(@Body body: RequestBody?): ApiResponse<Map<String, HighestRateData>>

    /**
     * 钱包首页赚币数据
     */
    @POST("hgw/wallet-api/cp/api/wallet/home-earn")
    suspend fun getHomeEarn(@Body body: JsonObject?): ApiResponse<WalletHomeEarnData>

    /**
     * 获取赚币首页的信息接口
     */
    @POST("hgw/earn-api/capi/earn/home/sa/overview")
    suspend fun getEarnHomeOverview(@Body body: RequestBody?): ApiResponse<WalletHomeEarnData>

    /**
     * 查询赚币产品列表
     */
    @GET("hgw/earn-api/capi/earn/product/queryList")
    suspend fun queryEarnProductList(): ApiResponse<WalletHomeEarnData>

    /**
     * 未登录时查询是否展示赚币卡片
     */
    @POST("hgw/wallet-api/capi/wallet/sa/no-login-show-earn-card")
    suspend fun showEarnCardNoLogin(): ApiResponse<BottomNavBarShowBean>

    /**
     * 查询是否展示赚币卡片
     */
    @POST("hgw/wallet-api/cp/api/wallet/sa/show-earn-card")
    suspend fun showEarnCard(): ApiResponse<BottomNavBarShowBean>

    /**
     * 钱包首页资金数据
     */
    @POST("hgw/wallet-api/cp/api/wallet/home-funding")
    suspend fun getWalletHome(@Body body: JsonObject?): ApiResponse<WalletHomeData>

    /**
     * 获取钱包首页总览数据
     */
    @POST("hgw/wallet-api/cp/api/wallet/home-overview")
    suspend fun getWalletHomeOverview(@Body body: JsonObject?): ApiResponse<WalletHomeData>

    /**
     * 资产概览
     */
    @POST("hgw/superapp-api/api/v1/bff/asset-overview/query")
    suspend fun queryAssetOverview(@Body body: RequestBody): ApiResponse<AssetOverviewResponseBean>

    /**
     * 未登录首页数据
     */
    @POST("hgw/superapp-api/api/v2/bff/main-nologin/query")
    suspend fun queryMainNoLoginHomepage(@Body body: RequestBody): ApiResponse<HomepageResponseBean>

    /**
     * 登录首页数据
     */
    @POST("hgw/superapp-api/api/v2/bff/main-login/query")
    suspend fun queryMainLoginHomepage(@Body body: RequestBody): ApiResponse<HomepageResponseBean>

    /**
     * 资产概览-资产趋势
     */
    @POST("hgw/superapp-api/api/v1/bff/asset-curve/query")
    suspend fun queryAssetCurve(@Body body: RequestBody): ApiResponse<AssetCurveResponseBean>

    /**
     * 提交问卷答案
     */
    @POST("hgw/basic-brand-api/superapp-logan/api/v1/survey/answer")
    suspend fun submitSurveyAnswer(@Body body: RequestBody?): ApiResponse<SurveyAnswerData>

    /**
     * 活动列表
     */
    @GET("hgw/campaign-api/atom-client-api/bsn/campaign/campaign-list")
    suspend fun getCampaignList(): ApiResponse<List<PromoEventData>>

    /**
     * 检查用户是否在白名单
     */
    @POST("hgw/campaign-api/campaign-composite-client-api/bck/whitelist/check-user-white-list")
    suspend fun checkUserWhiteList(): ApiResponse<ReviewUserWhiteStateData>

    /**
     * 获取地址：用户的真实地址
     */
    @POST("hgw/user-api/bsn/address/queryAddress")
    suspend fun queryAddress(@Body body: RequestBody?): ApiResponse<MutableList<ResidenceObj>>

    /**
     * 查询国家地址列表
     */
    @POST("hgw/user-api/bsn/address/queryAddress")
    suspend fun queryCountryAddressList(@Body body: RequestBody?): ApiResponse<List<SelectCountryListBean>>

    /**
     * 查询国籍列表
     */
    @POST("hgw/user-api/bsn/address/queryNationalities")
    suspend fun queryNationalities(@Body body: HashMap<String, Any>): ApiResponse<List<SelectNationalityObj>>

    /**
     * 获取国家区号列表
     */
    @POST("hgw/user-api/bsn/address/selectCountryNumberClassifyScreening")
    suspend fun selectCountryNumberClassifyScreening(): ApiResponse<MutableList<SelectCountryNumListBean>>

    /**
     * 根据区号查询国家
     */
    @GET("hgw/user-api/bsn/country/selectCountryByPhoneCode")
    suspend fun selectCountryByPhoneCode(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<SelectCountryCodeBean>

    /**
     * 获取MT4账户申请类型
     */
    @POST("hgw/user-api/bsn/crm/getMt4AccountApplyType")
    suspend fun getMt4AccountApplyType(@Body body: RequestBody?): ApiResponse<MT4AccountTypeObj>

    /**
     * 查询用户是否为专业客户
     */
    @POST("/hgw/user-api/bsn/api/proclient/queryUserIsProClient")
    suspend fun queryUserIsProClient(): ApiResponse<QueryUserIsProclientData.Obj>

    /**
     * 保存用户设置项
     */
    @POST("/hgw/user-api/bsn/user/app/setting/saveUserSetItem")
    suspend fun saveUserSetItem(@Body bodyWithHead: HashMap<String, Any>): ApiResponse<Any>

    /**
     * 获取用户设置项
     */
    @POST("/hgw/user-api/bsn/user/app/setting/userSetItems")
    suspend fun getUserSetItems(): ApiResponse<ArrayList<UserSettingObjBean>>

    /**
     * 获取语言列表
     */
    @GET("/hgw/user-api/bsn/user/app/setting/language/list")
    suspend fun getLanguageList(): ApiResponse<LanguageObjBean>

    /**
     * 切换数据收集开关
     */
    @POST("/hgw/user-api/bsn/user/app/setting/collectData/switch")
    suspend fun switchCollectData(): ApiResponse<CollectDataData>

    /**
     * 获取数据收集展示状态
     */
    @GET("/hgw/user-api/bsn/user/app/setting/collectData/display")
    suspend fun getCollectDataDisplay(): ApiResponse<CollectDataObj>

    /**
     * 获取用户论坛资料
     */
    @GET("hgw/user-api/bsn/userForum/getUserForum")
    suspend fun getUserForum(): ApiResponse<PersonalInfoObj>

    /**
     * 更新用户的个人信息=== 头像跟用户名
     */
    @Multipart
    @POST("hgw/user-api/bsn/userForum/update")
    suspend fun updateUserForum(@PartMap partMap: HashMap<String, @JvmSuppressWildcards RequestBody?>): ApiResponse<PersonalInfoObj>

    /**
     * 更新用户的个人信息=== 头像跟用户名
     */
    @Multipart
    @POST("hgw/user-api/bsn/userForum/update")
    suspend fun updateUserForumPart(
        @Part part: MultipartBody.Part, @QueryMap queryMap: HashMap<String, Any?>
    ): ApiResponse<PersonalInfoObj>

    /**
     * - 获取EDD单据列表
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/order/list")
    suspend fun eddOrderList(@Body body: RequestBody?): ApiResponse<EddOrderListData>

    /**
     * - 获取EDD单据详情
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/order/detail")
    suspend fun eddOrderDetail(@Body body: RequestBody?): ApiResponse<EddOrder>

    /**
     * - 必填资料清单查询
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/requiredDocument/query")
    suspend fun eddRequiredDocumentQuery(@Body body: RequestBody?): ApiResponse<EddRequiredDocumentQueryData>

    /**
     * - 示例文件列表
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/sampleFile/list")
    suspend fun eddSampleFileList(@Body body: RequestBody?): ApiResponse<List<EddSampleFile>>

    /**
     * - 必填资料上传文件
     */
    @RequestReadTimeout(seconds = 180)
    @POST("hgw/security-client-api/bsn/api/src/edd/file/upload")
    suspend fun eddFileUpload(@Body body: MultipartBody?): ApiResponse<EddFile>

    /**
     * - 所须资料问卷提交
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/requiredDocument/upload")
    suspend fun eddRequiredDocumentUpload(@Body body: RequestBody?): ApiResponse<EddSubmitResultData>

    /**
     * - all-block-scenario-type
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/blockScenarioType/list")
    suspend fun eddBlockScenarioTypeList(@Body body: RequestBody?): ApiResponse<EddBlockScenarioListData>

    /**
     * - 查询是否需要必填资料
     */
    @POST("hgw/security-client-api/bsn/api/src/edd/requiredDocument/need")
    suspend fun eddRequiredDocumentNeed(@Body body: RequestBody?): ApiResponse<EddRequiredDocumentNeedData>

    /**
     * 创建钱包账户
     */
    @POST("hgw/wallet-api/cp/api/wallet/create-wallet-account")
    suspend fun createWalletAccount(): ApiResponse<String>

    /**
     * 保存用户签署协议
     */
    @POST("hgw/wallet-api/cp/api/wallet/account/save-user-sign-agreement")
    suspend fun saveUserSignAgreement(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 删除手机号
     */
    @POST("/hgw/user-api/bsn/phone/app/delete")
    suspend fun deletePhoneNumber(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 更新手机号
     */
    @POST("/hgw/user-api/bsn/phone/updatePhone")
    suspend fun updatePhone(@Body body: RequestBody?): ApiResponse<ChangeUserInfoData>

    /**
     * 手机号是否已被使用
     */
    @POST("/hgw/user-api/bsn/phone/phoneIsUsed")
    suspend fun checkPhoneIsUsed(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 更新用户邮箱
     */
    @POST("hgw/user-api/bsn/api/multiFactorAuth/updateAppUserEmail")
    suspend fun updateEmailAppUserEmail(@Body body: RequestBody?): ApiResponse<EmailBindObj>

    /**
     * 校验邮箱是否已存在（不含本人）
     */
    @POST("hgw/user-api/bsn/email/checkEmailIsExistExcludeOwn")
    suspend fun checkEmailIsExistExcludeOwn(@Body body: RequestBody?): ApiResponse<CheckEmailExistData>

    /**
     * 修改密码
     */
    @POST("/hgw/user-api/bsn/profile/app/updatePassword")
    suspend fun updatePassword(@Body bodyWithHead: HashMap<String, Any>): ApiResponse<ChangeUserInfoData>

    /**
     * 提交重置密码
     */
    @POST("/hgw/user-api/bsn/profile/app/submitResetPassword")
    suspend fun submitResetPassword(@Body body: RequestBody?): ApiResponse<ChangeUserInfoData>

    /**
     * 校验密码
     */
    @POST("hgw/user-api/bsn/profile/checkPassword")
    suspend fun checkPassword(@Body body: RequestBody?): ApiResponse<DataOfBoolean>

    /**
     * 用户发送短信验证码(忘记密码走此接口)
     */
    @POST("/hgw/user-api/bsn/sms/sendVerificationCode")
    suspend fun forgetPasswordSendVerificationCode(@Body body: RequestBody?): ApiResponse<ForgetPwdVerificationCodeObj>

    /**
     * 发送短信验证码
     */
    @POST("hgw/user-api/bsn/sms/sendVerificationCode")
    suspend fun sendForgetPwdVerificationCode(@Body body: RequestBody?): ApiResponse<ForgetPwdVerificationCodeObj>

    /**
     * 获取可用的短信通道
     */
    @POST("hgw/user-api/bsn/app/otp/sms/getAvailableChannels")
    suspend fun getAvailableSmsChannels(@Body body: RequestBody?): ApiResponse<List<SmsChannelsBean>>

    /**
     * Issues a GET with no query, header or body supplied by the caller, so every call sends the
     * same request line. The bot id arrives inside TelegramGetBotIdObjBean, wrapped in
     * ApiResponse. This method and the binding and unbinding calls below share the relative
     * hgw/user-api/bsn/telegram/ prefix, so moving that service means editing all three paths.
     */
    @GET("hgw/user-api/bsn/telegram/getBotId")
    suspend fun getBotId(): ApiResponse<TelegramGetBotIdObjBean>

    @POST("hgw/user-api/bsn/telegram/binding")
    suspend fun tgBinding(@Body body: RequestBody?): ApiResponse<Any>

    @POST("hgw/user-api/bsn/telegram/unbinding")
    suspend fun tgUnbinding(): ApiResponse<Any>

    /**
     * Posts to the same relative SMS path as sendSmsVerificationCode and
     * sendForgetPwdVerificationCode. This method and sendSmsVerificationCode parse
     * GetVerificationCodeObj, while sendForgetPwdVerificationCode parses
     * ForgetPwdVerificationCodeObj from the same endpoint. Choosing among them therefore changes
     * only how the response is read, not where the request goes.
     * forgetPasswordSendVerificationCode uses the same path with a leading slash, which Retrofit
     * resolves from the host root rather than under the base URL's path.
     */
    @POST("hgw/user-api/bsn/sms/sendVerificationCode")
    suspend fun userVerifySendSMS(@Body body: RequestBody?): ApiResponse<GetVerificationCodeObj>

    /**
     * Matches userVerifySendSMS in path, body type and response type, so the two send the same
     * request and parse the result the same way. Because they are separate declarations, an
     * endpoint or header change made on one is not picked up by the other. The same holds for the
     * two forget-password senders aimed at the same SMS path.
     */
    @POST("hgw/user-api/bsn/sms/sendVerificationCode")
    suspend fun sendSmsVerificationCode(@Body body: RequestBody?): ApiResponse<GetVerificationCodeObj>

    /**
     * 发送加密邮箱验证码
     */
    @POST("hgw/user-api/bsn/email/sendEncEmailVerificationCode")
    suspend fun sendEncEmailVerificationCode(@Body body: RequestBody?): ApiResponse<ForgetPwdVerificationCodeObj>

    /**
     * Shares its response type, NewChangeTFAOtpData, with validateEmailVerificationCode, so the
     * send and validate steps are read through one model. sendEncEmailVerificationCode, by
     * contrast, posts to its own path and parses ForgetPwdVerificationCodeObj. The body is a
     * caller-built RequestBody passed through unchanged, and Retrofit rejects null at call time.
     */
    @POST("hgw/user-api/bsn/email/sendEmailVerificationCode")
    suspend fun sendEmailVerificationCode(@Body body: RequestBody?): ApiResponse<NewChangeTFAOtpData>

    /**
     * 校验邮箱验证码
     */
    @POST("hgw/user-api/bsn/email/validateEmailVerificationCode")
    suspend fun validateEmailVerificationCode(@Body body: RequestBody?): ApiResponse<NewChangeTFAOtpData>

    /**
     * 谷歌验证获取secret
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/request")
    suspend fun googleRequest(@Body body: RequestBody): ApiResponse<GoogleRequestBean>

    /**
     * 绑定谷歌验证secret
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/secret/bind")
    suspend fun googleBind(@Body body: RequestBody): ApiResponse<GoogleSecretBindBean>

    /**
     * Posts to google/secret/get and parses GoogleSecretGetBean. googleRequest is a separate
     * endpoint: it posts to google/request with its own model, GoogleRequestBean. The body
     * parameter is non-null, as in every Google authenticator call here, so the compiler already
     * prevents passing null.
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/secret/get")
    suspend fun googleRequestSecret(@Body body: RequestBody): ApiResponse<GoogleSecretGetBean>

    /**
     * Posts to google/secret/forget and parses GoogleRequestBean, the same model used by
     * googleRequest, googleBusinessUnbind, googleChangeBind and googleOldValid. Three unbind-style
     * calls target different paths: this one secret/forget, removeGoogle secret/unbind with
     * GoogleSecretUnBindBean, and googleBusinessUnbind google/unbind. Pick among them by path,
     * since the method names alone do not tell them apart.
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/secret/forget")
    suspend fun unBindGoogle(@Body body: RequestBody): ApiResponse<GoogleRequestBean>

    /**
     * 谷歌验证解绑
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/secret/unbind")
    suspend fun removeGoogle(@Body body: RequestBody): ApiResponse<GoogleSecretUnBindBean>

    /**
     * 谷歌验证业务解绑
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/unbind")
    suspend fun googleBusinessUnbind(@Body body: RequestBody): ApiResponse<GoogleRequestBean>

    /**
     * 更改邮箱第一次谷歌验证
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/changebind")
    suspend fun googleChangeBind(@Body body: RequestBody): ApiResponse<GoogleRequestBean>

    /**
     * 更改邮箱需要两次谷歌验证的第二次谷歌验证
     */
    @POST("hgw/security-client-api/bsn/v1/api/business/google/secret/oldvalid")
    suspend fun googleOldValid(@Body body: RequestBody): ApiResponse<GoogleRequestBean>

    /**
     * 查询用户流程开关
     */
    @GET("hgw/security-client-api/bsn/v1/api/business/user/process/switch")
    suspend fun getUserProcessSwitch(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<DataOfBoolean>

    /**
     * 验证手机验证码
     * validateVerificationCode
     */
    @POST("/hgw/user-api/bsn/sms/validateVerificationCode")
    suspend fun verifySms(@Body bodyWithHead: HashMap<String, Any>): ApiResponse<Any>

    /**
     * 验证手机验证码
     */
    @POST("hgw/user-api/bsn/sms/validateVerificationCode")
    suspend fun validateVerificationCode(@Body body: RequestBody?): ApiResponse<Any>

    /**
     * 注册
     */
    @POST("hgw/user-api/bsn/registration/register")
    suspend fun register(@Body body: RequestBody?): ApiResponse<LoginObjBean>

    /**
     * 注册
     */
    @POST("hgw/user-api/bsn/registration/register")
    suspend fun registerAccount(@Body body: RequestBody?): ApiResponse<LoginObjBean>

    /**
     * 注册
     */
    @POST("hgw/user-api/bsn/registration/goldRegister")
    suspend fun goldRegister(@Body body: RequestBody?): ApiResponse<LoginObjBean>

    /**
     * 注册
     */
    @POST("hgw/user-api/bsn/registration/goldRegister")
    suspend fun goldRegisterAccount(@Body body: RequestBody?): ApiResponse<LoginObjBean>

    /**
     * 第三方登录
     */
    @POST("hgw/auth-api/login/customer/app/thirdPartyLogin")
    suspend fun thirdPartyLogin(@Body body: RequestBody?): ApiResponse<LoginObjBean>

    /**
     * 签发token
     */
    @POST("hgw/auth-api/login/customer/issueToken")
    suspend fun issueToken(@Body body: RequestBody?): ApiResponse<IssueTokenData>

    /**
     * 首次登录
     */
    @Headers("apiVer: v2")
    @POST("/hgw/user-api/outer/login/first/login")
    suspend fun firstLogin(@Body body: RequestBody?): ApiResponse<LoginObjBean>

}
