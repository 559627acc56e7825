/*
 * Declares, as a Retrofit service, the HTTP calls used for account security, coupons, in-app
 * messages, live streams, the financial calendar, customer service and startup configuration.
 * Retrofit builds the implementation at runtime. Each suspend method sends one request to a path
 * relative to the base URL given to the Retrofit builder, then suspends until the body is decoded.
 * Arguments travel as single query values, whole query maps, form-encoded fields, a path segment
 * or a raw request body, and some methods add fixed headers. Most results come wrapped in
 * ApiResponse, but some return a bare bean such as BaseBean or UserAccountData, so callers must
 * read status from whichever shape a method declares. The interface holds no state, and the only
 * call order shown is the step comments in the passkey group.
 */
package unnamed

import cn.com.torrovo.offline.webview.info.OfflineConfigData

import com.quavalor.vau.business.account.bean.AuthenticationStatusData
import com.quavalor.vau.business.account.bean.CouponExchangeData
import com.quavalor.vau.business.account.bean.CouponManagerData
import com.quavalor.vau.business.account.bean.CouponOutDateData
import com.quavalor.vau.business.account.bean.CurrencyTransformData
import com.quavalor.vau.business.account.bean.NDBStatusBean
import com.quavalor.vau.business.account.bean.UploadFileData
import com.quavalor.vau.business.account.bean.UserAccountData
import com.quavalor.vau.business.bean.CSAnswerData
import com.quavalor.vau.business.bean.CSConsultData
import com.quavalor.vau.business.bean.CSContactusData
import com.quavalor.vau.business.bean.CSQuestsData
import com.quavalor.vau.business.bean.ChannelKeyData
import com.quavalor.vau.business.bean.IBUrlData
import com.quavalor.vau.business.bean.InvitationsData
import com.quavalor.vau.business.bean.MsgInAppTypeData
import com.quavalor.vau.business.bean.NewNoticeData
import com.quavalor.vau.business.bean.NoticeSettingData
import com.quavalor.vau.business.depositcoupon.bean.TransferDetailData
import com.quavalor.vau.business.discover.bean.CalendarData
import com.quavalor.vau.business.discover.bean.ChartCalendarDataBean
import com.quavalor.vau.business.discover.bean.ChatRecord
import com.quavalor.vau.business.discover.bean.Content
import com.quavalor.vau.business.discover.bean.EconomicCalendarDataBean
import com.quavalor.vau.business.discover.bean.EventListData
import com.quavalor.vau.business.discover.bean.FiltersCountryData
import com.quavalor.vau.business.discover.bean.LikeCount
import com.quavalor.vau.business.discover.bean.LiveHistoryData
import com.quavalor.vau.business.discover.bean.LiveInfoBean
import com.quavalor.vau.business.discover.bean.LiveListData
import com.quavalor.vau.business.discover.bean.PromoData
import com.quavalor.vau.business.discover.bean.UserChart
import com.quavalor.vau.business.discover.bean.WebTVData
import com.quavalor.vau.business.init.bean.AppVersionData
import com.quavalor.vau.business.init.bean.ImgAdvertInfoData
import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.business.init.bean.InAppBean
import com.quavalor.vau.business.init.bean.MaintenanceData
import com.quavalor.vau.business.init.bean.PopWindowData
import com.quavalor.vau.business.init.bean.PromoTabBean
import com.quavalor.vau.business.init.bean.ServerBaseUrlData
import com.quavalor.vau.business.init.bean.ServerMigrationData
import com.quavalor.vau.business.profile.bean.AuthConfigDataBean
import com.quavalor.vau.business.trade.bean.FreeOrdersBean
import com.quavalor.vau.business.trade.bean.NeedUploadAddressProofData
import com.quavalor.vau.business.trade.bean.NeedUploadIdProofData
import com.quavalor.vau.business.trade.bean.SelectAllPicBean
import com.quavalor.vau.common.account.data.BindEmailData
import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.account.data.CheckPassKeyAnd2fa
import com.quavalor.vau.common.account.data.DeviceHistoryObj
import com.quavalor.vau.common.account.data.LoginDataBean
import com.quavalor.vau.common.account.data.PasskeyBean
import com.quavalor.vau.common.account.data.PasskeyBeanList
import com.quavalor.vau.common.account.data.RegisterJsonData
import com.quavalor.vau.common.account.data.SecurityStatusData
import com.quavalor.vau.common.account.data.UserLogsData
import com.quavalor.vau.common.account.data.VerificationResult
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.model.DataObjStringBean
import com.quavalor.vau.common.model.DataObjStringData
import com.quavalor.vau.common.net.response.ApiResponse

import java.util.HashMap

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService : RemoteApiService {

    //获取2v状态
    @GET("twoFactor/status")
    suspend fun getTwoFactorStatus(
        @Query("token") token: String
    ): ApiResponse<SecurityStatusData.Data>

    // 查询用户是否已设置资金密码
    @POST("userset/hasfundpwd")
    suspend fun hasFundPassword(
        @Query("userToken") userToken: String?
    ): ApiResponse<DataObjStringBean.Data>

    //首页关闭图片
    @FormUrlEncoded
    @POST("img/close")
    suspend fun closeImage(@FieldMap params: HashMap<String, Any>): ApiResponse<DataObjStringBean.Data>

    //账号详情
    @FormUrlEncoded
    @POST("getUserAccountData")
    suspend fun getUserAccount(@Field("userId") userId: String): UserAccountData

    //获取后台配置的权限认证配置
    @POST("get-auth-config")
    @FormUrlEncoded
    suspend fun getAuthConfig(@FieldMap params: HashMap<String, Any>): ApiResponse<AuthConfigDataBean>

    //webtv 记录
    @POST("webtv/addrecord")
    suspend fun addWebTvRecord(@QueryMap params: HashMap<String, String>): BaseBean

    /**
     * 获取最新的离线包版本号
     */
    @GET("basic-api/basic-global-api/basic/h5/package/version/latest")
    suspend fun getOfflinePackageLatestVersion(
        @Query("source") source: String, @Query("osVersion") osVersion: String
    ): ApiResponse<List<OfflineConfigData>>

    //优惠券确认
    @POST("invite/coupon/agree")
    suspend fun agreeInviteCoupon(@QueryMap params: HashMap<String, Any>): ApiResponse<*>

    //get video count
    @GET("selectVideoCount/v1")
    suspend fun getVideoCount(@Query("userId") userId: String): ApiResponse<DataObjStringData>

    @Headers("apiVer: v1")
    @GET("inAppInfo/recordClick")
    suspend fun recordInAppClick(
        @Query("token") token: String?,
        @Query("imgType") imgType: String?,
        @Query("userId") userId: String?,
        @Query("eventId") eventId: String?,
        @Query("accountId") accountId: String?
    ): ApiResponse<Any>

    /**
     * The whole params map becomes the query string of this POST, each value turned into text by
     * its string form; an Int 3 is sent as "3". The reply is a bare BaseBean rather than an
     * ApiResponse wrapper, so status must be read from that bean.
     */
    @POST("stockActivity/closeStock/v1")
    suspend fun closeStock(@QueryMap params: HashMap<String, Any>): BaseBean

    //获取stock列表
    @POST("stockActivity/stockListDetail")
    suspend fun getStockListDetail(@QueryMap params: HashMap<String, Any>): FreeOrdersBean

    //群聊->过滤敏感词
    @POST("filter/v1")
    suspend fun filterChat(
        @Query("userId") userId: String,
        @Query("brand") brand: String,
        @Query("roomId") roomId: Long,
        @Query("ChatContent") chatContent: String
    ): ApiResponse<Content>

    @FormUrlEncoded
    @POST("newCredit/isParticipating/v1")
    suspend fun isParticipatingNewCredit(@FieldMap params: HashMap<String, Any>): ApiResponse<NDBStatusBean.Data>

    //手动退出活动
    @FormUrlEncoded
    @POST("newCredit/manualExitActivity/v1")
    suspend fun exitNewCreditActivity(@FieldMap params: HashMap<String, Any>): ApiResponse<BaseBean>

    //上传客服日志内容
    @POST("consult/logContent/v1")
    suspend fun logConsultContent(
        @Query("token") token: String, @Query("logContent") logContent: String
    ): ApiResponse<UserLogsData>

    //更新St账户登录
    @POST("updateStAccountLogin")
    suspend fun updateStAccountLogin(@QueryMap params: HashMap<String, Any>): ApiResponse<BaseBean>

    //聊天记录
    @POST("getChatRecord/v1")
    suspend fun getChatRecord(@Query("roomId") roomId: Long): ApiResponse<ChatRecord>

    //直播列表
    @GET("getLiveStreamList/v1")
    suspend fun getLiveStreamList(@Query("userId") userId: String): ApiResponse<LiveListData>

    //直播详情
    @GET("getChannelById/v1")
    suspend fun getChannelById(@Query("id") id: Long): ApiResponse<LiveInfoBean>

    //加入直播观看
    @POST("addAwsWatchUser/v1")
    suspend fun addLiveStreamWatchUser(
        @Query("userId") userId: String,
        @Query("roomArn") roomArn: String,
        @Query("channelId") channelId: Long
    ): ApiResponse<UserChart>

    //webtv 列表
    @POST("webtv/list")
    suspend fun getWebTvList(@QueryMap params: HashMap<String, Any>): ApiResponse<WebTVData>

    /***
     * 直播间历史列表
     * @param userId 用户id
     * @param curPage 页码
     * @param offset 偏移量
     * */
    @POST("getHistoryAwsLiveStreamListPage/v1")
    suspend fun getHistoryLiveStreamPage(
        @Query("userId") userId: String, @Query("curPage") curPage: Int, @Query("offset") offset: Int
    ): ApiResponse<LiveHistoryData>



    /**
     * Parameters go in the query string even though this is a POST, so the body stays empty. The
     * reply is decoded as ChangeTFAOtpData, the same type returned by the code-sending calls in
     * the passkey group.
     */
    @POST("sms/validateSmsCode")
    suspend fun validateSmsCode(@QueryMap params: HashMap<String, Any>): ApiResponse<ChangeTFAOtpData>

    /**
     * 校验两步验证码
     */
    @POST("twoFactor/validateCode")
    suspend fun validateTwoFactorCode(
        @Query("authCode") authCode: String?,
        @Query("token") token: String?,
        @Query("bizType") bizType: String?
    ): ApiResponse<Any>

    /**
     * Sends the given RequestBody unchanged as the POST body, together with its own content type.
     * Whatever format the server expects must already be encoded by the caller. The star
     * projection means the payload is not decoded into any particular class.
     */
    @POST("notificationMarketing/clickCnt/update")
    suspend fun updateNotificationClickCount(@Body body: RequestBody?): ApiResponse<*>

    //webtv点赞
    @POST("addAndCancelLike/v1")
    suspend fun setLike(
        @Query("isLike") isLike: Int, @Query("id") id: Long
    ): ApiResponse<LikeCount>

    //获取全部图片
    @POST("selectAllPic/v1")
    suspend fun getAllPics(): ApiResponse<SelectAllPicBean.Data>

    /**
     * Like the other invite calls, the parameters travel as a query map. The reply's data is
     * untyped through the star projection, so callers cannot read a typed payload from it.
     */
    @POST("invite/withdraw")
    suspend fun withdrawInvite(@QueryMap params: HashMap<String, Any>): ApiResponse<*>

    /**
     * Posts a multipart body built by the caller. Retrofit takes the Content-Type, including the
     * multipart boundary, from that body, so every part must be added before the call.
     */
    @POST("userLogs/addLog")
    suspend fun addUserLog(@Body body: MultipartBody?): ApiResponse<UserLogsData>

    //*********************************** app启动 相关 接口 ***********************************

    //服务器地址切换
    @POST("account/serverMigrationList")
    suspend fun getServerMigrationList(): ApiResponse<ServerMigrationData>

    /**
     * 维护信息
     */
    @POST("maintenance/v2")
    suspend fun getMaintenance(
        @Query("imgType") imgType: Int
    ): ApiResponse<MaintenanceData>

    //获取域名
    @POST("getIbpUrl")
    suspend fun getIbpUrl(
        @Query("token") token: String?, @Query("isOffline") isOffline: Int?
    ): ApiResponse<IBUrlData>

    //产品记录
    @POST("product/record")
    suspend fun addProductRecord(@QueryMap params: HashMap<String, Any>): BaseBean

    //域名切换
    @GET("common/baseUrl")
    suspend fun getBaseUrl(@QueryMap params: HashMap<String, Any>): ApiResponse<ServerBaseUrlData>

    //提款 资料地址上送 old
    @FormUrlEncoded
    @POST("addressUpload")
    suspend fun uploadAddress(@FieldMap params: HashMap<String, Any>): ApiResponse<BaseBean>

    // 修改资金密码
    @FormUrlEncoded
    @Headers("apiVer: v2")
    @POST("userset/upfundpwd")
    suspend fun updateFundPassword(@FieldMap params: HashMap<String, Any>): ApiResponse<Any>

    // 修改安全密码
    @FormUrlEncoded
    @Headers("apiVer: v2")
    @POST("userset/forgetSafePwd")
    suspend fun forgetSafePassword(@FieldMap params: HashMap<String, Any>): ApiResponse<Any>

    /**
     * Unlike getEventList, which posts a query map, this GET sends no parameters of its own. It
     * decodes a PromoData rather than an EventListData.
     */
    @GET("events/getListByListStream/v1")
    suspend fun getEventListByStream(): ApiResponse<PromoData>

    //财经日历列表
    @POST("finCalendar/list")
    suspend fun getFinCalendarList(@QueryMap params: HashMap<String, Any>): ApiResponse<CalendarData>

    //财经日历详情
    @GET("finCalendar/detail")
    suspend fun getFinCalendarDetail(@QueryMap params: HashMap<String, Any>): ApiResponse<EconomicCalendarDataBean>

    /**
     * Part of the financial calendar group between the detail and areas calls. The map becomes the
     * GET query string, and each value is sent in its string form; an Int 7 goes out as 7.
     */
    @GET("finCalendar/chartData")
    suspend fun getFinCalendarChartData(@QueryMap params: HashMap<String, Any>): ApiResponse<ChartCalendarDataBean>

    //财经日历地区
    @GET("finCalendar/areas")
    suspend fun getFinCalendarAreas(): ApiResponse<FiltersCountryData>

    //提款 资料地址上送 new
    @POST("addressproof/withrawNeedUploadIdPoaProof")
    suspend fun getNeedUploadIdProof(
        @Query("token") token: String?
    ): ApiResponse<NeedUploadIdProofData.Data>

    //提款 资料地址上送 new
    @POST("addressproof/withrawNeedUploadAddressProof")
    suspend fun getNeedUploadAddressProof(
        @Query("token") token: String?
    ): ApiResponse<NeedUploadAddressProofData>

    /**
     * 设置提醒
     */
    @GET("finCalendar/remind")
    suspend fun getFinCalendarRemind(@QueryMap params: HashMap<String, Any>): BaseBean

    /**
     * 取消提醒
     */
    @GET("finCalendar/cancelRemind")
    suspend fun cancelFinCalendarRemind(@QueryMap params: HashMap<String, Any>): BaseBean

    /**
     * CRM
     */
    //用户事件点击
    @POST("events/addClicksCount")
    suspend fun addEventClicks(
        @Query("eventsId") eventsId: String, @Query("token") token: String?
    ): ApiResponse<Unit>

    //活动列表
    @POST("events/getList")
    suspend fun getEventList(@QueryMap params: HashMap<String, Any>): ApiResponse<EventListData>

    //添加记录
    @POST("record/add")
    suspend fun addRecord(@QueryMap params: HashMap<String, Any>): ApiResponse<Any>


    /**
     * A POST with a query map whose wrapped data is decoded as the nested PromoTabBean.Data class,
     * not PromoTabBean itself.
     */
    @POST("promoTab")
    suspend fun getPromoTab(@QueryMap params: HashMap<String, Any>): ApiResponse<PromoTabBean.Data>

    //获取弹窗接口
    @Headers("apiVer: v2", "uc-supported-notice-types: NOTICE_ONLY")
    @POST("popWindow")
    suspend fun getPopWindow(@QueryMap params: HashMap<String, Any>): ApiResponse<PopWindowData>

    //获取插屏图片信息
    @FormUrlEncoded
    @POST("img/query")
    suspend fun queryImage(@FieldMap params: HashMap<String, Any>): ApiResponse<ImgQueryData>

    //获取插屏图片信息
    @FormUrlEncoded
    @POST("img/advert-info")
    suspend fun getImgAdvertInfo(@FieldMap params: HashMap<String, Any>): ApiResponse<ImgAdvertInfoData>

    //记录点击信息
    @POST("events/addClicksCount")
    suspend fun addEventClickCount(
        @Query("eventsId") eventsId: String, @Query("token") token: String?
    ): ApiResponse<Any>

    //********************************** 其它 相关 接口 ******************************** //

    //app检测新版本弹窗
    @POST("apk/checkVersion")
    suspend fun checkAppVersion(@QueryMap params: HashMap<String, Any>): ApiResponse<AppVersionData>

    // coupon v2  start
    @POST("usercoupon/list")
    @FormUrlEncoded
    suspend fun getCouponList(@FieldMap params: HashMap<String, Any>): ApiResponse<CouponManagerData>

    //已使用或已过期优惠券
    @FormUrlEncoded
    @POST("usercoupon/usedOrOut")
    suspend fun getUsedOrExpiredCoupons(@FieldMap params: HashMap<String, Any>): ApiResponse<CouponManagerData>

    //兑换优惠券
    @POST("usercoupon/exchange")
    suspend fun exchangeCoupon(@QueryMap params: HashMap<String, Any>): ApiResponse<CouponExchangeData>

    /**
     * One of the coupon v2 calls that return a star-projected ApiResponse, so the activation reply
     * carries no typed data. The map's entries become query parameters of the POST.
     */
    @POST("usercoupon/activateCoupon")
    suspend fun activateCoupon(
        @QueryMap params: HashMap<String, Any>
    ): ApiResponse<*>

    /**
     * The only coupon call here that takes a RequestBody instead of a map. The new priority data
     * must be encoded by the caller, its media type travels with the body, and nothing is added to
     * the query string.
     */
    @POST("usercoupon/updateUnlockPriority")
    suspend fun updateCouponUnlockPriority(@Body body: RequestBody): ApiResponse<*>

    /**
     * Matches activateCoupon in parameter style and untyped reply. The map becomes the query
     * string of the POST.
     */
    @POST("usercoupon/releaseCoupon")
    suspend fun releaseCoupon(@QueryMap params: HashMap<String, Any>): ApiResponse<*>

    /**
     * Unlike its neighbours in the coupon v2 group, this returns a bare BaseBean rather than an
     * ApiResponse wrapper. Callers must check status on that bean.
     */
    @POST("usercoupon/useLossCoupon")
    suspend fun useLossCoupon(@QueryMap params: HashMap<String, Any>): BaseBean

    //coupon v2  end

    //消息列表
    @GET("msg/in-app/list")
    suspend fun getInAppMessages(
        @Query("token") token: String?,
        @Query("type") type: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<NewNoticeData>

    /**
     * POST with a single userId query parameter, decoded as CouponOutDateData. userId is non-null,
     * so Kotlin rejects a null argument at the call site before any request is built.
     */
    @POST("invite/coupon")
    suspend fun getInviteCoupons(@Query("userId") userId: String): ApiResponse<CouponOutDateData>

    /**
     * 获取消息通知 开关设置
     *
     * @param token token
     */
    @GET("msg/in-app/settings/v1")
    suspend fun getInAppSettings(@Query("token") token: String): ApiResponse<NoticeSettingData>



    /**
     * Sends the token under the key userToken, as hasFundPassword does, while most other calls
     * here name that parameter token.
     */
    @POST("consult/contactus")
    suspend fun getContactUs(@Query("userToken") userToken: String): ApiResponse<CSContactusData>

    //客服详情
    @GET("customerService/getCustomerServiceDetail")
    suspend fun getCustomerServiceDetail(): ApiResponse<ChannelKeyData>

    //消息开关
    @POST("msg/in-app/settings/update/v1")
    suspend fun updateInAppSettings(
        @Query("token") token: String,
        @Query("code") code: String?,
        @Query("value") value: String
    ): ApiResponse<Any>

    /**
     * 是否需要安全验证
     */
    @POST("user/authenticationstatus")
    suspend fun getAuthenticationStatus(): ApiResponse<AuthenticationStatusData>

    /**
     * 三方账号绑定手机号
     */
    @Headers("apiVer: v2")
    @POST("thirdparty/bindPhone")
    @FormUrlEncoded
    suspend fun bindThirdPartyPhone(@FieldMap params: HashMap<String, Any>): ApiResponse<LoginDataBean>?

    @POST("updateAccountLogin")
    suspend fun updateAccountLogin(@QueryMap params: HashMap<String, Any>): ApiResponse<Any>?

    @Headers("apiVer: v1")
    @POST("userDevice/getHistory")
    suspend fun getDeviceHistory(@Query("token") token: String?): ApiResponse<DeviceHistoryObj>?

    /**
     * 三方账号绑定
     */
    @Headers("apiVer: v2")
    @POST("thirdparty/bind")
    @FormUrlEncoded
    suspend fun bindThirdParty(@FieldMap params: HashMap<String, Any>): ApiResponse<LoginDataBean>

    @POST("thirdparty/bind/v2")
    suspend fun bindThirdPartyV2(@QueryMap params: HashMap<String, Any>): ApiResponse<LoginDataBean>

    //MT4划转币种获取
    @POST("currencyTransform")
    suspend fun transformCurrency(@QueryMap params: HashMap<String, Any>): ApiResponse<CurrencyTransformData.Data>

    /**
     * 用户注册 邮箱 接口
     */
    @Headers("apiVer: v2")
    @POST("bindingEmail")
    @FormUrlEncoded
    suspend fun bindEmail(@FieldMap params: HashMap<String, Any>): ApiResponse<BindEmailData>

    /**
     * 用户注册 手机号 接口
     */
    @Headers("apiVer: v2")
    @POST("emailbindingPhone")
    @FormUrlEncoded
    suspend fun bindEmailPhone(@FieldMap params: HashMap<String, Any>): ApiResponse<LoginDataBean>

    /**
     * 获取返佣详情
     */
    @FormUrlEncoded
    @POST("getRefereeInfo")
    suspend fun getRefereeInfo(@FieldMap params: HashMap<String, Any>): ApiResponse<InvitationsData>

    /**
     * 客服中心 获取问题列表
     */
    @POST("consult/items")
    suspend fun getConsultItems(@QueryMap params: HashMap<String, Any>): ApiResponse<CSConsultData>

    /**
     * 客服中心 获取 解决问题列表
     */
    @POST("consult/quests")
    suspend fun getConsultQuests(@QueryMap params: HashMap<String, String>): ApiResponse<CSQuestsData>

    /**
     * 客服中心 获取 解决问题 答案
     */
    @POST("consult/answer")
    suspend fun getConsultAnswer(@QueryMap params: HashMap<String, String>): ApiResponse<CSAnswerData>

    /**
     * A null token drops the query parameter entirely, so the POST still goes out, with no token
     * key. The reply is decoded as MsgInAppTypeData.
     */
    @POST("msg/in-app/type")
    suspend fun getInAppType(
        @Query("token") token: String?
    ): ApiResponse<MsgInAppTypeData>

    //插屏 消息已读
    @POST("msg/in-app/read/{id}")
    suspend fun markInAppRead(
        @Path("id") id: String?,
        @Query("token") token: String?
    ): ApiResponse<NewNoticeData>

    //插屏 消息已读
    @POST("msg/in-app/read/all")
    suspend fun markAllInAppRead(
        @Query("token") token: String?
    ): ApiResponse<NewNoticeData>

    //插屏
    @Headers("apiVer: v1")
    @POST("inAppInfo/list")
    suspend fun getInAppInfoList(@QueryMap params: HashMap<String, Any>): ApiResponse<List<InAppBean.InAppData>>

    // 上传图片
    @POST("file/fileUpload")
    suspend fun uploadFile(@Body body: MultipartBody?): ApiResponse<UploadFileData>


    //同步老ma服用户
    @POST("synchroDemo")
    @FormUrlEncoded
    suspend fun synchronizeDemo(@FieldMap params: HashMap<String, Any>): ApiResponse<BaseBean>

    //划转详情
    @POST("fund/transferDetail/v1")
    suspend fun getTransferDetail(@QueryMap params: HashMap<String, Any>): ApiResponse<TransferDetailData>

    /**
     * @param userId 用户id
     * @param channelId 直播id
     * */
    //user leave
    @POST("awsWatchUserSignOutLiveStream/v1")
    suspend fun signOutLiveStreamWatchUser(
        @Query("userId") userId: String, @Query("channelId") channelId: Long
    ): ApiResponse<Unit>

    /**
     * 登录
     */
    @POST("loginNew")
    suspend fun login(
        @QueryMap params: HashMap<String, Any>
    ): ApiResponse<LoginDataBean>

    // passkey start *******************************************
    // step 1. passkey list
    @POST("passKey/hasSet")
    suspend fun hasPasskeySet(
        @QueryMap params: Map<String, String>
    ): ApiResponse<CheckPassKeyAnd2fa>

    /**
     * Like the other passkey calls, this takes a read-only Map of strings, whose values are sent
     * as given. Each entry becomes a query parameter of the POST, and the reply is the
     * PasskeyBeanList type.
     */
    @POST("passKey/list")
    suspend fun getPasskeyList(@QueryMap params: Map<String, String>): ApiResponse<PasskeyBeanList>

    /**
     * Fetches the RegisterJsonData that, by the step comments, falls between the step 1 check in
     * hasPasskeySet and the step 3 and 4 verification in savePasskeyRegister.
     */
    @POST("passKey/getRegisterData")
    suspend fun getPasskeyRegisterData(
        @QueryMap params: Map<String, String>?
    ): ApiResponse<RegisterJsonData>

    //step3 step 4. verify passkey
    @POST("passKey/saveRegister")
    suspend fun savePasskeyRegister(
        @QueryMap params: Map<String, String>?
    ): ApiResponse<VerificationResult>

    /**
     * Returns a single PasskeyBean, the same type updatePasskeyDisplayName returns, rather than
     * the PasskeyBeanList that getPasskeyList gives.
     */
    @POST("passKey/delete")
    suspend fun deletePasskey(
        @QueryMap params: Map<String, String>
    ): ApiResponse<PasskeyBean>

    /**
     * The new display name travels in the query string of the POST. Retrofit URL-encodes each
     * query key and value because encoded = true is not set, so a name with spaces arrives
     * percent-encoded.
     */
    @POST("passKey/updateDisplayName")
    suspend fun updatePasskeyDisplayName(
        @QueryMap params: Map<String, String>
    ): ApiResponse<PasskeyBean>

    /**
     * Returns the same VerificationResult as savePasskeyRegister, so one piece of code that reads
     * that type can handle both the registration check and this validation.
     */
    @POST("passKey/validate")
    suspend fun validatePasskey(
        @QueryMap params: Map<String, String>
    ): ApiResponse<VerificationResult>

    /**
     * Form-encoded, like getTelSms and sendEmailCode, while sendPasskeyEmailCode sends its map as
     * query parameters. All four decode to ChangeTFAOtpData.
     */
    @FormUrlEncoded
    @POST("email/preValidateEmailCode")
    suspend fun preValidateEmailCode(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<ChangeTFAOtpData>

    /**
     * Each of the four nullable arguments is left out of the URL when null, so the server sees
     * only the keys that have values. The reply stays untyped as ApiResponse<Any>.
     */
    @POST("passKey/validateEmailCode")
    suspend fun validatePasskeyEmailCode(
        @Query("code") code: String?,
        @Query("token") token: String?,
        @Query("srcId") srcId: String?,
        @Query("srcToken") srcToken: String?
    ): ApiResponse<Any>

    /**
     * Paired by path with passKey/validateEmailCode above. Here the whole map goes into the query
     * string rather than a form body.
     */
    @POST("passKey/sendEmailCode")
    suspend fun sendPasskeyEmailCode(
        @QueryMap params: HashMap<String, Any>
    ): ApiResponse<ChangeTFAOtpData>

    /**
     * Form-encoded request: the map's entries become the POST body, so they do not appear in the
     * URL.
     */
    @FormUrlEncoded
    @POST("getTelSms")
    suspend fun getTelSms(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<ChangeTFAOtpData>

    /**
     * Differs from getTelSms in transport: this map goes into the query string, not a form body.
     * Both decode the same ChangeTFAOtpData.
     */
    @POST("getTelBindingSms")
    suspend fun getTelBindingSms(
        @QueryMap params: HashMap<String, Any>
    ): ApiResponse<ChangeTFAOtpData>

    /**
     * Form-encoded POST that decodes to CheckPassKeyAnd2fa, the same type hasPasskeySet returns,
     * so both replies can be read with the same handling.
     */
    @FormUrlEncoded
    @POST("passKey/loginData")
    suspend fun getPasskeyLoginData(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<CheckPassKeyAnd2fa>

    // passkey end *******************************************

    @FormUrlEncoded
    @POST("email/sendEmailCode")
    suspend fun sendEmailCode(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<ChangeTFAOtpData>
}
