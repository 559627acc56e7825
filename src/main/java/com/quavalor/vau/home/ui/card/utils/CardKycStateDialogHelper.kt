/*
 * Shows bottom-sheet dialogs that describe a card holder's verification state: a blacklist notice,
 * a card-upgrade prompt driven by the POA status, and an application prompt driven by the POI, POF
 * and POA statuses. Each status string is mapped twice. getVerifyCardState turns it into a label,
 * background, colour and optional tick icon for the layout rows. The click-type helpers turn it
 * into a CLICK_HANDLE_TYPE_* value that is handed to the caller's click handler.
 * checkKycVerifyAfterShowUpgradeVerifyDialog adds a network step: it registers this singleton as a
 * lifecycle observer, shows a shared loading dialog, fetches audit progress through the nested
 * KycStatusViewModel, then opens the upgrade dialog. The loading dialog reference is singleton
 * state shared by every caller, and it is reset to null after each request ends, on back-cancel
 * and in onDestroy.
 */
package com.quavalor.vau.home.ui.card.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.business.card.bean.OpenCardVerificationStatusBean
import com.quavalor.vau.common.R as typesR
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.wallet.databinding.LayoutOpenCardIdentityVerificationBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.torrovo.ui.R.attr
import kotlinx.coroutines.Job
import unnamed.ApiClient
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.DialogStatus
import unnamed.LoadingDialog
import unnamed.ViewClickUtils
import unnamed.launchRequest
import unnamed.toSafeValue
import unnamed.toast
import java.lang.ref.WeakReference

/**
 * 虚拟卡开卡KYC状态展示弹窗：
 */
object CardKycStateDialogHelper : DefaultLifecycleObserver {

    /**
     * Held weakly so this singleton does not itself keep the dialog, and through it the activity,
     * from being collected. Because it is shared across all activities, whichever activity created
     * it owns it until the field is reset to null.
     */
    private var loadingDialog: WeakReference<LoadingDialog>? = null

    /**
     * 创建loading dialog - 如果不存在则创建
     */
    private fun createLoadingDialog(activity: AppCompatActivity) {
        // Creates a dialog only when the field is null, so every path that ends a request must
        // null the field, or later requests reuse the old activity's dialog.
        if (loadingDialog == null) {
            loadingDialog = WeakReference(
                LoadingDialog(activity)
                    .apply {
                        // Lets the back key cancel the dialog, which fires the back-cancel
                        // listener installed in setBackCancelRequest.
                        setBackCancelable(true)
                    }
            )
        }
    }

    /**
     * 设置返回取消请求监听器
     */
    private fun setBackCancelRequest(activity: AppCompatActivity,viewModel: KycStatusViewModel, onDismiss:(()->Unit)? = null) {
        // The dialog must exist before a listener can be attached; when showLoading already ran,
        // this call is a no-op.
        createLoadingDialog(activity)
        loadingDialog?.get()?.apply {
            // On back-cancel, the in-flight job is cancelled so its callback never runs. The
            // reference is dropped so the next request builds a fresh dialog, and onDismiss tells
            // the caller the flow ended without a result dialog.
            setOnBackCancelListener {
                viewModel.cancelRequest()
                loadingDialog = null
                onDismiss?.invoke()
            }
        }
    }

    /**
     * 显示loading弹窗
     */
    private fun showLoading(activity: AppCompatActivity) {
        // 确保 loadingDialog 已创建，如果不存在则初始化
        createLoadingDialog(activity)

        // 已有 dialog 显示时直接返回
        if (loadingDialog?.get()?.isShowing == true) return

        // 如果 activity 已经结束，避免显示对话框
        if (activity.isFinishing || activity.isDestroyed) {
            // Showing a window on a finishing or destroyed activity would fail, so the method
            // returns before show.
            return
        }

        loadingDialog?.get()?.takeIf { !it.isShowing }?.show()
    }

    /**
     * 隐藏loading弹窗
     */
    private fun hideLoading() {
        // Only dismisses; clearing the field is left to each caller, which sets it to null right
        // after.
        if (loadingDialog?.get()?.isShowing == true) {
            loadingDialog?.get()?.dismiss()
        }
    }


    /**
     * 黑名单拦截弹窗
     *
     * @param activity
     * @param showDetailedStatus 是否显示详细的认证状态信息
     * @param onLinkClickListener 帮助中心点击回调
     */
    fun showBlacklistDialog(activity: Activity?, showDetailedStatus: Boolean = false, onLinkClickListener: (() -> Unit)? = null): BottomActionWithIconDialog? {
        // Returns null instead of a dialog when there is no usable activity, so callers must
        // handle a null result.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }

        val builder = BottomActionWithIconDialog.Builder(activity)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle(activity.getString(R.string.you_are_unable_apply_card_now))
            .setContent(activity.getString(R.string.unfortunately_you_are_months_later))
            .setSingleButton(true)
            .setConfirmText(activity.getString(R.string.got_it))

        // 如果需要显示详细状态信息
        if (showDetailedStatus) {
            // A fixed "3" makes both rows use the "rejected" label, error colour and error
            // background from getVerifyCardState.
            val verifiedStatus = "3"
            val verifyCardState = getVerifyCardState(activity, verifiedStatus)

            // 创建自定义视图显示验证状态详情
            val layoutBinding = LayoutOpenCardIdentityVerificationBinding.inflate(LayoutInflater.from(activity))
            layoutBinding.apply {
                tvIdentityVerification.apply {
                    text = activity.getString(R.string.identity_face_verification)
                }
                tvIdentityVerificationState.apply {
                    text = verifyCardState.state
                    // getVerifyCardState always supplies a colour, so the 0 fallback is not
                    // reached here.
                    setTextColor(verifyCardState.stateTextColor ?: 0)
                    background = verifyCardState.stateBg
                }
                tvAddressVerification.apply {
                    text = activity.getString(R.string.address_verification)
                }
                tvAddressVerificationState.apply {
                    text = verifyCardState.state
                    setTextColor(verifyCardState.stateTextColor ?: 0)
                    background = verifyCardState.stateBg
                }
            }
            // The custom status rows are attached only in detailed mode; otherwise the dialog
            // shows just the title and content.
            builder.setCustomView(layoutBinding.root)
        }

        // 如果提供了帮助中心点击回调
        if (onLinkClickListener != null) {
            // The help-centre link appears only when a callback is supplied.
            builder.setLinkText(activity.getString(R.string.help_center))
                .setOnLinkClickListener {
                    onLinkClickListener.invoke()
                }
        }

        // The dialog is shown and also returned, so the caller can keep or dismiss it.
        return builder.build().also { it.showDialog() }
    }

    /**
     * 虚拟卡开卡信息验证失败弹窗-检查KYC认证结果
     * @param activity
     * @param cardholderId 持卡人id
     * @param clickHandler 按钮点击回调
     * @param pageName
     * @param onDismiss 弹窗dismiss回调
     */
    fun checkKycVerifyAfterShowUpgradeVerifyDialog(activity: AppCompatActivity?, cardholderId: String, clickHandler:(() -> Unit)? = null, pageName: String, onDismiss:(()->Unit)? = null) {
        // The activity checks run inside the posted block because the activity may finish before
        // the delayed work runs.
        ViewClickUtils.postDelayed {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }
            // Registration lets onDestroy dismiss and clear the shared loading dialog if the
            // activity dies mid-request.
            activity.lifecycle.addObserver(this)
            // The ViewModel is scoped to the activity, so repeated calls from one activity share
            // one KycStatusViewModel and its tracked job.
            val viewModel = ViewModelProvider(activity).get(KycStatusViewModel::class.java)
            showLoading(activity)
            // This runs after showLoading because both rely on createLoadingDialog producing the
            // same instance that receives the back-cancel listener.
            setBackCancelRequest(activity, viewModel, onDismiss)
            viewModel.requestAuditProgress(cardholderId) {
                // A null result means the request failed or returned no data. No dialog follows,
                // so onDismiss is called here to close the flow.
                if (it == null) {
                    hideLoading()
                    loadingDialog = null
                    onDismiss?.invoke()
                } else {
                    // Only a POA click type is forwarded, and clickHandler takes no argument.
                    // getUpgradeCardClickType yields POA only for statuses "0" and "4"; any other
                    // status yields NOTHING, which is ignored.
                    showUpgradeVerifyDialog(activity, it.poaAuditStatus, { isVerified ->
                        if (isVerified == CLICK_HANDLE_TYPE_POA) {
                            clickHandler?.invoke()
                        }
                    }, pageName, onDismiss)
                    // The loading dialog is hidden after the result dialog is requested and then
                    // cleared, so the next request creates a new one.
                    hideLoading()
                    loadingDialog = null
                }
            }
        }
    }

    // 状态点击回调常量
    const val CLICK_HANDLE_TYPE_POI = 1
    /**
     * These values are what the click handlers receive. POI and POF come only from
     * showVerifyDialog; POA can come from either dialog; NOTHING means the current state has no
     * follow-up action.
     */
    const val CLICK_HANDLE_TYPE_POA = 2
    const val CLICK_HANDLE_TYPE_POF = 3
    const val CLICK_HANDLE_TYPE_NOTHING = 4

    /**
     * 虚拟卡开卡信息验证失败弹窗
     * @param activity
     * @param poaStatus poa状态
     * @param clickHandler 按钮点击回调
     * @param pageName
     * @param onDismiss 弹窗dismiss回调
     */
    fun showUpgradeVerifyDialog(activity: Activity?, poaStatus: String?, clickHandler:((Int?) -> Unit)? = null, pageName: String, onDismiss:(()->Unit)? = null) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The cover image is the same for every status in this dialog.
        var currentImg = BrandR.drawable.img_card_cover_lite
        var currentTitle = activity.getString(R.string.you_re_upgrading_platinum_card)
        var currentMessage = activity.getString(R.string.upgrade_your_platinum_spending_limit)
        var currentButtonText = activity.getString(R.string.confirm)
        // 点击动作打点
        var needVerifiedPoa = false

        // A null status is displayed as "0" (not submitted).
        val currentPoaStatus = poaStatus ?: "0"
        val currentTextDefaultColor = ColorResUtils.getAttrColor(activity, attr.functionGrayContent)
        val layoutBinding = LayoutOpenCardIdentityVerificationBinding.inflate(activity.layoutInflater)
        val verifyCardState = getVerifyCardState(activity, currentPoaStatus)

        layoutBinding.apply {
            tvAddressVerification.apply {
                text = activity.getString(R.string.address_verification)
            }
            tvAddressVerificationState.apply {
                text = verifyCardState.state
                setTextColor(verifyCardState.stateTextColor ?: currentTextDefaultColor)
                background = verifyCardState.stateBg
                // Only status "2" has a tick icon. Its bounds are set in getVerifyCardState, which
                // setCompoundDrawables needs in order to draw it.
                setCompoundDrawables(verifyCardState.stateVerifiedIcon, null, null, null)
            }
            // Hides the identity row group, so the upgrade dialog shows only the address
            // verification row.
            gpIdentity.visibility = View.GONE
        }

        // This local function mutates the captured title, message, button and tracking flag, so it
        // must run before the builder reads them. Statuses outside "0" to "4" keep the initial
        // defaults.
        fun updateStateContentByStatus(currentPoaStatus: String?) {
            when (currentPoaStatus) {
                "0" -> {
                    currentTitle = activity.getString(R.string.you_re_upgrading_platinum_card)
                    currentMessage = activity.getString(R.string.upgrade_your_platinum_spending_limit)
                    currentButtonText = activity.getString(R.string.verify_now)
                    // Only the "0" state turns on click tracking in the confirm listener.
                    needVerifiedPoa = true
                }
                "1" -> {
                    currentTitle = activity.getString(R.string.you_re_upgrading_platinum_card)
                    currentMessage = activity.getString(R.string.the_process_is_remain_patient)
                    currentButtonText = activity.getString(R.string.confirm)
                }
                "2" -> {
                    // Status "2" keeps the default upgrading title and changes only the message
                    // and button.
                    currentMessage = activity.getString(R.string.your_identity_verification_been_approved)
                    currentButtonText = activity.getString(R.string.confirm)
                }
                "3" -> {
                    currentTitle = activity.getString(R.string.you_are_unable_platinum_card)
                    currentMessage = activity.getString(R.string.your_virtual_card_help_center)
                    currentButtonText = activity.getString(R.string.confirm)
                }
                "4" -> {
                    currentTitle = activity.getString(R.string.you_are_unable_platinum_card)
                    currentMessage = activity.getString(R.string.Unaccepted_proof_of_please_resubmit)
                    currentButtonText = activity.getString(R.string.re_verify)
                }
            }
        }

        updateStateContentByStatus(currentPoaStatus)

        BottomActionWithIconDialog.Builder(activity).apply {
            setTitle(currentTitle)
            setContent(currentMessage)
            setIconSize(200, 127)
            setIconRes(currentImg)
            setCustomView(layoutBinding.root)
            setConfirmText(currentButtonText)
            setOnConfirmClickListener {
                // The raw poaStatus is passed here, not the defaulted one, so a null status maps
                // to CLICK_HANDLE_TYPE_NOTHING.
                clickHandler?.invoke(getUpgradeCardClickType(poaStatus))
                if (needVerifiedPoa) {
                    CardDataTrackUtil.track("CardUpgradeKYCPopUp_Click",  "current_page_name" to pageName)
                }
            }
            setOnCreateListener {
                // Removes the root background of the created dialog layout.
                it.root.background = null
            }
            // A dismiss listener is set only when onDismiss is non-null.
            onDismiss?.let { listener -> setOnDismissListener(listener) }
        }.build().showDialog()
        // The view event is tracked each time the dialog is shown, independent of any click.
        CardDataTrackUtil.track("CardUpgradeKYCPopUp_View",  "current_page_name" to pageName)
    }

    /**
     * POI  POA  POF 认证状态
     * @param activity
     * @param poiStatus poi状态
     * @param pofStatus pof状态
     * @param poaStatus poa状态
     * @param currentCardLevel 当前持卡人等级
     * @param isShowState 是否显示状态
     * @param clickHandler 按钮点击回调
     * @return Dialog
     */
    fun showVerifyDialog(activity: Activity?, poiStatus: String?, poaStatus: String?, pofStatus: String?, currentCardLevel: String, isShowState: Boolean = false, clickHandler:((Int?) -> Unit)? = null): BottomActionWithIconDialog? {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        // Card level "3" selects the diamond title and the vip cover. Any other level, including
        // an empty one, selects platinum.
        val applyingTitle = activity.getString(if (currentCardLevel == "3") R.string.you_re_applying_diamond_card else R.string.you_re_applying_platinum_card)
        var currentImg = if (currentCardLevel == "3") BrandR.drawable.img_card_cover_vip else BrandR.drawable.img_card_cover_lite
        var currentTitle = applyingTitle
        var currentStatus = DialogStatus.DIALOG_STATUS_WAIT
        var currentMessage = ""
        var currentButtonText = activity.getString(R.string.ok)
        // 点击动作打点
        var needVerifiedPoi = false

        // Once POI is "2", the identity row shows the POF status instead. For example, poi "2"
        // with pof "1" shows "processing", and poi null shows "0".
        val currentPoiStatus = if (poiStatus == "2") pofStatus ?: "0" else poiStatus ?: "0"
        val currentPoaStatus = poaStatus ?: "0"
        val currentTextDefaultColor = ColorResUtils.getAttrColor(activity, attr.functionGrayContent)
        val layoutBinding = LayoutOpenCardIdentityVerificationBinding.inflate(activity.layoutInflater)
        val verifyCardState = getVerifyCardState(activity, currentPoiStatus)
        // The address row always reflects the POA status, defaulted to "0" when null.
        val verifyCardStatePoa = getVerifyCardState(activity, currentPoaStatus)

        layoutBinding.apply {
            tvIdentityVerification.apply {
                text = activity.getString(R.string.identity_face_verification)
            }
            tvIdentityVerificationState.apply {
                text = verifyCardState.state
                setTextColor(verifyCardState.stateTextColor ?: currentTextDefaultColor)
                background = verifyCardState.stateBg
                setCompoundDrawables(verifyCardState.stateVerifiedIcon, null, null, null)
            }
            tvAddressVerification.apply {
                text = activity.getString(R.string.address_verification)
            }
            tvAddressVerificationState.apply {
                text = verifyCardStatePoa.state
                setTextColor(verifyCardStatePoa.stateTextColor ?: currentTextDefaultColor)
                background = verifyCardStatePoa.stateBg
                setCompoundDrawables(verifyCardStatePoa.stateVerifiedIcon, null, null, null)
            }
        }

        // Used only in the all-verified branch to fill the "you have applied" title.
        fun getCardLevelName(cardLevel: String): String {
            return if (cardLevel == "3") {
                activity.getString(R.string.black_diamond_card)
            } else {
                activity.getString(R.string.platinum_card)
            }
        }

        fun updateStateContentByStatus(poiStatus: String, poaStatus: String, cardLevel: String) {
            if (poiStatus != "2") {
                when (poiStatus) {
                    "0" -> {
                        // Unmatched statuses in either when leave currentMessage as an empty
                        // string and the button as "ok".
                        currentMessage = activity.getString(R.string.you_have_2_card_application)
                        currentButtonText = activity.getString(R.string.verify_now)
                        currentStatus = DialogStatus.DIALOG_STATUS_WAIT
                        needVerifiedPoi = true
                    }
                    "1" -> {
                        currentMessage = activity.getString(R.string.your_documents_are_the_card)
                        currentButtonText = activity.getString(R.string.got_it)
                        currentStatus = DialogStatus.DIALOG_STATUS_WAIT
                    }
                    "3" -> {
                        currentTitle = activity.getString(R.string.your_platinum_card_permitted_now)
                        currentMessage = activity.getString(R.string.your_virtual_card_help_center)
                        currentButtonText = activity.getString(R.string.confirm)
                        currentStatus = DialogStatus.DIALOG_STATUS_WARNING
                    }
                    "4" -> {
                        currentTitle = activity.getString(R.string.your_platinum_card_permitted_now)
                        currentMessage = activity.getString(R.string.your_card_application_thank_you)
                        currentButtonText = activity.getString(R.string.re_verify)
                        currentStatus = DialogStatus.DIALOG_STATUS_WARNING
                    }
                }
            } else {
                // When everything is verified, only the message and title change, and the early
                // return keeps the "ok" button and the WAIT status.
                if (poaStatus == "2") {
                    currentMessage = activity.getString(R.string.your_card_application_we_successfully_issued)
                    currentTitle = activity.getString(R.string.you_have_applied_x, getCardLevelName(cardLevel))
                    return
                }
                when (poaStatus) {
                    "0" -> {
                        currentMessage = activity.getString(R.string.you_have_1_card_application)
                        currentButtonText = activity.getString(R.string.verify_now)
                        currentStatus = DialogStatus.DIALOG_STATUS_WAIT
                        // The flag set here is also named needVerifiedPoi, so a POA "verify now"
                        // click is tracked under the same event.
                        needVerifiedPoi = true
                    }
                    "1" -> {
                        currentMessage = activity.getString(R.string.your_documents_are_the_card)
                        currentButtonText = activity.getString(R.string.got_it)
                        currentStatus = DialogStatus.DIALOG_STATUS_WAIT
                    }
                    "3" -> {
                        currentTitle = activity.getString(R.string.your_platinum_card_permitted_now)
                        currentMessage = activity.getString(R.string.your_virtual_card_help_center)
                        currentButtonText = activity.getString(R.string.confirm)
                        currentStatus = DialogStatus.DIALOG_STATUS_WARNING
                    }
                    "4" -> {
                        currentTitle = activity.getString(R.string.your_platinum_card_permitted_now)
                        currentMessage = activity.getString(R.string.your_card_application_thank_you)
                        currentButtonText = activity.getString(R.string.re_verify)
                        currentStatus = DialogStatus.DIALOG_STATUS_WARNING
                    }
                }
            }
        }

        updateStateContentByStatus(currentPoiStatus, currentPoaStatus, currentCardLevel)

        return BottomActionWithIconDialog.Builder(activity).apply {
            setContent(currentMessage)
            // 白金，钻石卡认证状态展示弹窗
            if (isShowState) {
                setTitle(currentTitle)
                setStatus(currentStatus)
            } else {
                setTitle(applyingTitle)
                setIconSize(200, 127)
                setIconRes(currentImg)
            }
            setCustomView(layoutBinding.root)
            setConfirmText(currentButtonText)
            setOnConfirmClickListener {
                // The raw statuses go to getOpenCardClickType, which does its own cascade and
                // treats null as no action.
                clickHandler?.invoke(getOpenCardClickType(poiStatus, pofStatus, poaStatus))
                if (needVerifiedPoi) {
                    val trackData = arrayOf(
                        "card_type" to CardDataTrackUtil.mapCardType(currentCardLevel.toSafeValue()),
                        "POI_status" to currentPoiStatus,
                        "POA_status" to currentPoaStatus
                    )
                    CardDataTrackUtil.track("CardKYCPopUpVerifyNow_Click",  *trackData)
                }
            }
            setOnCreateListener {
                // Backgrounds are cleared only in cover mode; state mode keeps the dialog's
                // default styling.
                if (isShowState) return@setOnCreateListener
                it.root.background = null
                it.ivIcon.background = null
            }
        }.build().also { it.showDialog() }
    }


    /**
     * 获取验证状态信息
     * @param activity
     * @param levelStatus 状态值
     */
    private fun getVerifyCardState(activity: Activity, levelStatus: String?): OpenCardVerificationStatusBean {
        // Colours are resolved from the activity's theme attributes on every call, so they follow
        // the current theme.
        val grayColor: Int = ColorResUtils.getAttrColor(activity, attr.functionGrayContent)
        val warnColor: Int = ColorResUtils.getAttrColor(activity, attr.functionWarningContent)
        val infoColor: Int = ColorResUtils.getAttrColor(activity, attr.functionInfoContent)
        val errorColor: Int = ColorResUtils.getAttrColor(activity, attr.functionErrorContent)
        val successColor: Int = ColorResUtils.getAttrColor(activity, attr.functionSuccessContent)

        val grayDrawable = ContextCompat.getDrawable(activity, drawable.shape_function_gray_fill_transparent_radius_sm)
        val warnDrawable = ContextCompat.getDrawable(activity, drawable.shape_function_warning_fill_transparent_radius_sm)
        val successDrawable = ContextCompat.getDrawable(activity, drawable.shape_function_success_fill_transparent_radius_sm)
        val infoDrawable = ContextCompat.getDrawable(activity, drawable.shape_function_info_fill_transparent_radius_sm)
        val errorDrawable = ContextCompat.getDrawable(activity, drawable.shape_function_error_fill_transparent_radius_sm)
        val successVerifiedIcon = ContextCompat.getDrawable(activity, typesR.drawable.img_open_card_verified)
        // Bounds of 8 by 6 dp are required because setCompoundDrawables draws with the drawable's
        // existing bounds.
        successVerifiedIcon?.setBounds(0, 0, DensityUtils.dp(8), DensityUtils.dp(6))

        // "0" is not submitted, "1" processing, "2" verified and "3" rejected. Everything else,
        // including "4" and null, falls to re-submit, which uses the warning style.
        return when (levelStatus) {
            "0" -> {
                OpenCardVerificationStatusBean(activity.getString(R.string.not_submitted), grayDrawable, grayColor, null)
            }
            "1" -> {
                OpenCardVerificationStatusBean(activity.getString(R.string.processing), infoDrawable, infoColor, null)
            }
            "2" -> {
                OpenCardVerificationStatusBean(activity.getString(R.string.verified), successDrawable, successColor, successVerifiedIcon)
            }
            "3" -> {
                OpenCardVerificationStatusBean(activity.getString(R.string.rejected), errorDrawable, errorColor, null)
            }
            else -> {
                OpenCardVerificationStatusBean(activity.getString(R.string.re_submit), warnDrawable, warnColor, null)
            }
        }
    }

    /**
     * 获取升级卡点击类型
     * @param poaStatus poa状态
     * @return 点击类型
     */
    private fun getUpgradeCardClickType(poaStatus: String?): Int {
        // Only "0" and "4" are actionable for an upgrade; every other status, including null,
        // yields NOTHING.
        return when (poaStatus) {
            "4" -> CLICK_HANDLE_TYPE_POA
            "0" -> CLICK_HANDLE_TYPE_POA
            else -> CLICK_HANDLE_TYPE_NOTHING
        }
    }

    /**
     * 获取开卡点击类型
     * @param poiStatus poi状态
     * @param pofStatus pof状态
     * @param poaStatus poa状态
     * @return 点击类型
     */
    private fun getOpenCardClickType(poiStatus: String?, pofStatus: String?, poaStatus: String?): Int {
        // Checks in order POI, then POF, then POA, and stops at the first stage that is "0" or
        // "4". For example, poi "2", pof "2" and poa "4" give POA, while poi "1" gives NOTHING
        // before the later stages are looked at.
        return when (poiStatus) {
            "4" -> CLICK_HANDLE_TYPE_POI
            "0" -> CLICK_HANDLE_TYPE_POI
            "2" -> {
                when (pofStatus) {
                    "4" -> CLICK_HANDLE_TYPE_POF
                    "0" -> CLICK_HANDLE_TYPE_POF
                    "2" -> {
                        when (poaStatus) {
                            "4" -> CLICK_HANDLE_TYPE_POA
                            "0" -> CLICK_HANDLE_TYPE_POA
                            else -> CLICK_HANDLE_TYPE_NOTHING
                        }
                    }
                    else -> CLICK_HANDLE_TYPE_NOTHING
                }
            }
            else -> CLICK_HANDLE_TYPE_NOTHING
        }
    }

    /**
     * Holds at most one tracked request job for the loading flow, so it can be cancelled from the
     * back key.
     */
    class KycStatusViewModel: BaseViewModel() {

        private var job: Job? = null

        /**
         * 获取开卡流程认证信息
         * @param cardholderId 持卡人id
         * @param callback
         */
        fun requestAuditProgress(cardholderId:String?, callback:(CardProgressResultBean?) ->Unit) {
            // Each call overwrites job without cancelling the previous one, so cancelRequest
            // reaches only the most recent request.
            job = launchRequest(
                request = {
                    ApiClient.paymentApi.getAuditProgress(
                        GsonUtil.getGson().toJsonTree(mapOf(
                            "cardholderId" to cardholderId
                        )).asJsonObject
                    )
                },
                onSuccess = { apiResponse ->
                    if (!apiResponse.isSuccess()) {
                        // A non-success response is toasted but still reaches the callback with
                        // its data, which may be null and is then treated as a failure by the
                        // caller.
                        apiResponse.message().toast()
                    }
                    callback.invoke(apiResponse.data)
                },
                onError = {
                    callback.invoke(null)
                },
                true
            )
        }

        /**
         * 取消请求
         */
        fun cancelRequest() {
            // Cancelling stops the callback from running, which is why setBackCancelRequest
            // handles the cleanup itself.
            job?.cancel()
            job = null
        }
    }

    /**
     * This and the other lifecycle overrides except onDestroy only delegate to the default
     * implementations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Runs for whichever registered activity is destroyed, clearing the shared loading dialog. The
     * observer is removed so the singleton does not stay attached to a dead lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        hideLoading()
        loadingDialog = null
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
