/*
 * Declares the HTTP contract between the app and its backend for sign-up and login, account
 * opening, deposits and withdrawals, coupons, commission reports, messages, economic calendar and
 * trading. Retrofit builds an implementation of the interface. It turns each call into one request
 * whose path is resolved against the base URL and converts the response into the declared bean.
 * Callers pass parameters in one of three ways: a HashMap placed in the URL query, a HashMap sent
 * as a form body, or a RequestBody or MultipartBody they build themselves. Results come back as
 * RxJava Observables, or directly from suspend functions. The interface holds no state of its own,
 * so any required order between calls, such as login before account queries, is kept by the
 * callers.
 */
package cn.com.torrovo.common.http

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.socket.data.AccountInfoData
import cn.com.torrovo.common.socket.data.ProductsAttrData
import cn.com.torrovo.common.socket.data.ProductsData
import cn.com.torrovo.common.socket.data.TradeRecordsData
import cn.com.torrovo.home.bean.SeasonData
import cn.com.torrovo.home.bean.UserOnlineBean
import cn.com.torrovo.home.bean.attention.SelectProdsData
import cn.com.torrovo.home.bean.calendar.CalendarBean
import cn.com.torrovo.home.bean.calendar.ChartCalendarData
import cn.com.torrovo.home.bean.calendar.EconomicCalendarData
import cn.com.torrovo.home.bean.filters.FiltersCountryBean
import cn.com.torrovo.home.bean.home.HomeEventImgBean
import cn.com.torrovo.home.bean.mainpopwindow.PopWindowData
import cn.com.torrovo.home.bean.newactivities.NewActivitiesData
import cn.com.torrovo.home.bean.newactivities.rate.ActivitiesRateData
import cn.com.torrovo.home.bean.newsletter.NewsLetterData
import cn.com.torrovo.page.common.selectArea.bean.SelectAreaBean
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceBean
import cn.com.torrovo.page.coupon.couponManager.bean.CouponOutDateBean
import cn.com.torrovo.page.coupon.couponUse.data.CouponUseRateBean
import cn.com.torrovo.page.deposit.data.CheckCouponBean
import cn.com.torrovo.page.deposit.data.CouponExchangeBean
import cn.com.torrovo.page.deposit.data.CouponManagerBean
import cn.com.torrovo.page.deposit.data.CreditManagerBean
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.DepositMethodBean
import cn.com.torrovo.page.deposit.data.DepositRateBean
import cn.com.torrovo.page.deposit.data.DepositUserInfoBean
import cn.com.torrovo.page.deposit.data.DepositeCheckBean
import cn.com.torrovo.page.deposit.data.H5DepositpageBean
import cn.com.torrovo.page.deposit.data.NetellerOrderBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean
import cn.com.torrovo.page.deposit.data.ThaiBanListBean
import cn.com.torrovo.page.msg.bean.artificialService.ArtificialServiceBean
import cn.com.torrovo.page.msg.bean.customerService.CSAnswerBean
import cn.com.torrovo.page.msg.bean.customerService.CSConsultBean
import cn.com.torrovo.page.msg.bean.customerService.CSContactusBean
import cn.com.torrovo.page.msg.bean.customerService.CSQuestsBean
import cn.com.torrovo.page.msg.bean.notices.NoticesBean
import cn.com.torrovo.page.msg.bean.other.OtherMsgBean
import cn.com.torrovo.page.msg.bean.system.SystemMsgBean
import com.quavalor.vau.business.init.bean.AppVersionBean
import cn.com.torrovo.page.setting.bean.SelectCountryBean
import cn.com.torrovo.page.user.accountManager.bean.AccountListFirstBean
import cn.com.torrovo.page.user.accountManager.bean.AccountOpeningGuideBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.bindEmail.bean.BindEmailBean
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean
import cn.com.torrovo.page.user.leverage.bean.LeverageBean
import cn.com.torrovo.page.user.loginBind.bean.EmailBindBean
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheBean
import cn.com.torrovo.page.user.openAccountForth.bean.UploadImageBean
import com.quavalor.vau.business.account.bean.EmploymentBean
import cn.com.torrovo.page.user.openAccountSecond.bean.MoreAboutYouBean
import cn.com.torrovo.page.user.openAccountThird.bean.AccountTypeBean
import cn.com.torrovo.page.user.openSameNameAccount.bean.SameNameAcountInfoBean
import cn.com.torrovo.page.user.question.data.QuestionBean
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.page.user.transfer.bean.TransferDealBean
import cn.com.torrovo.profile.bean.AccountHomeData
import cn.com.torrovo.profile.bean.CommissionData
import cn.com.torrovo.profile.bean.IbAccountHomeData
import cn.com.torrovo.profile.bean.MyChartBean
import cn.com.torrovo.profile.bean.MyIbChartBean
import cn.com.torrovo.profile.bean.changePwd.GetMobileBean
import cn.com.torrovo.profile.bean.commissionManage.CommissionManageBean
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean
import cn.com.torrovo.profile.bean.iBCommissionDetails.IBCommissionDetailsBean
import cn.com.torrovo.profile.bean.iBLevel.IBLevelBean
import cn.com.torrovo.profile.bean.invitations.InvitationsBean
import cn.com.torrovo.profile.bean.main.ProfileData
import com.quavalor.vau.business.trade.bean.ManageFundsBean
import cn.com.torrovo.profile.bean.manageFunds.NeedUploadAddressProofBean
import cn.com.torrovo.profile.bean.manageFundsDetails.ManageFundsDetailsBean
import cn.com.torrovo.profile.bean.whetherSetUpFundsPWD.WhetherSetUpFundsPWDBean
import cn.com.torrovo.profile.bean.withdrawal.NeedH5WithdrawBean
import cn.com.torrovo.profile.bean.withdrawal.WithdrawalBean
import cn.com.torrovo.signals.bean.analyses.AnalysesData
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean
import cn.com.torrovo.trade.bean.InviteJumpData
import cn.com.torrovo.trade.bean.NewOrderBean
import cn.com.torrovo.trade.bean.OptionalBean
import cn.com.torrovo.trade.bean.OrderHistoryBean
import cn.com.torrovo.trade.bean.ProductItemInfoData
import cn.com.torrovo.trade.bean.kchart.SymbolsChartData
import cn.com.torrovo.trade.bean.search.SearchBean
import cn.com.torrovo.ui.common.LossOrdersData
import com.quavalor.vau.business.account.bean.UserAccountData
import cn.com.torrovo.ui.common.UserLogsData
import cn.com.torrovo.ui.deal.StockListData
import cn.com.torrovo.ui.home.EventsData
import cn.com.torrovo.ui.home.ServerTimeData
import cn.com.torrovo.webtv.bean.WebTVBean

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface NetWorkService {

    /**
     * 同值账号列表接口
     */
    @POST("getPlatFormAccountTypeCurrency")
    fun getSameNameAcountInfo(@QueryMap map: HashMap<String, String>): Observable<SameNameAcountInfoBean?>

    /**
     * 同值开户接口
     */
    @POST("applyTradeAccount")
    fun openSameNameAcount(@QueryMap map: HashMap<String, String>): Observable<BaseData?>

    /**
     * 检查版本更新
     */

    @POST("apk/checkVersion")
    fun checkVersion(@QueryMap map: HashMap<String, Any>): Observable<AppVersionBean>

    /**
     * 提交问卷答案
     */
    @POST("auditRightAnswer")
    fun submitAnswer(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 手机号或邮箱是否存在
     */
    @GET("phoneIsUsed")
    fun phoneIsUsed(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 修改账户昵称
     */
    @POST("updateAccountNickName")
    fun modifyNickName(@QueryMap map: HashMap<String, String>): Observable<BaseData?>

    /**
     * 选择国家区号（包含国际代码分类）
     */
    @POST("selectCountryNumberClassifyScreening")
    fun selectCountryNumberClassifyScreening(): Observable<SelectCountryNumberBean?>

    /**
     * 检查email是否存在
     */
    @FormUrlEncoded
    @POST("emailIsExist")
    fun checkEmail(@FieldMap map: HashMap<String, Any>): Observable<RealAccountCacheBean?>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("registerNew")
    fun registerAcount(@FieldMap map: HashMap<String, Any>): Observable<LoginBean>

    /**
     * facebook快捷注册
     */
    @FormUrlEncoded
    @POST("thirdparty/register")
    fun registerAcountFaceBook(@FieldMap map: HashMap<String, Any>): Observable<LoginBean?>

    /**
     * facebook账号绑定手机
     */
    @FormUrlEncoded
    @POST("thirdparty/bindPhone")
    fun bindEmailFacebook(@FieldMap map: HashMap<String, Any>): Observable<EmailBindBean?>

    /**
     * 获取问卷数据
     */
    @POST("appraisalList")
    fun getQustionList(@QueryMap map: HashMap<String, Any>): Observable<QuestionBean?>

    /**
     * 客户表现评估
     */
    @FormUrlEncoded
    @POST("getData")
    fun getRealInfo(@FieldMap map: HashMap<String, Any>): Observable<RealAccountCacheBean>

    /**
     * 交易经验信息
     */
    @GET("getAccountSelect")
    fun moreAboutYouBean(@QueryMap map: HashMap<String, String>): Observable<MoreAboutYouBean?>

    /**
     * Posts to the same "process" path as saveRealInfo further down, and both send their map as a
     * form-encoded body. The two differ only in how the reply is parsed: this one yields a
     * RealAccountCacheBean, the other a BaseData. A caller picks this method when it needs the
     * fields of the cached account-opening data back, not just the status. Each map entry becomes
     * one name=value pair in the body, with the value's string form. An empty map sends an empty
     * form body.
     */
    @FormUrlEncoded
    @POST("process")
    fun saveDataInfo(@FieldMap map: HashMap<String, Any>): Observable<RealAccountCacheBean>

    /**
     * 选择国家接口
     */
    @FormUrlEncoded
    @POST("selectCountryByPhoneCode")
    suspend fun selectCountryByPhoneCode(@FieldMap map: HashMap<String, Any>): SelectCountryBean

    /**
     * Takes no parameters, so the request is a plain GET on "selectCountryNumber" with nothing
     * added to the URL beyond the base. It differs from selectCountryNumberClassifyScreening
     * above, which is a parameterless POST to another path returning a SelectCountryNumberBean.
     * Because the type argument here is non-nullable, code subscribing to it can read the
     * SelectAreaBean without a null check. It still has to handle the error path of the
     * Observable.
     */
    @GET("selectCountryNumber")
    fun getAreaCode(): Observable<SelectAreaBean>

    /**
     * 获取验证码
     */
    @GET("getTelSms")
    fun getTelSMS(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 获取注册验证码
     */
    @GET("getTelRegisterSms")
    fun getRegistCode(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 选择居住地址国家接口
     */
    @POST("queryAddress")
    fun queryResidence(@QueryMap map: HashMap<String, Any>): Observable<ResidenceBean?>

    /**
     * 职业
     */
    @GET("employmentFinance")
    fun employmentFinance(@QueryMap map: HashMap<String, String>): Observable<EmploymentBean?>

    /**
     * 交易经验
     */
    @GET("trading")
    fun getTradingData(@QueryMap map: HashMap<String, String>): Observable<EmploymentBean?>

    /**
     * 上传图片
     */
    @POST("file/fileUpload")
    fun uploadFile(@Body body: MultipartBody): Observable<UploadImageBean?>

    /**
     * 保存客户信息
     */
    @FormUrlEncoded
    @POST("rgstRealMt4Account")
    fun rgstRealMt4Account(@FieldMap map: HashMap<String, Any>): Observable<BaseData?>

    @POST("fileSave/fileUploadSave")
    fun fileUploadSave(@Body body: RequestBody): Observable<BaseData?>


    /**
     * 直接保存入库
     */
    @FormUrlEncoded
    @POST("process")
    fun saveRealInfo(@FieldMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 查询账户列表
     */
    @POST("queryAccountList")
    fun getAccountFirst(@QueryMap map: HashMap<String, Any>): Observable<AccountListFirstBean?>

    /**
     * 重置模拟账户
     */
    @POST("resetAccount")
    fun resetDemoAcount(@QueryMap map: HashMap<String, String>): Observable<BaseData?>

    /**
     * 是否能开立模拟、实盘账户
     */
    @GET("getAccountType")
    fun getAccountType(@QueryMap map: HashMap<String, Any>): Observable<AccountTypeBean?>

    /**
     * 登陆
     */
    @GET("loginNew")
    fun login(@QueryMap map: HashMap<String, Any>): Observable<LoginBean>

    /**
     * 更新用户登陆记录
     */
    @POST("updateAccountLogin")
    fun updateAccountLogin(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * facebook快捷登录
     */
    @GET("thirdparty/login")
    fun thirdpartyLogin(@QueryMap map: HashMap<String, Any>): Observable<LoginBean?>

    /**
     * facebook用户绑定
     */
    @FormUrlEncoded
    @POST("thirdparty/bind")
    fun bindUser(@FieldMap map: HashMap<String, Any>): Observable<LoginBean?>

    /**
     * 首次登录绑定邮箱
     */
    @POST("userFirstLoginNew")
    fun bindEmail(@QueryMap map: HashMap<String, Any>): Observable<EmailBindBean?>

    /**
     * 综合查询
     */
    @POST("crm/queryMyHome")
    fun queryMyHome(@QueryMap map: HashMap<String, Any>): Observable<ProfileData?>

    /**
     * 获取账户明细
     */
    @POST("crm/member_mt4AccountId_list")
    fun getTransferAcountList(@QueryMap map: HashMap<String, String>): Observable<TransferAcountListBean?>

    /**
     * 划转
     */
    @POST("crm/member_mt4Option")
    fun goTrasfer(@QueryMap map: HashMap<String, Any>): Observable<TransferDealBean?>

    /**
     * 修改手机号时接口
     */
    @POST("userset/upTel")
    fun updateTel(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 获取手机验证码接口
     */
    @GET("getTelBindingSms")
    fun getBindCode(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 获取手机号
     */
    @POST("getPhoneNum")
    fun getMobile(@QueryMap map: HashMap<String, Any>): Observable<GetMobileBean?>

    /**
     * IB管理查询
     */
    @POST("commissionManage")
    fun queryCommissionManage(@QueryMap map: HashMap<String, Any>): Observable<CommissionManageBean>

    /**
     * 账户类型
     */
    @POST("crm/getMt4AccountApplyType")
    fun queryMT4AccountType(
        @QueryMap map: HashMap<String, String>
    ): Observable<MT4AccountTypeBean>

    /**
     * 开户前置流程接口
     */
    @POST("accountOpeningGuide")
    fun accountOpeningGuide(@QueryMap map: HashMap<String, Any>): Observable<AccountOpeningGuideBean>

    /**
     * 绑定新邮箱
     */
    @FormUrlEncoded
    @POST("bindingEmail")
    fun bindEmailUser(@FieldMap map: HashMap<String, Any>): Observable<BindEmailBean>

    /**
     * Sends the map as URL query parameters even though the method is POST, so the request body is
     * empty and every value ends up visible in the URL. Values typed Any are written in their
     * string form. For example, an Int 3 becomes "3" in the query string. Returns a non-null
     * PopWindowData stream.
     */
    @POST("popWindow")
    fun popWindow(@QueryMap map: HashMap<String, Any>): Observable<PopWindowData>

    @FormUrlEncoded
    @POST("invite/jumpData")
    fun inviteJumpData(@FieldMap map: HashMap<String, Any>): Observable<InviteJumpData>

    /**
     * One of the suspend methods: it returns the UserAccountData directly, not an Observable, and
     * must run inside a coroutine. The single userId is sent as a form field, so it travels in the
     * body, not the URL. The return type is non-nullable. If the server answers 2xx with no body,
     * Retrofit throws instead of handing back null. A non-2xx status surfaces as an HttpException,
     * which the caller has to catch.
     */
    @FormUrlEncoded
    @POST("getUserAccountData")
    suspend fun getUserAccountData(@Field("userId") userId: String): UserAccountData

    /**
     * The path sits under "iblayer" while the other commission calls use "commission/..." or
     * "crm/...". The map goes into the URL query like most POST calls in this interface. The reply
     * is parsed as an IBLevelBean, and the stream is non-nullable, so it is consumed without null
     * checks.
     */
    @POST("iblayer/queryUsers")
    fun queryIBLevelUsers(@QueryMap map: HashMap<String, Any>): Observable<IBLevelBean>

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("usercoupon/list")
    fun getCouponList(@FieldMap map: HashMap<String, Any>): Observable<CouponManagerBean>

    /**
     * 输入新码
     */
    @POST("usercoupon/exchange")
    fun couponExchange(@QueryMap map: HashMap<String, Any>): Observable<CouponExchangeBean>

    /**
     * 已使用/已失效优惠券列表
     */
    @FormUrlEncoded
    @POST("usercoupon/usedOrOut")
    fun outDateCouponList(@FieldMap map: HashMap<String, Any>): Observable<CouponManagerBean>

    /**
     * 币对详情
     */
    @POST("trade/order/historyMarkets")
    fun symbolsChart(@Body body: RequestBody): Observable<SymbolsChartData>

    /**
     * 小额注资接口
     */
    @POST("events/getList")
    suspend fun eventsGetList(@QueryMap map: HashMap<String, Any>): EventsData

    /**
     * 查询邀请码是否过期接口
     */
    @POST("invite/coupon")
    fun checkCouponOutDate(@QueryMap map: HashMap<String, Any>): Observable<CouponOutDateBean>

    /**
     * 确认邀请码过期接口
     */
    @POST("invite/coupon/agree")
    fun confirmCouponOutDate(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 邀请奖励提取接口
     */
    @POST("invite/withdraw")
    fun couponWithdraw(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 使用/失效接口
     */
    @POST("usercoupon/useLossCoupon")
    suspend fun useLossCoupon(@QueryMap map: HashMap<String, Any>): BaseData

    /**
     * 注册验证验证码
     */
    @GET("sms/validateSmsRegisterCode")
    fun checkSmsCode(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 添加搜索记录
     */
    @POST("product/record")
    fun addSearchRecord(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 存款--支付方式列表接口
     */
    @POST("fund/paytypes")
    fun getPayMethod(@QueryMap map: HashMap<String, Any>): Observable<DepositMethodBean>


    /**
     * 信用卡/借记卡交易验证接口
     */
    @POST("fund/depositPreChk")
    fun depositPreChk(@QueryMap map: HashMap<String, Any>): Observable<BaseData>


    /**
     * 信用卡新增订单接口
     */
    @POST("fund/creditPay")
    fun goPayCredit(@QueryMap map: HashMap<String, Any>): Observable<NetellerOrderBean>


    /**
     * 信用卡新增订单接口(3d)
     */
    @POST("fund/creditPay3d")
    fun goPayCredit3D(@QueryMap map: HashMap<String, Any>): Observable<PayToDayPreOrderBean>


    /**
     * 客户存款信息接口
     */
    @POST("fund/depositInfoCheck")
    fun checkDepositeInfo(@QueryMap map: HashMap<String, Any>): Observable<DepositeCheckBean>

    /**
     * 存款--H5SDK页面信息接口
     */
    @POST("fund/h5Depositpage")
    fun h5Depositpage(@QueryMap map: HashMap<String, Any>): Observable<H5DepositpageBean>

    /**
     * 信用卡列表接口
     */
    @POST("fundcard/getCrmCreditCardList")
    fun getCreditList(@QueryMap map: HashMap<String, Any>): Observable<CreditManagerBean>

    /**
     * 资金管理接口
     */
    @POST("fund/index")
    fun queryManageFunds(@QueryMap map: HashMap<String, Any>): Observable<ManageFundsBean>

    /**
     * 是否显示提现H5接口
     */
    @POST("fund/isH5Withdraw")
    fun isH5Withdraw(@QueryMap map: HashMap<String, Any>): Observable<NeedH5WithdrawBean>

    /**
     * 提现接口
     */
    @POST("fund/withDraw")
    fun withdrawal(@QueryMap map: HashMap<String, Any>): Observable<WithdrawalBean>

    /**
     * 客户个人信息接口
     */
    @POST("fund/depositUserInfo")
    fun depositUserInfo(@QueryMap map: HashMap<String, Any>): Observable<DepositUserInfoBean>


    /**
     * 存款--新增支付跳转/第三方跳转URL接口--付支宝 H5
     */
    @POST("fund/h5prepay")
    fun preOrder(@QueryMap map: HashMap<String, Any>): Observable<PayToDayPreOrderBean>


    /**
     * 存款--泰铢存款--存款比率接口
     */
    @POST("fund/exchangeRate")
    fun getThaiBankRate(@QueryMap map: HashMap<String, Any>): Observable<DepositRateBean>

    /**
     * 存款--泰铢存款--存款银行卡列表接口
     */
    @POST("fundcard/channelbanks")
    fun getBankList(@QueryMap map: HashMap<String, Any>): Observable<ThaiBanListBean>

    /**
     * Part of the deposit group, next to preOrder, getThaiBankRate and getBankList. Those calls
     * return a redirect or order bean, a rate or a bank list. This one returns a DepositData. All
     * of its parameters go into the URL query, so amounts and account identifiers appear in the
     * request URL, not in a body. Any value types are written as their string form.
     */
    @POST("fund/fundDeposit")
    fun fundDeposit(@QueryMap map: HashMap<String, Any>): Observable<DepositData>

    /**
     * 是否需要上传身份证和住址证明
     */
    @POST("addressproof/needUploadAddressProof")
    fun needUploadAddressProof(
        @QueryMap map: HashMap<String, Any>
    ): Observable<NeedUploadAddressProofBean>

    /**
     * 用户是否需要上传身份证和住址证明(带提示）
     */
    @POST("addressproof/withrawNeedUploadAddressProof")
    fun withrawNeedUploadAddressProof(
        @QueryMap map: HashMap<String, Any>
    ): Observable<NeedUploadAddressProofBean>

    /**
     * 吉罗巴是否可用
     */
    @POST("fund/chkBridgepay")
    fun checkBridgePay(@QueryMap map: HashMap<String, Any>): Observable<DepositeCheckBean>

    /**
     * 添加模拟账户接口
     */
    @POST("addMockAccount")
    fun addDemoAccount(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 自选页 查询自选商品列表接口
     */
    @POST("prod/list")
    fun optionalProdList(@QueryMap map: HashMap<String, Any>): Observable<OptionalBean>

    /**
     * 自选页 添加商品接口
     */
    @POST("prod/add")
    fun addOptionalProd(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 自选页 修改
     */
    @POST("prod/upd")
    fun updOptionalProd(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 自选页 删除
     */
    @POST("prod/del")
    fun delOptionalProd(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 容易发现自选
     */
    @POST("activity/get")
    fun activityGet(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 退出活动接口
     */
    @POST("activity/out")
    fun activityOut(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 新活动首页接口
     */
    @POST("activity/home")
    fun activityHome(@QueryMap map: HashMap<String, Any>): Observable<NewActivitiesData?>

    /**
     * 活动酬金规则接口
     */
    @POST("activity/rate")
    fun activityRate(): Observable<ActivitiesRateData>

    /**
     * 活动酬金规则接口（带参数）
     */
    @POST("activity/rate")
    fun getRate(@QueryMap map: HashMap<String, Any>): Observable<CouponUseRateBean>

    /**
     * 活动主页规则详情
     */
    @POST("activity/rule")
    fun activityRule(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 产品搜索
     */
    @POST("product/search")
    fun querySearch(@QueryMap map: HashMap<String, Any>): Observable<SearchBean>

    /**
     * 搜索热词
     */
    @POST("product/hot")
    fun querySearchHot(@QueryMap map: HashMap<String, Any>): Observable<SearchBean>

    /**
     * 个人信息（论坛风格）
     */
    @POST("userform/getUserForum")
    fun queryPersonalInfo(@QueryMap map: HashMap<String, String>): Observable<PersonalInfoBean?>

    /**
     * 修改个人信息（论坛）
     */
    @POST("userform/update")
    fun updatePersonalInfo(@QueryMap map: HashMap<String, Any>): Observable<PersonalInfoBean?>

    @Multipart
    @POST("userform/update")
    fun updatePersonalInfo(
        @Part file: MultipartBody.Part,
        @QueryMap map: HashMap<String, Any>
    ): Observable<PersonalInfoBean?>

    /**
     * 绑定facebook
     */
    @FormUrlEncoded
    @POST("thirdparty/bind")
    fun thirdpartyBind(@FieldMap map: HashMap<String, Any>): Observable<LoginBean>

    /**
     * 客服 联系客服接口
     */
    @POST("consult/contactus")
    fun getCSContactus(@QueryMap map: HashMap<String, String>): Observable<CSContactusBean>

    /**
     * 客服问题分类接口
     */
    @POST("consult/items")
    fun getCSConsult(@QueryMap map: HashMap<String, Any>): Observable<CSConsultBean>

    /**
     * 问题分类下问题列表
     */
    @POST("consult/quests")
    fun getCSQuests(@QueryMap map: HashMap<String, String>): Observable<CSQuestsBean>

    /**
     * 排行榜接口
     */
    @POST("comm/record")
    fun recordCommand(@Body body: RequestBody): Observable<BaseData?>

    /**
     * All values in this map are typed String, so the caller converts numbers before calling. They
     * are placed in the query string of a POST with an empty body. The reply is parsed only as
     * BaseData, unlike getCSAnswer just below, which returns a CSAnswerBean on the neighbouring
     * "consult/answer" path.
     */
    @POST("consult/reply")
    fun getCSReply(@QueryMap map: HashMap<String, String>): Observable<BaseData>

    /**
     * 客服  结果是否是我们想要的
     */
    @POST("consult/answer")
    fun getCSAnswer(@QueryMap map: HashMap<String, String>): Observable<CSAnswerBean>

    /**
     * facebook账号解绑
     */
    @FormUrlEncoded
    @POST("thirdparty/removeBind")
    fun unBindFacebook(
        @Field("userId") userId: String,
        @Field("thirdpartyType") type: Int
    ): Observable<PersonalInfoBean>


    /**
     * 用户设置 用户信息是否填写接口
     */
    @POST("userset/userSetItems")
    fun userSetItems(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>


    /**
     * 用户设置 用户信息填写接口
     */
    @POST("userset/itemset")
    fun userSetItemset(@QueryMap map: HashMap<String, Any>): Observable<BaseData?>

    /**
     * 用户设置 用户信息填写接口
     */
    @POST("userset/itemset")
    suspend fun userSetItemSet(@QueryMap map: HashMap<String, Any>): BaseData

    /**
     * 是否设置过资金密码
     */
    @POST("userset/hasfundpwd")
    fun whetherSetUpFundsPWD(@QueryMap map: HashMap<String, Any>): Observable<WhetherSetUpFundsPWDBean>

    /**
     * 修改/设置资金账户密码
     */
    @POST("userset/upfundpwd")
    fun insertOrUpdateFundPWD(@QueryMap map: HashMap<String, Any>): Observable<BaseData>


    /**
     * 忘记资金密码---发送邮件
     */
    @POST("userset/forgetSafePwd")
    fun forgetFundPWD(@QueryMap map: HashMap<String, Any>): Observable<BaseData>


    /**
     * 绑定帐号列表接口
     */
    @POST("userset/account/select")
    fun userSetAccountSelect(@QueryMap map: HashMap<String, Any>): Observable<SelectProdsData>

    /**
     * 绑定帐号列表修改接口
     */
    @POST("userset/account/update")
    fun userSetAccountUpdate(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 用户手机解绑接口
     */
    @POST("userset/deletePhone")
    fun deletePhone(@QueryMap map: HashMap<String, Any>): Observable<BaseData>


    /**
     * 客服信息接口
     */
    @POST("message/count")
    fun userOnline(@QueryMap map: HashMap<String, Any>): Observable<UserOnlineBean>

    /**
     * 忘记邮箱密码--------发送邮箱
     */
    @POST("forgetpwd/forgetPassword")
    fun getForgotPwdVerificationEmail(@QueryMap map: HashMap<String, String>): Observable<BaseData>


    /**
     * 忘记密码---获取邮箱验证码
     */
    @GET("forgetpwd/getVerificationCode")
    fun getForgotPwdVerification(@QueryMap map: HashMap<String, String>): Observable<ForgetPwdVerificationCodeBean>


    /**
     * 忘记登录密码接口
     */
    @POST("forgetpwd/forgetUpPwd")
    fun goEditPwd(@QueryMap map: HashMap<String, String>): Observable<BaseData>


    /**
     * My-----IB邀请接口
     */
    @POST("getRefereeInfo")
    @FormUrlEncoded
    fun queryInvitationsQRCode(@FieldMap map: HashMap<String, Any>): Observable<InvitationsBean>

    /**
     * IB账户首页接口
     */
    @POST("ibAccountHome")
    fun ibAccountHome(@QueryMap map: HashMap<String, Any>): Observable<IbAccountHomeData>

    /**
     * 账户首页接口
     */
    @POST("accountHome")
    fun accountHome(@QueryMap map: HashMap<String, Any>): Observable<AccountHomeData>


    /**
     * 我的客户接口
     */
    @POST("myCustomer/query")
    fun queryIBClientsCustomer(@QueryMap map: HashMap<String, Any>): Observable<IBClientsBean>


    /**
     * IB佣金Root接口
     */
    @POST("commission/list")
    fun queryIBCommission(@QueryMap map: HashMap<String, Any>): Observable<CommissionData>


    /**
     * 佣金统计接口
     */
    @POST("crm/queryIbAccountChart")
    fun queryIbAccountChart(@QueryMap map: HashMap<String, Any>): Observable<MyIbChartBean>

    /**
     * IB申请佣金接口
     */
    @POST("commission/apply")
    fun applyIBCommission(@QueryMap map: HashMap<String, Any>): Observable<BaseData>


    /**
     * IB佣金明细
     */
    @POST("commission/detail")
    fun queryIBCommissionDetails(@QueryMap map: HashMap<String, Any>): Observable<IBCommissionDetailsBean>


    /**
     * My页面图标数据
     */
    @POST("crm/queryMyChart")
    fun queryMyChart(@QueryMap map: HashMap<String, Any>): Observable<MyChartBean?>

    /**
     * 修改杠杆接口
     */
    @POST("crm/leveragemodify")
    fun saveLeverage(@QueryMap map: HashMap<String, String>): Observable<BaseData?>


    /**
     * 资金管理--流水明细
     */
    @POST("fund/moneyInDetail")
    fun queryManageFundsDepositDetails(@QueryMap map: HashMap<String, Any>): Observable<ManageFundsDetailsBean>

    /**
     * 资金管理--流水明细
     */
    @POST("fund/withdrawDetail")
    fun queryManageFundsWithdrawDetails(@QueryMap map: HashMap<String, Any>): Observable<ManageFundsDetailsBean>


    /**
     * 查询用户优惠券
     */
    @POST("usercoupon/getUserCoupon")
    fun checkCoupon(@QueryMap map: HashMap<String, Any>): Observable<CheckCouponBean>

    /**
     * 获取MT4账户杠杠接口
     */
    @POST("crm/leverage")
    fun getLeverage(@QueryMap map: HashMap<String, Any>): Observable<LeverageBean>


    /**
     * 消息中心---系统消息
     */
    @POST("message/getmsglist")
    fun querySystemMsg(@QueryMap map: HashMap<String, Any>): Observable<SystemMsgBean>

    /**
     * 消息中心---公告
     */
    @POST("announce/list")
    fun queryNotices(@QueryMap map: HashMap<String, Any>): Observable<NoticesBean>

    /**
     * 消息中心---系统转交-->人工客服
     */
    @POST("message/getcustomerecord")
    fun queryASChatRecord(@QueryMap map: HashMap<String, Any>): Observable<ArtificialServiceBean>

    /**
     * 消息中心---系统中心客服回复
     */
    @POST("message/getreplylist")
    fun queryOtherMsg(@QueryMap map: HashMap<String, Any>): Observable<OtherMsgBean>


    /**
     * 消息中心---系统消息已读
     */
    @POST("message/updatemsg")
    fun updateSystemRead(@QueryMap map: HashMap<String, Any>): Observable<BaseData>

    /**
     * 消息中心---系统转交-->系统客服回复
     */
    @POST("message/updatereply")
    fun updateOtherRead(@QueryMap map: HashMap<String, Any>): Observable<BaseData>


    /**
     * 课程 新增数据
     */
    @POST("webtv/addrecord")
    fun addWebTVRecord(@QueryMap map: HashMap<String, String>): Observable<BaseData>

    /**
     * 课程 webtv列表接口
     */
    @POST("webtv/list")
    fun queryWebTVList(@QueryMap map: HashMap<String, Any>): Observable<WebTVBean>

    /**
     * 分析文章列表
     */
    @POST("analyses/list")
    suspend fun analysesList(@QueryMap map: HashMap<String, Any>): AnalysesData

    /**
     * 服务器时间
     */
    @POST("data/server/time")
    fun dataServerTime(@QueryMap map: HashMap<String, Any>): Observable<ServerTimeData>


    /**
     * -------------------------交易接口部分-------------------------------
     */

    /**
     * 交易 登录Mt4接口
     */
    @POST("trade/account/login")
    fun mt4Login(@Body body: RequestBody): Observable<BindMT4Bean>

    /**
     * 交易 Mt4登录账户信息
     */
    @POST("trade/account/info")
    fun tradeAccountInfo(@Body body: RequestBody): Observable<AccountInfoData>


    /**
     * Suspend counterpart to getHistory. It posts the same kind of caller-built RequestBody to a
     * "v2" path and returns a LossOrdersData directly instead of an Observable<OrderHistoryBean>.
     * The body's content type and bytes come from the caller, since Retrofit passes a RequestBody
     * through unchanged. A non-2xx reply throws HttpException in the calling coroutine, and an
     * empty 2xx body throws, because the return type is non-nullable.
     */
    @POST("trade/orders/list/v2")
    suspend fun tradeOrdersListV2(@Body body: RequestBody): LossOrdersData


    /**
     * Sits among the "trade/..." paths, but unlike its neighbours it takes a HashMap placed in the
     * URL query instead of a RequestBody. A caller therefore builds a plain map here, not a
     * serialized body. The reply is parsed as a SeasonData on a non-nullable Observable.
     */
    @POST("trade/season/get")
    fun tradeSeason(@QueryMap map: HashMap<String, Any>): Observable<SeasonData>

    /**
     * 行情 登录第一次数据请求
     */
    @POST("trade/product/list")
    fun tradeProductList(@Body body: RequestBody): Observable<ProductsData>

    /**
     * 行情 新增删除商品
     */
    @POST("trade/product/attr")
    fun tradeProductAttr(@Body body: RequestBody): Observable<ProductsAttrData>

    /**
     * 交易 单个商品信息查询
     */
    @POST("product/listRelatedItems")
    fun productItemInfo(@QueryMap map: HashMap<String, String>): Observable<ProductItemInfoData>

    /**
     * 交易  市价开仓
     */
    @POST("trade/orders/open")
    fun tradeOrdersOpen(@Body body: RequestBody): Observable<NewOrderBean>

    /**
     * 交易  限价开仓/挂单
     */
    @POST("trade/orders/pending")
    fun tradeOrdersPending(@Body body: RequestBody): Observable<NewOrderBean>

    /**
     * 交易  市价平仓
     */
    @POST("trade/orders/close")
    fun tradeOrdersClose(@Body body: RequestBody): Observable<DealBaseData>

    /**
     * 交易  取消订单
     */
    @POST("trade/orders/cancel")
    fun deletePendingOrder(@Body body: RequestBody): Observable<DealBaseData>


    /**
     * 交易 获取历史纪录
     */
    @POST("trade/orders/list")
    fun getHistory(@Body body: RequestBody): Observable<OrderHistoryBean>

    /**
     * 订单仓位明细
     */
    @POST("trade/orders/positionData")
    fun tradeOrderPositionData(@Body body: RequestBody): Observable<TradeRecordsData>


    /**
     * 美股前端套餐接口
     */
    @POST("stockActivity/stockListDetail/v1")
    suspend fun stockListDetail(@QueryMap map: HashMap<String,Any>): StockListData


    /**
     * 美股平仓接口
     */
    @POST("stockActivity/closeStock/v1")
    suspend fun closeStock(@QueryMap map: HashMap<String,Any>): BaseData


    /**
     * 新闻列表
     */
    @POST("newsletter/list")
    suspend fun newsLetterList(@QueryMap map: HashMap<String,Any>):NewsLetterData

    /**
     * 新增新闻阅读记录
     */
    @FormUrlEncoded
    @POST("newsletter/addrecord")
    fun newsLetterAddrecord(@Field("newsId") newsId: String): BaseData

    /**
     * main页活动图片
     */
    @FormUrlEncoded
    @POST("img/query")
    fun mainEventImgQuery(@FieldMap map: HashMap<String,Any>):Observable<HomeEventImgBean>

    /**
     * 产品价格添加提醒
     */
    @POST("product/addRemind")
    fun publishProductRemind(@QueryMap map: HashMap<String,Any>):Observable<BaseData>

    /**
     * 产品价格取消提醒
     */
    @POST("product/delRemind")
    fun delRemind(@QueryMap map: HashMap<String,String>):Observable<BaseData>

    /**
     * 经济数据添加提醒
     */
    @POST("finCalendar/remind")
    fun setUpRemind(@QueryMap map: HashMap<String,Any>):Observable<BaseData>

    /**
     * 经济日历取消提醒
     */
    @POST("finCalendar/cancelRemind")
    fun cancelRemind(@QueryMap map: HashMap<String,Any>):Observable<BaseData>

    /**
     * 经济日历图表数据
     */
    @POST("finCalendar/chartData")
    fun finCalendarChartData(@QueryMap map: HashMap<String,Any>):Observable<ChartCalendarData>

    /**
     * 经济日历详情
     */
    @POST("finCalendar/detail")
    fun finCalendarDetail(@QueryMap map: HashMap<String,Any>):Observable<EconomicCalendarData>

    /**
     * 经济日历
     */
    @POST("finCalendar/list")
    fun getCalendarList(@QueryMap map: HashMap<String,Any>):Observable<CalendarBean>

    /**
     * 经济日历 根据语言获取国家
     */
    @POST("finCalendar/areas")
    fun getCalendarCountry():Observable<FiltersCountryBean>

    /**
     * 上传错误日志
     */
    @POST("report")
    fun report(@Body body: RequestBody): Observable<BaseData>


    /**
     * 用戶日志接口
     */
    @POST("userLogs/addLog")
    suspend fun userLogsAddLog(@Body body :MultipartBody): UserLogsData


}
