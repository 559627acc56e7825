/*
 * Builds the share content for trading and copy-trading scenarios and hands it to SharePopup. The
 * share entry points all funnel into showShareDialog with a numeric share type and up to two
 * suspend callbacks: one supplies a public agent relation id, and the other fills
 * scenario-specific fields on a fresh ShareContent. showShareDialog resolves the relation id, then
 * the account list, then the QR and invite data, then runs the fill callback, and opens the popup
 * only if the activity is still alive. This singleton holds the state shared across calls: the
 * loading dialog, the isShowing guard that drops overlapping share requests, and a weak reference
 * to the last popup.
 */
package com.quavalor.vau.business.share

import android.app.Activity
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityTracker
import unnamed.AmountPrecision
import unnamed.CoroutineScopes
import unnamed.DateUtils
import unnamed.ImageLoader2
import unnamed.LoadingDialog
import unnamed.Logger4
import unnamed.ServiceLocator
import unnamed.ShareBitmapUtils
import unnamed.ShareContent
import unnamed.ShareHelper
import unnamed.ThemeColors3
import unnamed.UserSession
import unnamed.compareNumber
import unnamed.formatDecimal
import unnamed.formatNumber
import unnamed.getViewModelCoroutineScope
import unnamed.multiplyNumber
import unnamed.orDefault
import unnamed.toDoubleOrDefault
import unnamed.toIntOrDefault
import unnamed.toLongOrDefault
import unnamed.toRoundString
import unnamed.toScaleString
import unnamed.viewModel
import java.lang.ref.WeakReference

/**
 * 分享管理器（门面）。
 * 对外提供各种分享场景的统一入口，
 * 调用方只需传入所需的数据，无需关心分享的内部实现细节。
 *
 * 调用示例：
 * ShareManager.shareStrategyPoster(this, strategyId, avatar, name, no)
 * ShareManager.shareClosedOrder(this, symbol, entry, current, profit, volume, cmd, closeTime)
 */
object ShareManager {

    /**
     * Created for each share in showShareDialog, but shown only by showLoadingDialog right before
     * a network request, so a share served from cache never shows a spinner. Cancelling it cancels
     * the running data job.
     */
    private var dialog: LoadingDialog? = null
    /**
     * Set at the start of showShareDialog. It is cleared when the loading dialog is cancelled,
     * when a request throws, or when the activity has finished before the popup opens. setShowing
     * lets outside code clear it as well.
     */
    private var isShowing = false // 弹窗是否正在显示

    /**
     * Held weakly so this object does not keep the popup and its activity alive. The next
     * showShareDialog dismisses whatever popup it still points to.
     */
    private var popupRef: WeakReference<SharePopup>? = null
    /**
     * Resolved lazily from ServiceLocator on first use and may be null. shareCurrentActivity
     * treats a null helper the same as an unsupported page.
     */
    val shareHelper by lazy { ServiceLocator.get(ShareHelper::class.java) }

    // ========================================================================
    // Public API - 分享场景入口
    // ========================================================================

    /** 通用分享（不带策略数据） */
    fun shareDefault(activity: AppCompatActivity) =
        showShareDialog(activity, 4101)

    /** 策略海报分享 */
    fun shareStrategyPoster(
        activity: AppCompatActivity,
        strategyId: String,
        avatarUrl: String,
        strategyName: String,
        strategyNo: String,
        isShowInviteCode: Boolean = false,
    ) = showShareDialog(activity, 4098, strategyId, getPublicAgentRelationId = {
        if (isShowInviteCode) {
            // The relation id is requested only when isShowInviteCode is true. Otherwise the
            // lambda returns null and ShareContent keeps its default publicAgentId.
            showLoadingDialog()
            viewModel.publicAgentGetRelationApi(strategyId)?.publicAgentRelationId
        } else null
    }, configData = {
        it.avatarUrl = avatarUrl
        it.strategyName = strategyName
        it.strategyNo = strategyNo
        val rst = viewModel.strategySharePostertByStrategyIdApi(strategyId)
        rst?.let { data ->
            it.returnRateText = data.returnRate.formatProfitRate()
            // The sign of the raw rate picks the color: down for negative, up for positive,
            // neutral for zero, and white when the value is null or the text "null".
            it.returnRateColor = data.returnRate.getProfitColorIndex()
            // A missing count shows as "0", and formatDecimal(0) prints it without decimals.
            it.totalCopiers = data.totalCopiersCount.orDefault("0").formatDecimal(0)
            it.currentCopiers = data.currentCopiersCount.orDefault("0").formatDecimal(0)
        }
        viewModel.getMonthlyReturnRate(strategyId)?.let { rate ->
            it.returnYtdText = rate.returnYTD.formatProfitRate()
            // Text and color come from the same raw string, so a "+" prefix from formatProfitRate
            // goes with the up color from getProfitColorIndex.
            it.returnYtdColor = rate.returnYTD.getProfitColorIndex()
            it.maxMonthlyReturnText = rate.maxMonthlyReturn.formatProfitRate()
            it.maxMonthlyReturnColor = rate.maxMonthlyReturn.getProfitColorIndex()
        }
        viewModel.getCategoryObj(activity, strategyId)?.let { category ->
            it.totalTradesText = category.totalTrades.toIntOrDefault().toString().formatDecimal(0)
            // Unlike formatProfitRate, this value is not multiplied by 100. It keeps two decimals
            // and gets "%" appended as is.
            it.profitableTradesText = category.profitableTradesPercent.toScaleString(2) + "%"
            it.profitableTradesColor = when {
                // Values that cannot be parsed default to 0.0 and so get the neutral color.
                category.profitableTradesPercent.toDoubleOrDefault(0.0) == 0.0 -> ThemeColors3.instance.updownStaticContentPrimaryColor()
                category.profitableTradesPercent.toDoubleOrDefault(0.0) > 0.0 -> ThemeColors3.instance.updownUpContentPrimaryColor()
                else -> ThemeColors3.instance.updownDownContentPrimaryColor()
            }
        }
        val productDataList = viewModel.getProductList(strategyId)

        //取前3 不足3补“--”
        productDataList?.let { list ->
            it.productList = list.asSequence().take(3)
                .map { data -> Pair(data.baseSymbol.orDefault(), data.profitableTradesPercent.toRoundString(2) + "%") }
                .toMutableList()
            // Pads the at most three pairs taken above with ("--", "--") placeholders, so the
            // poster gets exactly three rows. A null product list leaves productList untouched.
            it.productList?.padPairsList()
        }
        it.sloganText = activity.getString(
            R.string.replicate_the_success_x_app,
            activity.getString(com.torbedex.config.R.string.brand_app_name)
        )
    })


    /**
     * Adds one placeholder per recursive call until size reaches 3, and leaves lists of 3 or more
     * unchanged. For example, size 1 triggers two calls that add a placeholder and a third that
     * stops.
     */
    private fun MutableList<Pair<String, String>>.padPairsList() {
        if (size.orDefault() < 3) {
            add(Pair("--", "--"))
            padPairsList() // 递归直到补足3个
        }
    }
    /** 关闭订单分享 */
    fun shareClosedOrder(
        activity: AppCompatActivity,
        baseSymbol: String,
        entryPrice: String,
        currentPrice: String,
        profit: String,
        volume: String,
        cmd: String,
        closeTime: String?,
    ) = showShareDialog(activity, 4100, configData = {
        it.baseSymbol = baseSymbol
        it.entryPrice = entryPrice
        it.currentPrice = currentPrice
        it.fillProfitRate(profit, volume)
        it.profitLabel = activity.getString(R.string.profit_loss) + " (${UserSession.getCurrencyName()})"
        it.cmd = cmd
        it.closeInfo =
            activity.getString(
                R.string.order_was_closed_on_x,
                DateUtils.formatDate(closeTime.toLongOrDefault(0), "yyyy/MM/dd")
            )
    })

    /** 分享当前显示的activity页面 */
    fun shareCurrentActivity() {
        // Uses the activity the tracker reports as current. With none, nothing is shared.
        val activity = ActivityTracker.getInstance().getCurrentActivity() ?: return
        // Pages the helper supports are captured by the helper and shared from its callback
        // bitmap. Other pages fall back to a decor-view screenshot.
        if (shareHelper?.isSupported(activity) == true) {
            shareHelper?.capture(activity) { bitmap ->
                showShareDialog(activity, 4104, configData = {
                    it.bitmap = bitmap
                })
            }
        } else {
            // The fallback needs an AppCompatActivity. Any other activity ends here with no share.
            val activity1 = activity as? AppCompatActivity
            if (activity1 != null) {
                shareScreenshot(activity1)
            }
        }
    }

    /** 分享当前页面 */
    fun shareScreenshot(activity: AppCompatActivity) =
        showShareDialog(activity, 4104, configData = {

            val bitmap = withContext(Dispatchers.Main) {
                // configData runs inside the job on the view-model scope, so the capture is
                // switched to Main because it draws the view hierarchy.
                ShareBitmapUtils.captureDecorView(activity.window.decorView)
            }
            it.bitmap = bitmap
        })


    /** 复制跟单成功分享 */
    fun shareFollowCopy(
        activity: AppCompatActivity,
        avatarUrl: String,
        strategyName: String,
        nickname: String,
        strategyNo: String,
        strategyId: String,
        portfolioId: String,
        floatingProfit: Double,
    ) = showShareDialog(activity, 4102, strategyId, configData = {
        it.avatarUrl = avatarUrl
        it.strategyName = strategyName
        it.nickname = nickname
        it.strategyNo = strategyNo

        val followSettings = viewModel.getFollowingCopySettings(portfolioId)
        followSettings?.let { settings ->
            it.profitRateText = settings.rate.orDefault("0.00%")
            // Only a positive profit gets an explicit "+"; the string of a negative Double already
            // begins with a minus. Decimal places follow the account currency precision from the
            // user settings.
            when {
                floatingProfit > 0 -> {
                    it.profitText =
                        "+".plus(
                            floatingProfit.toString().formatDecimal(digit = AmountPrecision.forCurrency(UserSession.getSettings().digits()))
                        )
                    // The zero branch compares the Double exactly, since only the sign decides
                    // text prefix and color.
                    it.profitColor = ThemeColors3.instance.updownUpContentPrimaryColor()
                }

                floatingProfit == 0.0 -> {
                    it.profitText = floatingProfit.toString().formatDecimal(digit = AmountPrecision.forCurrency(UserSession.getSettings().digits()))
                    it.profitColor = ThemeColors3.instance.updownStaticContentPrimaryColor()
                }

                else -> {
                    it.profitText = floatingProfit.toString().formatDecimal(digit = AmountPrecision.forCurrency(UserSession.getSettings().digits()))

                    it.profitColor = ThemeColors3.instance.updownDownContentPrimaryColor()
                }
            }
        }
    }, getPublicAgentRelationId = { viewModel.publicAgentGetRelationApi(strategyId)?.publicAgentRelationId })

    // ------------------------------------------------------------
    // 跟单分享
    // ------------------------------------------------------------
    /** 策略复制分享 */
    fun shareStrategyCopy(
        activity: AppCompatActivity,
        avatarUrl: String,
        strategyName: String,
        strategyNo: String,
        strategyId: String,
        profit: String,
        roi: String,
        startTime: String,
        stopTime: String,
    ) = showShareDialog(activity, 4103, strategyId, getPublicAgentRelationId = {
        viewModel.publicAgentGetRelationApi(strategyId)?.publicAgentRelationId
    }, configData = {
        it.avatarUrl = avatarUrl
        it.strategyName = strategyName
        it.strategyNo = strategyNo
        val copiedText = activity.getString(R.string.copied)
        val startDate = DateUtils.formatDate(startTime.toLongOrDefault(0), "dd/MM/yyyy")
        val stopDate = DateUtils.formatDate(stopTime.toLongOrDefault(0), "dd/MM/yyyy")
        it.copyDateRange = copiedText + " " + startDate + " - " + stopDate
        val roiText = roi.toDoubleOrDefault().toString().multiplyNumber("100").toScaleString(2)
        if (profit.compareNumber("0") == 1) {
            // Only profit picks the branch, so the rate's sign and color follow profit, not roi.
            it.profitText = ("+").plus(profit.toString().formatDecimal(digit = AmountPrecision.forCurrency(UserSession.getSettings().digits())))
            // roiText is roi multiplied by 100 with two decimals. For example, roi "0.1234"
            // becomes "12.34", shown here as "+12.34%" when profit is positive.
            it.profitRateText = ("+").plus(roiText.formatDecimal(2)).plus("%")
            it.profitColor = ThemeColors3.instance.updownUpContentPrimaryColor()
        } else if (profit.compareNumber("0") == 0) {
            // Zero profit gets no sign and the neutral color. Negative profit falls to the else
            // branch with the down color.
            it.profitText = profit.toString().formatDecimal(digit = AmountPrecision.forCurrency(UserSession.getSettings().digits()))
            it.profitRateText = roiText.formatDecimal(2).plus("%")
            it.profitColor = ThemeColors3.instance.updownStaticContentPrimaryColor()
        } else {
            it.profitText = profit.toString().formatDecimal(digit = AmountPrecision.forCurrency(UserSession.getSettings().digits()))
            it.profitRateText = roiText.formatDecimal(2).plus("%")
            it.profitColor = ThemeColors3.instance.updownDownContentPrimaryColor()
        }
    })


    // ========================================================================
    // Internal - 核心分享流程
    // ========================================================================

    /**
     * 统一的分享执行流程（所有公开分享方法均委托到此）
     *
     * @param activity    宿主页面
     * @param shareType     分享类型
     * @param signalId    策略ID（传 "" 表示不需要）
     * @param dismissListener 弹窗关闭回调（可选）
     * @param getPublicAgentRelationId 获取公共代理关系ID（可选）
     * @param configData     自定义数据回填回调（可选）
     *                       策略海报类型在此回调中拉取策略数据并填充 shareContent
     */
    private fun showShareDialog(
        activity: Activity, shareType: Int, signalId: String = "", dismissListener: (() -> Unit)? = null, getPublicAgentRelationId: (suspend () -> String?)? = null, configData: (suspend (ShareContent) -> Unit)? = null,
    ) {
        // While another share is in progress the request is dropped, with no feedback to the
        // caller.
        if (isShowing) return // 避免重复弹窗
        Logger4.logInfo("分享弹窗展示")
        // Closes a popup left open by an earlier share before starting the new one.
        popupRef?.get()?.dismiss()
        isShowing = true
        // The dialog is built on the main scope. The data work runs as a separate job on the
        // view-model scope so the dialog's cancel listener can stop it.
        CoroutineScopes.main().launch {
            // Declared before the cancel listener so the listener can cancel the job assigned
            // below.
            var job: Job? = null
            // Any leftover loading dialog is dismissed and replaced by one bound to this activity.
            dialog?.dismiss()
            dialog = null
            dialog = LoadingDialog(activity)
            dialog?.setCancelable(true)
            // Cancelling the spinner ends the whole share: the guard is released and the data job
            // is cancelled, so no popup appears.
            dialog?.setOnCancelListener {
                Logger4.logInfo("分享弹窗关闭")
                isShowing = false
                job?.cancel()
            }
            job = viewModel.let {
                it.getViewModelCoroutineScope()
                    .launch(CoroutineExceptionHandler { context, e ->
                        dismissDialog()
                        // Any exception while fetching or filling content closes the spinner and
                        // releases the guard. No popup is shown and the error is only logged.
                        isShowing = false
                        Logger4.logInfo("分享接口请求异常：${e.message}")
                        context.cancel()
                    }) {
                        // The relation id is resolved first, so publicAgentId is already set
                        // before the later steps run.
                        val shareContent = ShareContent(shareType).apply {
                            if (getPublicAgentRelationId != null) getPublicAgentRelationId.invoke()?.let { publicAgentId = it }
                        }

                        // 标记是否有有效的可分享账户（非默认外链）
                        var hasShareableAccount = UserSession.isLoggedIn()
                        // Stays null for guests, for the default and screenshot types, and when
                        // the user is not logged in. A non-empty list later enables account choice
                        // in the popup.
                        var accountList: List<AccountTradeBean>? = null
                        // Users who are not registered get a fixed QR image address and skip every
                        // account and referee request.
                        if (!UserSession.isRegisteredUser()) {
                            shareContent.qrCodeUrl = "https://assets.example/activity/configure_image/20250507/share_qr_code.png"
                        } else {
                            // This call also sets shareContent.accountNo, which both referee
                            // requests below read, so it must run before them.
                            accountList = fetchAccountList(shareType, hasShareableAccount, shareContent)
                            // 默认链接/截图：直接拉取普通推荐信息
                            if (shareType == 4101 || shareType == 4104) {
                                fetchRefereeInfo(signalId, shareType, shareContent)
                            } else {
                                // The account-bound referee request is used only when the user is
                                // logged in and has at least one account. Otherwise the general
                                // request is used.
                                if (hasShareableAccount && !accountList.isNullOrEmpty()) {
                                    fetchRefereeInfoIB(signalId, shareType, shareContent)
                                } else {
                                    fetchRefereeInfo(signalId, shareType, shareContent)
                                }
                            }
                        }

                        // 自定义数据回填（策略海报在此拉取策略数据并填充内容）
                        configData?.invoke(shareContent)
                        // The spinner closes before the popup opens. The activity is checked again
                        // because the requests may have outlived it.
                        dismissDialog()
                        if (activity.isFinishing || activity.isDestroyed) {
                            isShowing = false
                            return@launch
                        }
                        // The boolean tells the popup whether an account list is available.
                        // dismissListener is wrapped, so passing null is fine.
                        val popup = SharePopup.showSharePopup(
                            activity,
                            shareType,
                            signalId,
                            shareContent,
                            hasShareableAccount && !accountList.isNullOrEmpty(),
                            accountList,
                            dismissListener = { dismissListener?.invoke() })
                        // Stored weakly so the next share can dismiss this popup.
                        popupRef = WeakReference(popup)

                    }
            }

        }
    }

    /**
     * Without a previously selected account this returns early, and the QR, invite and picture
     * fields keep their defaults.
     */
    private suspend fun fetchRefereeInfoIB(signalId: String, shareType: Int, shareContent: ShareContent) {
        val lastAccount = SpManager.getInvitationLastSelectAccount()
        if (lastAccount.isBlank()) return
        // 需要缓存的类型优先读取本地缓存，否则请求接口
        val refereesData =
            if (shouldFetchReferee(shareType, signalId) && SpManager.loadRefereesInfoIb() != null) {
                // The cache is read only when shouldFetchReferee is true and a cached value
                // exists. That path shows no spinner.
                SpManager.loadRefereesInfoIb()
            } else {
                // A network request is the only path here that shows the loading dialog.
                showLoadingDialog()
                viewModel.getRefereeInfoIB(signalId, shareType, shareContent.accountNo)?.obj
            }
        refereesData?.let {
            // 需要缓存的类型才保存到本地
            if (shouldFetchReferee(shareType, signalId)) {
                // For cacheable types the data is written back as JSON, even when it was just read
                // from the cache.
                SpManager.saveRefereesInfoIb(GsonUtil.toJson(it))
            }

            // Starts loading the QR image before the popup opens.
            ImageLoader2.load(it.qrcodeUrl)
            shareContent.qrCodeUrl = it.qrcodeUrl
            shareContent.inviteCode = it.inviteCode
            shareContent.refereeUrl = it.refereeUrl
            if (!it.listActivityPic.isNullOrEmpty()) {
                // Only the first activity picture is kept. A null or empty list leaves activityPic
                // unchanged.
                shareContent.activityPic = it.listActivityPic?.getOrNull(0)
            }
        }
    }

    /**
     * Shows the dialog built in showShareDialog. This does nothing after dismissDialog has set the
     * field to null.
     */
    private fun showLoadingDialog() {
        dialog?.show()
    }

    /**
     * 拉取推荐信息（需要缓存的类型优先读取本地缓存）并更新分享内容。
     */
    private suspend fun fetchRefereeInfo(signalId: String, shareType: Int, shareContent: ShareContent) {
        // 需要缓存的类型优先读取本地缓存，否则请求接口
        val refereesData =
            if (shouldFetchReferee(shareType, signalId) && SpManager.loadRefereesInfo() != null) {
                // Follows the same cache rule as fetchRefereeInfoIB but uses the general referee
                // cache, and it does not require a selected account.
                SpManager.loadRefereesInfo()
            } else {
                showLoadingDialog()
                viewModel.getRefereeInfo(signalId, shareType, shareContent.accountNo)?.obj
            }
        refereesData?.let {
            // 需要缓存的类型才保存到本地
            if (shouldFetchReferee(shareType, signalId)) {
                SpManager.saveRefereesInfo(GsonUtil.toJson(it))
            }

            // The URL is stored first so the image loader and the popup use the same address.
            shareContent.qrCodeUrl = it.qrcodeUrl
            ImageLoader2.load(shareContent.qrCodeUrl)

            shareContent.inviteCode = it.inviteCode
            shareContent.refereeUrl = it.refereeUrl
            if (!it.listActivityPic.isNullOrEmpty()) {
                shareContent.activityPic = it.listActivityPic?.getOrNull(0)
            }
        }
    }

    /** 预加载推荐信息并缓存到本地 */
    fun preloadRefereeInfo(activity: AppCompatActivity) {
        // Runs on the activity's lifecycle scope, so it stops when the activity is destroyed. A
        // failure also closes any share spinner and is only logged.
        activity.lifecycleScope.launch(CoroutineExceptionHandler { context, e ->
            dismissDialog()
            Logger4.logInfo("分享接口请求异常：${e.message}")
            context.cancel()
        }) {
            // Does nothing once a general referee cache exists. The request here passes no
            // arguments, unlike the one in fetchRefereeInfo.
            if (SpManager.loadRefereesInfo() != null) return@launch
            viewModel.getRefereeInfo()?.obj?.let {
                SpManager.saveRefereesInfo(GsonUtil.toJson(it))
            }
        }
    }

    /**
     * 获取可分享的账户列表，默认链接/截图或无可分享账户时返回 null
     *
     * */
    private suspend fun fetchAccountList(shareType: Int, hasShareableAccount: Boolean, shareContent: ShareContent): List<AccountTradeBean>? {
        // The default and screenshot types and users who are not logged in get no list, so the
        // popup offers no account choice.
        if (shareType == 4101 || shareType == 4104 || !hasShareableAccount) {
            return null
        }
        showLoadingDialog()
        // Set before the request, so the referee calls still see the last chosen account when the
        // list comes back null.
        shareContent.accountNo = SpManager.getInvitationLastSelectAccount()
        val accountList = viewModel.getAccountListApi()

        return accountList?.let {
            var selectAcount = SpManager.getInvitationLastSelectAccount()
            // 未选择过账户时，使用列表的第一个账户
            if (selectAcount.isBlank()) {
                // On the first share the first account becomes the selection and is saved for
                // later shares. An empty list saves a blank value.
                val defaultAccountCdBean = it.firstOrNull()
                selectAcount = defaultAccountCdBean?.acountCd.orEmpty()
                shareContent.accountNo = selectAcount
                SpManager.saveInvitationLastSelectAccount(selectAcount)
            }
            it
        }
    }

    /**
     * False for the default type, and for any type given a non-blank strategy id. For example, a
     * screenshot share with an empty id returns true and uses the cache, while a poster share with
     * its strategy id returns false and always requests.
     */
    fun shouldFetchReferee(shareType: Int, signalId: String?): Boolean {
        return (shareType != 4101) && (signalId.isNullOrBlank())
    }

    /**
     * 关闭加载 dialog（可多次调用）
     */
    private fun dismissDialog() {
        // Setting the field to null makes later calls, and showLoadingDialog, do nothing until
        // showShareDialog builds a new dialog.
        dialog?.dismiss()
        dialog = null
    }

    // ========================================================================
    // Internal - 工具方法
    // ========================================================================

    /**
     * 填充盈亏和收益率（自动计算模式）
     */
    private fun ShareContent.fillProfitRate(floatingProfit: String?, usableMargin: String?) {
        // 计算收益率
        var calculatedRate = 0.0
        // The rate is computed only when both profit and the divisor are non-zero; otherwise it
        // stays 0.0. The order shares pass the volume as the divisor. For example, profit "25" and
        // volume "500" give 25 / 500 * 100 = 5.0, shown as "+5.00%".
        if (floatingProfit.compareNumber("0") != 0 && usableMargin.compareNumber("0") != 0) {
            calculatedRate = floatingProfit.toDoubleOrDefault() / (usableMargin?.toDoubleOrNull() ?: 0.0) * 100
        }
        // A null profit falls back to the value from orDefault.
        val profitText = floatingProfit?.formatDecimal().orDefault()
        if (floatingProfit.compareNumber("0") == 1) {
            this.profitText = ("+").plus(profitText)
            this.profitRateText = ("+").plus(calculatedRate.toString().formatDecimal(2)).plus("%")
            this.profitColor = ThemeColors3.instance.updownUpContentPrimaryColor()
        } else if (floatingProfit.compareNumber("0") == 0) {
            this.profitText = profitText
            this.profitRateText = calculatedRate.toString().formatDecimal(2).plus("%")
            this.profitColor = ThemeColors3.instance.updownStaticContentPrimaryColor()
        } else {
            this.profitText = profitText
            this.profitRateText = calculatedRate.toString().formatDecimal(2).plus("%")
            this.profitColor = ThemeColors3.instance.updownDownContentPrimaryColor()
        }
    }

    /**
     * 填充已实现/未实现盈亏的分享内容
     */
    private fun ShareContent.fillPnlContent(
        symbol: String,
        entryPrice: String,
        currentPrice: String,
        profitText: String,
        profitRateText: String?,
        directionText: String,
        isBuy: Boolean,
        leverageText: String,
        currencyUnit: String?,
        profitColor: Int?,
        profitRateColor: Int?,
    ) {
        this.baseSymbol = symbol
        this.entryPrice = entryPrice
        this.currentPrice = currentPrice
        this.directionText = directionText
        this.isBuy = isBuy
        this.leverageText = leverageText
        this.profitText = profitText
        this.profitRateText = profitRateText ?: ""
        this.currencyUnit = currencyUnit
        // A color passed in wins. Otherwise the color comes from the sign of the already formatted
        // text.
        this.profitColor = profitColor ?: profitText.getReturnColorIndex()
        this.profitRateColor = profitRateColor ?: profitRateText.getReturnColorIndex()
    }

    /** 获取收益率颜色 */
    private fun String?.getProfitColorIndex(): Int {
        return when {
            // Null and the literal text "null" both mean missing data and render white rather than
            // neutral.
            this == null || this == "null" -> ThemeColors3.instance.baseWhiteColor()
            this.compareNumber("0") == -1 -> ThemeColors3.instance.updownDownContentPrimaryColor()
            this.compareNumber("0") == 1 -> ThemeColors3.instance.updownUpContentPrimaryColor()
            else -> ThemeColors3.instance.updownStaticContentPrimaryColor()
        }
    }

    /** 格式化收益率显示 */
    private fun String?.formatProfitRate(): String {
        return when {
            // Rates arrive as fractions. For example, "0.0567" is multiplied by 100 to 5.67,
            // formatted to two digits, and shown with a "+" prefix and a "%" suffix. Missing
            // values show "-".
            this == null || this == "null" -> "-"
            compareNumber("0") == 1 -> {
                "+".plus(
                    toDoubleOrDefault().toString()
                        .multiplyNumber("100")
                        .formatDecimal(digit = 2)
                ).plus("%")
            }

            else -> {
                toDoubleOrDefault().toString()
                    .multiplyNumber("100")
                    .formatDecimal(digit = 2)
                    .plus("%")
            }
        }
    }

    /** 获取收益颜色 */
    private fun String?.getReturnColorIndex(): Int {
        // Removes grouping commas, spaces and percent signs so formatted text such as "-1,234.50
        // %" becomes "-1234.50" before it is compared with zero.
        val cleanedReturn = this?.replace(",", "")?.replace(" ", "")?.replace("%", "")?.trim()
        return when {
            cleanedReturn.isNullOrBlank() || cleanedReturn == "null" -> ThemeColors3.instance.updownStaticContentPrimaryColor()
            cleanedReturn.compareNumber("0") == 1 -> ThemeColors3.instance.updownUpContentPrimaryColor()
            cleanedReturn.compareNumber("0") == -1 -> ThemeColors3.instance.updownDownContentPrimaryColor()
            else -> ThemeColors3.instance.updownStaticContentPrimaryColor()
        }
    }

    /**
     * These accessors let code outside this object read and reset the shared popup reference and
     * the isShowing guard.
     */
    fun setPopupRef(value: WeakReference<SharePopup>?) {
        popupRef = value
    }

    fun setShowing(value: Boolean) {
        isShowing = value
    }

    fun isShowing(): Boolean {
        return isShowing
    }

    fun getPopupRef(): WeakReference<SharePopup>? {
        return popupRef
    }

    /**
     * onSharePopupShowing is handed to the popup as its dismissListener.
     */
    fun shareBitmap(activity: AppCompatActivity, bitmap: Bitmap, symbol: String, onSharePopupShowing: (() -> Unit)?) {
        showShareDialog(activity, 4097, dismissListener = onSharePopupShowing, configData = {
            it.kLineBitmap = bitmap
            it.baseSymbol = symbol
        })
    }

    /**
     * priceText is set after fillPnlContent. The label embeds currencyUnit, or an empty string
     * when it is null.
     */
    fun shareUnrealizedPnl(activity: AppCompatActivity, symbol: String, entryPrice: String, currentPrice: String, profitText: String, profitRateText: String?, directionText: String, isBuy: Boolean, leverageText: String , currencyUnit: String ?,profitColor : Int  ?, profitRateColor : Int  ? , priceText :String) {
        showShareDialog(activity, 4105, configData = {
            it.fillPnlContent(symbol, entryPrice, currentPrice, profitText, profitRateText, directionText, isBuy, leverageText, currencyUnit, profitColor, profitRateColor)
            it.priceText = priceText
            it.profitLabel = activity.getString(R.string.unrealized_pnl_usd,currencyUnit ?:"")
        })
    }

    /**
     * Works like the unrealized variant, without a price text and with the realized label.
     */
    fun shareRealizedPnl(activity: AppCompatActivity, symbol: String, entryPrice: String, currentPrice: String, profitText: String, profitRateText: String?, directionText: String, isBuy: Boolean, leverageText: String,currencyUnit: String ?,profitColor : Int  ?, profitRateColor : Int  ? ) {
        showShareDialog(activity, 4106, configData = {
            it.fillPnlContent(symbol, entryPrice, currentPrice, profitText, profitRateText, directionText, isBuy, leverageText, currencyUnit, profitColor, profitRateColor)
            it.profitLabel = activity.getString(R.string.realized_pnl_usd,currencyUnit ?:"")
        })
    }

    /**
     * Only the current price is reformatted, to digits places or the default when digits is null.
     * The entry price is passed through as given, and the rate is computed by fillProfitRate with
     * the volume as the divisor.
     */
    fun shareOpenOrder(activity: AppCompatActivity, baseSymbol: String, entryPrice: String, currentPrice: String, profit: String, volume: String, cmd: String, digits: Int?) {
        showShareDialog(activity, 4099, configData = {
            it.baseSymbol = baseSymbol
            it.entryPrice = entryPrice
            it.currentPrice = currentPrice.formatNumber(digits.orDefault(), false)
            it.fillProfitRate(profit, volume)
            it.cmd = cmd
        })
    }
}
