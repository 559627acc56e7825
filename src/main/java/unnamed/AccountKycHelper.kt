/*
 * Drives the KYC verification flows behind the CardOpenNavigator contract. It asks an
 * activity-scoped AccountKycViewModel which KYC levels are required, then shows a level popup or a
 * status-list dialog, or opens one item directly. Item clicks go to the face-verification screen
 * for POF items and to a KYC status web page for all others, while guidance buttons open a KYC web
 * dialog through NewHtmlActivity. A single loadingDialog field is shared by all requests: each
 * request builds it on demand, attaches a cancel action that cancels the view model request, and
 * sets it back to null when the response arrives. Popup views, button clicks and item clicks are
 * reported to SensorsTracker.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.torrovo.common.view.dialog.KycStatusListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.accountApi.dto.KycStatusData
import com.quavalor.vau.business.accountApi.dto.KycVerifyStatusItem
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.OldBottomActionWithIconDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.user.kycAuth.KycAuthCenterActivity
import com.quavalor.vau.user.kycAuth.KycStatusListDialogView
import com.quavalor.vau.user.kycAuth.vm.AccountKycViewModel
import com.quavalor.vau.user.pof.AccountFaceVerificationActivity
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import com.quavalor.vau.user.widget.AccountKycDialogContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class AccountKycHelper : CardOpenNavigator {

    /**
     * Fetches the levels that nextLevel depends on, then shows the level popup built from them;
     * the loading dialog covers the request and can cancel it.
     */
    private fun showKycLevelDialog(
        context: Context,
        nextLevel: Int,
        title: String?,
        desc: String?,
        source: String?,
        isFromUserGuide: Boolean,
        pofExtendStr: String?
    ) {
        // Falls back to the most recently tracked activity when the given context is not an
        // AppCompatActivity.
        val activity = context as? AppCompatActivity
            ?: ActivityTracker.getInstance().getActivities().lastOrNull() as AppCompatActivity
        // Scoping the view model to the activity means repeated calls on the same activity reuse
        // one AccountKycViewModel instance.
        val accountViewModel = ViewModelProvider(activity)[AccountKycViewModel::class.java]
        activity.showLoadingDialog()
        // Must run after showLoadingDialog has created the dialog, so that cancelling it calls
        // cancelRequest on this view model.
        activity.showLoadingWithRequestCancel(accountViewModel)
        accountViewModel.userGuidanceLevel(nextLevel) {
            // A null result closes the loading dialog and shows no popup.
            if (it == null) {
                dismissLoadingDialog()
                // Clearing the shared field makes the next request build a new dialog bound to
                // whichever activity it runs on.
                loadingDialog = null
                return@userGuidanceLevel
            }

            // Each dependent level becomes a (level, status) pair, and a missing showLevelStatus
            // becomes 0. If dependOnLevelList is null, orEmpty below passes an empty list, so the
            // popup offers Check Status.
            val additionalList = it.dependOnLevelList?.map { level ->
                level?.level.intOrDefault() to level?.showLevelStatus.intOr(0)
            }
            showKycPopup(
                activity,
                nextLevel,
                title,
                desc,
                additionalList.orEmpty(),
                source,
                isFromUserGuide,
                pofExtendStr
            )

            dismissLoadingDialog()
            loadingDialog = null
        }
    }

    /**
     * Fills in a default model when needed, then queries either one explicit level or the matched
     * and all-status sets.
     */
    private fun checkVerification(
        verificationModel: VerificationModel?,
        fragmentActivity: FragmentActivity,
        launcher: IntentLauncher?,
        callback: ((Boolean) -> Unit)?
    ) {
        // A null model is replaced by the multi-license account model, with the generic unlock
        // title and description.
        val model = verificationModel ?: VerificationModel(
            businessType = KycLicenseType.ACCOUNT_MULTI_LICENSE.value,
            businessPointType = "ACCOUNT_MULTI_LICENSE",
            kycTitle = fragmentActivity.getString(R.string.verify_to_unlock_access),
            kycDesc = fragmentActivity.getString(com.torbedex.config.R.string.complete_the_following_more_features)
        )

        // A model with a blank businessType also has its point type, title and description
        // overwritten with the defaults, even if the caller set them.
        if (model.businessType.isNullOrBlank()) {
            model.businessType = KycLicenseType.ACCOUNT_MULTI_LICENSE.value
            model.businessPointType = "ACCOUNT_MULTI_LICENSE"
            model.kycTitle = fragmentActivity.getString(R.string.verify_to_unlock_access)
            model.kycDesc = fragmentActivity.getString(com.torbedex.config.R.string.complete_the_following_more_features)
        }

        // A level of "2" parses to 2 and takes the first branch with levelIndexList [2]. A null or
        // non-numeric level gives -1 and queries matched and all statuses instead. On that second
        // path the launcher is not passed on, and isNeedShowDialog keeps its default of true, so a
        // dialog is always shown.
        val tryParseInt = model.level.tryParseInt(-1)
        if (tryParseInt > -1) {
            fragmentActivity.requestVerification(
                model,
                levelIndexList = arrayOf(tryParseInt),
                isQueryMatchedKycLevel = false,
                isQueryAllStatus = false,
                isNeedShowDialog = model.isNeedShowDialog,
                launcher = launcher,
                callback = callback
            )
        } else {
            fragmentActivity.requestVerification(
                model,
                isQueryMatchedKycLevel = true,
                isQueryAllStatus = true,
                callback = callback
            )
        }

    }

    /**
     * Sends the popup-view event. kyc_items_status joins every item's typeStatus with ";".
     */
    fun reportPopupView(
        businessType: String?,
        kycStatusList: List<KycVerifyStatusItem>,
        verificationContext: String?
    ) {
        val properties = JSONObject().apply {
            put("business_type", businessType.ifNull())
            put(
                "kyc_items_status",
                kycStatusList.joinToString(";") { it.typeStatus }
            )
            // With org.json, putting a null value removes the name, so a null context leaves this
            // key out.
            put("verification_context", verificationContext)
        }
        SensorsTracker.trackWithProperties("Kyc_Component_Status_Popup_View", properties)
    }

    /**
     * Sends a click or view event for the KYC popup. The user's account level is folded into a
     * coarse bucket.
     */
    fun reportButtonClick(
        buttonName: String? = null,
        title: String?,
        eventName: String
    ) {
        val properties = JSONObject().apply {
            // The button name is only sent when it is not blank, so view events called without it
            // carry only the title and level.
            if (!buttonName.isNullOrBlank()) {
                put("button_name", buttonName)
            }
            put("popup_title", title)
            put(
                "account_level", when (UserSession.getAccountLevel().tryParseInt(-1)) {
                    1 -> "LV1"
                    2 -> "LV2"
                    3 -> "LV3"
                    -1, 0 -> "LV0"
                    else -> "Advanced"
                }
            )
        }
        SensorsTracker.trackWithProperties(eventName, properties)
    }

    /**
     * Reports which status item was tapped. The caller passes businessPoint as businessType.
     */
    fun reportItemClick(businessType: String?, item: KycVerifyStatusItem) {
        SensorsTracker.trackWithProperties("Kyc_Component_Status_Item_Click", JSONObject().apply {
            put("business_type", businessType.ifNull())
            put("kyc_item_status", item.typeStatus)
        })
    }

    /**
     * Shows a bottom dialog asking the user to set up a trading account. Closing it emits
     * HtmlKycClose(true), and its button opens the KYC web dialog.
     */
    fun showSetupDialog(
        activity: Activity,
        title: String?
    ) {
        (OldBottomActionWithIconDialog.Builder(activity)
            .setLottieIcon2(com.quavalor.vau.common.R.raw.lottie_dialog_warning)
            .setTitleText(activity.getString(R.string.setup_your_trading_account))
            .setContent9(title)
            .setSingleButton5(true)
            .setSingleButtonText3(activity.getString(R.string.trading_account_setup))
            .setOnCloseListener {
                // Closing the dialog, as opposed to pressing its button, is signalled to FlowCache
                // observers through HtmlKycClose.
                FlowCache.tryEmit(HtmlKycClose(true))
            } as OldBottomActionWithIconDialog.Builder)
            .setSingleButtonListener3 {
                // Opens the KYC web dialog with code "3". The "maybe later" link below has no
                // listener here.
                showKycDialog(
                    activity,
                    mapOf(
                        "code" to "3"
                    )
                )
            }.setLinkText6(
                buildSpannedString {
                    underline {
                        append(activity.getString(R.string.old_maybe_later))
                    }
                }
            )
            .create()
            .showDialog()
    }

    /**
     * Shows a level popup listing each dependent level with its status. The single button either
     * starts verification or opens the auth center, depending on those statuses.
     */
    fun showKycPopup(
        activity: Activity,
        levelScene: Int,
        title: String?,
        desc: String?,
        showKycItemStatuses: List<Pair<Int, Int>>,
        source: String?,
        isFromUserGuide: Boolean,
        pofExtendStr: String?
    ) {
        (OldBottomActionWithIconDialog.Builder(activity)
            .setLottieIcon2(com.quavalor.vau.common.R.raw.lottie_dialog_warning)
            .setTitleText(title)
            .setContent9(desc)
            .setSingleButton5(true)
            .setCustomView5(
                AccountKycDialogContentView(activity).apply {
                    setData(showKycItemStatuses.toMutableList())
                }
            )
            .setOnCloseListener {
                // Same close signal as the setup dialog.
                FlowCache.tryEmit(HtmlKycClose(true))
            } as OldBottomActionWithIconDialog.Builder)
            .apply {
                // Any item that is neither 1 nor 0 still needs verification
                if (showKycItemStatuses.any {
                        // For example, statuses [(1,1),(2,3)] give Verify Now, while [(1,1),(2,0)]
                        // or an empty list give Check Status.
                        it.second != 1 && it.second != 0
                    }
                ) {
                    setSingleButtonText3(activity.getString(R.string.old_verify_now))
                    setSingleButtonListener3 {
                        // Users arriving from the user guide go to the Sumsub prompt. Everyone
                        // else gets the KYC web dialog with code "1", the target level, the source
                        // and pofExtendStr (a null pofExtendStr is sent as "").
                        if (isFromUserGuide) {
                            SumsubPromptActivity.startPrompt(context = activity, content = "")
                        } else {
                            showKycDialog(
                                activity,
                                mapOf(
                                    "code" to "1",
                                    "nextLevel" to levelScene,
                                    "source" to source,
                                    "pofExtendStr" to (pofExtendStr ?: "")
                                )
                            )
                        }
                        reportButtonClick("Verify Now", title, "KYCVerifypopup_Click")
                    }
                } else {
                    setSingleButtonText3(activity.getString(R.string.check_status))
                    setSingleButtonListener3 {
                        KycAuthCenterActivity.start(activity)
                        reportButtonClick("Check Status", title, "KYCVerifypopup_Click")
                    }
                }
            }
            .setLinkText6(
                buildSpannedString {
                    underline {
                        append(activity.getString(R.string.old_maybe_later))
                    }
                }
            ).setLinkListener4 {
                reportButtonClick("Maybe later", title, "KYCVerifypopup_Click")
            }
            .create()
            .showDialog()

        // The view event is reported once the popup is shown, with no button name.
        reportButtonClick(title = title, eventName = "KYCVerifypopup_View")
    }

    /**
     * A single instance is shared by every request made through this helper. It is null between
     * requests once a response has cleared it.
     */
    var loadingDialog: LoadingDialog2? = null

    /**
     * Creates the dialog if needed and shows it, unless it is already showing or the activity is
     * finishing or destroyed.
     */
    fun FragmentActivity.showLoadingDialog() {
        ensureLoadingDialog()
        if (loadingDialog?.isShowing == true) return
        if (!this.isFinishing && !this.isDestroyed) {
            if (loadingDialog?.isShowing == false) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * Only dismisses a dialog that is currently showing. It keeps the instance, so callers null
     * the field themselves.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Builds the dialog lazily for this activity. It stays cancelable by the user so the cancel
     * actions set below can fire.
     */
    fun FragmentActivity.ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2(this@ensureLoadingDialog).apply {
                setCancelableByUser(true)
            }
        }
    }

    /**
     * Cancelling the loading dialog cancels the user-guidance level request.
     */
    fun FragmentActivity.showLoadingWithRequestCancel(viewModel: AccountKycViewModel) {
        this.ensureLoadingDialog()
        loadingDialog?.setOnCancelAction {
            viewModel.cancelRequest()
        }
    }

    /**
     * Cancelling the loading dialog cancels the level-based KYC request used by
     * requestVerification.
     */
    fun FragmentActivity.showLoadingWithCancel(viewModel: AccountKycViewModel) {
        this.ensureLoadingDialog()
        loadingDialog?.setOnCancelAction {
            viewModel.cancelKycLevelRequest()
        }
    }

    /**
     * Fetches the KYC items required for the given levels and converts them to status data. It
     * then shows the status dialog or opens the matching item directly, and reports true to the
     * callback when either was done.
     */
    fun FragmentActivity.requestVerification(
        verificationModel: VerificationModel,
        levelIndexList: Array<Int>? = null,
        isQueryMatchedKycLevel: Boolean = true,
        isQueryAllStatus: Boolean = true,
        isNeedShowDialog: Boolean = true,
        launcher: IntentLauncher? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val accountKycViewModel = ViewModelProvider(this)[AccountKycViewModel::class.java]
        showLoadingDialog()
        showLoadingWithCancel(accountKycViewModel)
        accountKycViewModel.bsnProfileRequiredKycByLevel(
            levelIndexList,
            isQueryMatchedKycLevel,
            isQueryAllStatus
        ) {
            // The loading dialog is closed and cleared before any branch, so every outcome,
            // including failures, removes it.
            dismissLoadingDialog()
            loadingDialog = null
            // A null response reports false and shows nothing.
            if (it == null) {
                callback?.invoke(false)
                return@bsnProfileRequiredKycByLevel
            }
            val businessType = verificationModel.businessType.ifNull()
            val businessPointType = verificationModel.businessPointType.ifNull()
            // Both a null and an empty title fall back to the generic unlock title.
            val kycTitle = verificationModel.kycTitle.ifNull().ifEmpty { getString(R.string.verify_to_unlock_access) }
            val kycDesc = verificationModel.kycDesc.ifNull()
            val kycStatusData = it.convertToKycStatusData(businessType, businessPointType)
            val kycStatusList = kycStatusData.kycStatusList

            // No required items means nothing to show, so the callback gets false.
            if (kycStatusList.isNullOrEmpty()) {
                callback?.invoke(false)
                return@bsnProfileRequiredKycByLevel
            }
            // With exactly one requested level, the POF gate and the direct-open option apply. Any
            // other list shows the full dialog.
            if (levelIndexList != null && levelIndexList.size == 1) {
                val currentKycLevel = levelIndexList.getOrNull(0) ?: -1
                // The Int level is compared as a string with VerificationLevel.POF.value.
                if (currentKycLevel.toString() == VerificationLevel.POF.value) {
                    val poiVerify = kycStatusData.kycStatusList?.firstOrNull { it.businessType == "POI" }
                    // For a POF request, an existing POI item that is not VERIFIED shows a toast
                    // and stops here, before the callback at the end. A missing POI item does not
                    // block.
                    if (poiVerify != null && poiVerify.businessStatus != KycBusinessStatus.VERIFIED) {
                        ToastHelper.show(
                            this.getString(R.string.please_complete_your_once_you_if_please_review_result)
                        )
                        return@bsnProfileRequiredKycByLevel
                    }
                }
                // Without a dialog, the item whose type value equals the requested level is opened
                // straight away. If none matches, nothing opens, but the callback still gets true.
                if (!isNeedShowDialog) {
                    val kycStatusItem = kycStatusData.kycStatusList?.firstOrNull {
                        it.getItemTypeValue(it.businessType) == currentKycLevel.toString()
                    }
                    if (kycStatusItem != null) {
                        // The item carries the model's sourceBundle so that the launcher path can
                        // pass it as extendMap.
                        kycStatusItem.sourceBundle = verificationModel.sourceBundle
                        this.openKycItem(kycStatusItem, businessType, businessPointType, launcher, null)
                    }
                } else {
                    // Items opened from this dialog get a null launcher, so they start the web
                    // page without one.
                    showStatusListDialog(
                        kycTitle, kycDesc,
                        kycStatusData.kycStatusList.orEmpty(),
                        kycStatusData.businessType,
                        kycStatusData.businessPoint,
                        null,
                        null
                    )
                }
            } else {
                showStatusListDialog(
                    kycTitle, kycDesc,
                    kycStatusData.kycStatusList.orEmpty(),
                    kycStatusData.businessType,
                    kycStatusData.businessPoint,
                    null,
                    null
                )
            }
            callback?.invoke(true)
        }
    }

    /**
     * Opens the KYC status web page for one item, with the session, IB flag, platform, item type
     * and businessType as parameters, then closes the status dialog.
     */
    fun FragmentActivity.openKycItemStatusHtml(
        item: KycVerifyStatusItem,
        businessType: String?,
        launcher: IntentLauncher?,
        statusDialog: KycStatusListDialog?
    ) {
        val paramMap = mutableMapOf<String, Any>().apply {
            put("threat_session_id", SpManager.getTmxSessionId(""))
            put("isIB", UserSession.isIB().toString())
            // The platform is only sent when non-empty.
            SpManager.getPlatform().takeIf { it.isNotEmpty() }?.let {
                put("platform", it)
            }
            put("kycType", item.getItemTypeValue(item.businessType.ifNull()))
            put("businessType", businessType.ifNull())
            // reverifyKyc is only added when true. A false value leaves the key out rather than
            // sending false.
            if (item.reverifyKyc) {
                put("reverifyKyc", true)
            }
        }
        printLog("showKycStatusListDialog : $paramMap")
        // Only the launcher path forwards the item's sourceBundle as extendMap. The direct start
        // omits it.
        if (launcher != null) {
            launcher.launch(
                NewHtmlActivity.createIntent(
                    fragmentActivity = this,
                    url = HelpUrlProvider.kycStatusUrl(),
                    paramMap = paramMap,
                    extendMap = item.sourceBundle
                )
            )
        } else {
            NewHtmlActivity.start(
                fragmentActivity = this,
                url = HelpUrlProvider.kycStatusUrl(),
                paramMap = paramMap
            )
        }

        // The status dialog is dismissed 400 ms after the page is started, on the main dispatcher.
        statusDialog?.let {
            CoroutineScope(Dispatchers.Main).launch {
                delay(400)
                it.dismiss()
            }
        }
    }

    /**
     * Starts face verification for a POF item with its license, passing businessPoint in the
     * extras bundle. It then closes the status dialog the same way as the web path.
     */
    fun FragmentActivity.openKycItemStatusToPof(
        businessType: String?,
        businessPoint: String?,
        license: String?,
        statusDialog: KycStatusListDialog?
    ) {
        // An unavailable activity is only logged. Nothing starts, and the status dialog stays
        // open.
        if (!ActivityUtils.isAvailable(this)) {
            Logger5.e(
                "AccountKycHelper",
                "[kycItemStatusToPof] activity is not available: ${this.javaClass.simpleName}"
            )
            return
        }
        AccountFaceVerificationActivity.start(
            this,
            businessType,
            license,
            bundleOf(
                "businessPoint" to businessPoint
            )
        )

        statusDialog?.let {
            CoroutineScope(Dispatchers.Main).launch {
                delay(400)
                it.dismiss()
            }
        }
    }

    /**
     * Shows the status dialog on the main thread when there is at least one item, and returns the
     * dialog it created. If there are no items, it returns null and the callback is never called.
     */
    fun FragmentActivity.fetchStatusList(
        title: CharSequence?,
        desc: CharSequence?,
        dataList: KycStatusData?,
        listener: ((KycVerifyStatusItem) -> Unit)?,
        launcher: IntentLauncher?,
        callback: ((Boolean) -> Unit)?
    ): KycStatusListDialog? {
        var statusListDialog: KycStatusListDialog? = null
        runOnMainThread {
            if (!ActivityUtils.isAvailable(this)) return@runOnMainThread
            val kycStatusList = dataList?.kycStatusList ?: return@runOnMainThread
            if (kycStatusList.isEmpty()) return@runOnMainThread
            // A null or blank title falls back to the generic unlock title.
            statusListDialog = showStatusListDialog(
                title = title?.takeIf { it.isNotBlank() } ?: this.getString(R.string.verify_to_unlock_access),
                desc = desc,
                dataList = kycStatusList,
                businessType = dataList.businessType,
                businessPoint = dataList.businessPoint,
                listener = listener,
                launcher = launcher,
                callback = callback,
            )
        }
        return statusListDialog
    }

    /**
     * Builds and shows the status list dialog. Each item button opens that item, then notifies the
     * listener and analytics; the optional callback gets whether any item was clicked when the
     * dialog is dismissed.
     */
    fun FragmentActivity.showStatusListDialog(
        title: CharSequence?,
        desc: CharSequence?,
        dataList: List<KycVerifyStatusItem>,
        businessType: String?,
        businessPoint: String?,
        listener: ((KycVerifyStatusItem) -> Unit)?,
        launcher: IntentLauncher?,
        callback: ((Boolean) -> Unit)? = null
    ): KycStatusListDialog? {
        var isAnyItemClicked = false // 跟踪是否有任意 item 被点击
        var statusListDialog: KycStatusListDialog? = null
        val builder = KycStatusListDialog.Builder(this)
            .setTitle(title)
            .setContent2(desc)
            .apply {
                // The dismiss listener is only registered when a callback is given. It reads the
                // flag at dismiss time, so a click made before dismissal reports true.
                callback?.let {
                    setOnDismissListener2 { it.invoke(isAnyItemClicked) }
                }
            }

        // The click handler reads statusListDialog when a click happens. By then it has been
        // assigned below, so the opened item can close this dialog.
        val kycStatusListDialogView = KycStatusListDialogView(
            context = this,
            onItemButtonClick = {
                isAnyItemClicked = true // 用户点击了按钮

                this.openKycItem(
                    it,
                    businessType,
                    businessPoint,
                    launcher,
                    statusListDialog
                )
                listener?.invoke(it)
                reportItemClick(businessPoint, it)
            }
        ).apply {
            setData(dataList)
        }
        val dialog = builder.setCustomView2(kycStatusListDialogView)
            .build()

        statusListDialog = dialog as KycStatusListDialog
        dialog.showDialog()

        // desc.toString() sends "null" for a null desc. businessPoint is reported as
        // business_type.
        reportPopupView(businessPoint, dataList, desc.toString())

        return statusListDialog
    }

    /**
     * Wraps the shown dialog in a DialogHandle. When no dialog was created, it returns null.
     */
    override fun showKycStatusListDialog(
        activity: FragmentActivity,
        title: CharSequence?,
        desc: CharSequence?,
        dataList: KycStatusData?,
        listener: ((KycVerifyStatusItem) -> Unit)?,
        launcher: IntentLauncher?,
        callback: ((Boolean) -> Unit)?
    ): DialogHandleContract? {
        return activity.fetchStatusList(title, desc, dataList, listener, launcher, callback)?.let {
            DialogHandle(it)
        }
    }

    override fun showTradingAccountSetup(activity: Activity, title: String?) {
        runOnMainThread {
            showSetupDialog(activity, title)
        }
    }

    /**
     * Contexts that are not an AppCompatActivity are ignored. The LV14 model asks to open the
     * matching item directly, without the status dialog.
     */
    override fun requestLv14Verification(context: Context) {
        val activity = context as? AppCompatActivity ?: return
        this.verifyKyc(
            activity,
            VerificationModel(level = VerificationLevel.LV14.value, isNeedShowDialog = false)
        )
    }

    /**
     * An unavailable activity reports false at once. Otherwise the check runs on the main thread.
     */
    override fun verifyKyc(
        activity: FragmentActivity,
        verificationModel: VerificationModel?,
        launcher: IntentLauncher?,
        callback: ((Boolean) -> Unit)?
    ) {
        if (!ActivityUtils.isAvailable(activity)) {
            callback?.invoke(false)
            return
        }
        runOnMainThread {
            checkVerification(verificationModel, activity, launcher, callback)
        }
    }

    override fun showKycStatusList(
        activity: FragmentActivity,
        title: CharSequence?,
        desc: CharSequence?,
        dataList: KycStatusData?,
        listener: ((KycVerifyStatusItem) -> Unit)?,
        launcher: IntentLauncher?
    ) {
        activity.fetchStatusList(title, desc, dataList, listener, launcher, null)
    }

    /**
     * Opens the KYC web dialog. The caller's parameters are merged with session id, IB flag and
     * platform, which replace any caller values under those keys.
     */
    override fun showKycDialog(
        context: Context,
        paramMap: Map<String, Any?>,
        callback: () -> Unit
    ) {
        val paramMap = paramMap.toMutableMap().apply {
            put("threat_session_id", SpManager.getTmxSessionId(""))
            put("isIB", UserSession.isIB().toString())
            // As in openKycItemStatusHtml, an empty platform is not sent.
            SpManager.getPlatform().takeIf { it.isNotEmpty() }?.let {
                put("platform", it)
            }
        }
        printLog("showKycDialog : $paramMap")
        NewHtmlActivity.start(
            fragmentActivity = context,
            url = HelpUrlProvider.kycDialogUrl(),
            paramMap = paramMap,
            callback = callback
        )
    }

    override fun showKycGuidanceDialog(
        context: Context,
        nextLevel: Int,
        title: String?,
        desc: String?,
        source: String?,
        isFromUserGuide: Boolean,
        pofExtendStr: String?
    ) {
        // Runs the level fetch and popup on the main thread.
        runOnMainThread {
            showKycLevelDialog(context, nextLevel, title, desc, source, isFromUserGuide, pofExtendStr)
        }
    }

    override fun showSumsubPrompt(
        context: Context,
        title: String?,
        desc: String?,
        exitData: Parcelable?
    ) {
        SumsubPromptActivity.startPrompt(
            context = context,
            title = title,
            content = desc,
            exitData = exitData as? KycExitDataBean
        )
    }

    fun FragmentActivity.openKycItem(
        item: KycVerifyStatusItem,
        businessType: String?,
        businessPoint: String?,
        launcher: IntentLauncher?,
        statusDialog: KycStatusListDialog?
    ) {
        // Only "POF" items go to face verification. Every other business type, including null,
        // opens the status web page.
        when (item.businessType) {
            "POF" ->
                this.openKycItemStatusToPof(
                    businessType,
                    businessPoint,
                    item.license,
                    statusDialog
                )

            else -> {
                this.openKycItemStatusHtml(
                    item,
                    businessType,
                    launcher,
                    statusDialog
                )
            }
        }
    }

}
