/*
 * Runs one form for creating a strategy, editing a draft or editing an already open strategy. The
 * view model holds two StrategyData values: oldStrategy, as loaded from the intent, and strategy,
 * as edited. Each user action replaces strategy with a copy that carries the changed field, and
 * updateUI then redraws the form from it and decides whether Publish and Update are enabled.
 * Network work runs in the view model and comes back as tagged DataEvent values, which
 * dispatchEvent routes to dialogs or redraws; pending flags remember which picker to open once a
 * list arrives. The promoter switch, its ratio field and the offers screen are kept in step
 * through setPublicAgentEnabled, with updatingUi muting the switch listener during programmatic
 * changes.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.business.accountApi.dto.SwitcherType
import com.quavalor.vau.common.account.data.AccountBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StCreateAndEditStrategyKmpViewModel
import com.quavalor.vau.copytrading.biz.strategy.widget.BottomProfilePictureDialog
import com.quavalor.vau.copytrading.databinding.ActivityStCreateAndEditStrategyBinding
import com.quavalor.vau.copytrading.databinding.LayoutCustomBottomSelectPublishBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AccountSwitcher
import unnamed.ActivityStack
import unnamed.AppEventBus
import unnamed.AppRouter
import unnamed.BackToMainEvent
import unnamed.BottomPopupDialog
import unnamed.CardOpenNavigator
import unnamed.CopyTradingConfig
import unnamed.DialogStatus
import unnamed.EventLogger
import unnamed.HintListAdapter
import unnamed.JsonUtil
import unnamed.PermissionGroups
import unnamed.PermissionHelper
import unnamed.ServiceProvider
import unnamed.StrategyEntryHelper
import unnamed.StrategyEventTracker
import unnamed.ThemeStyle
import unnamed.accountManager
import unnamed.asAvatarsList
import unnamed.checkNumberRange
import unnamed.clickNoRepeat
import unnamed.copyToClipboard
import unnamed.createImageUri
import unnamed.currentAccountId
import unnamed.ifNull
import unnamed.launchImagePicker
import unnamed.loadImage
import unnamed.orDefault
import unnamed.postOnMain
import unnamed.registerImagePicker
import unnamed.registerTakePicture
import unnamed.setNumberRangeFilter
import unnamed.showMessage
import unnamed.toButtonLabel
import unnamed.toDoubleCatching
import unnamed.toIntCatching
import unnamed.toast

@SuppressLint("NotifyDataSetChanged")
class StCreateAndEditStrategyKmpActivity :
    BaseMvvmActivity<ActivityStCreateAndEditStrategyBinding, StCreateAndEditStrategyKmpViewModel>() {

    /**
     * Derived in initParam from the type and the secondary-tab extra; read only by
     * trackStrategyAction.
     */
    private var pageSource: String? = null
    private var entryTab: String? = null
    /**
     * Set to true in initParam when the promoter feature flag is off, and handed to the offers
     * screen on every launch.
     */
    var isWhiteListClose: Boolean = false
    /**
     * Records whether the user picked the end button of sharingLinkDialog, so its dismiss listener
     * knows not to switch the promoter back on.
     */
    private var publicAgentDisabled: Boolean = false
    /**
     * Set when the avatar picker is opened before the avatar list has loaded; the avatar list
     * event clears it and shows the dialog.
     */
    private var avatarDialogPending: Boolean = false
    /**
     * Both pending flags ask for a picker to open once the live account list arrives;
     * onSourceAccountsLoaded or showNoLiveAccountDialog clears them.
     */
    private var pendingSourceAccount: Boolean = false
    private var pendingPaymentAccount: Boolean = false
    /**
     * Set when the offers screen reports a changed offer, so that a plain back press still returns
     * RESULT_OK with type 0.
     */
    private var offerUpdated: Boolean = false
    /**
     * Tells the invalid-ratio dialog's dismiss listener that the user chose to open the offers
     * screen, so the promoter switch must stay on.
     */
    private var openingOffers: Boolean = false
    /**
     * True while code sets the promoter switch itself; the switch listener returns early so that
     * programmatic changes do not start dialogs or keyboard handling.
     */
    private var updatingUi: Boolean = false
    /**
     * Built on the first publish success and reused afterwards; it hosts publishBinding's view,
     * whose buttons dismiss it.
     */
    private var successDialog: BottomActionWithIconDialog? = null

    companion object {
        /**
         * Serialises the strategy to JSON under "data_json", and initParam reads it back with the
         * same keys. For example, createIntent(ctx, "edit_open", data) carries "type" and
         * "data_json" and no source extra.
         */
        fun createIntent(context: Context, type: String?, data: StrategyData? = null, source: String? = null): Intent {
            val intent = Intent(context, StCreateAndEditStrategyKmpActivity::class.java)
            intent.putExtra("type", type)
            if (data != null) {
                intent.putExtra("data_json", JsonUtil.json.encodeToString(data))
            }
            if (source != null) {
                intent.putExtra("entry_secondary_tab", source)
            }
            return intent
        }
    }

    /**
     * Registered as property initialisers because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val nicknameLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onNicknameResult)
    private val descriptionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDescriptionResult)
    /**
     * Each picked image uri goes to onAvatarPicked, which uploads it through the view model.
     */
    private val avatarPicker = registerImagePicker(::onAvatarPicked)

    // Target uri for the camera capture
    private val photoUri by lazy {
        // Created on first access and then reused, so every camera capture writes to the same uri
        // that onCameraPermissionResult later uploads.
        createImageUri()
    }
    /**
     * The callback gets the capture's success flag; on true it uploads photoUri.
     */
    private val cameraLauncher = registerTakePicture(::onCameraPermissionResult)
    private val profileDialog by lazy {
        // Its confirm callback is set in initListener, and its item-click listener is set again
        // each time showAvatarPicker runs.
        BottomProfilePictureDialog.Builder(this).build()
    }
    private val sourceAccountDialog by lazy {
        // The row data and selection for both account pickers are set again each time they open,
        // from the current live account list.
        BottomSelectListDialog.Builder(this).setTitle(getString(R.string.source_account)).build()
    }
    private val paymentAccountDialog by lazy {
        BottomSelectListDialog.Builder(this).setTitle(getString(R.string.old_payment_account)).build()
    }
    private val invalidRatioDialog by lazy {
        // Cannot be cancelled. The start button runs onInvalidRatioEdit, which turns the promoter
        // off. The end button runs onInvalidRatioConfirm, which opens the offers screen. Dismissal
        // turns the promoter off unless openingOffers was set on the way to the offers screen.
        BottomActionDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.invalid_profit_sharing_ratio))
            .setContent(getString(R.string.the_current_profit_strategy_please_sharing_ratio))
            .setStartText(getString(R.string.cancel).toButtonLabel())
            .setEndText(getString(R.string.edit).toButtonLabel())
            .setOnStartClickListener { onInvalidRatioEdit() }
            .setOnEndClickListener { onInvalidRatioConfirm() }
            .setOnDismissListener { onInvalidRatioDismiss() }
            .build()
    }
    private val sharingLinkDialog by lazy {
        // Shown when the promoter is switched off on an open strategy. Start keeps the promoter
        // on, end disables it, and any other dismissal turns it back on because
        // publicAgentDisabled is still false.
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.sharing_link_will_be_disabled))
            .setContent(getString(R.string.once_disabled_users_sharing_relationships))
            .setOnStartClickListener {
                publicAgentDisabled = false
                setPublicAgentEnabled(true)
            }
            .setOnEndClickListener {
                publicAgentDisabled = true
                setPublicAgentEnabled(false)
            }
            .setOnDismissListener {
                if (!publicAgentDisabled) {
                    setPublicAgentEnabled(true)
                }
            }
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.tv_continue).toButtonLabel())
            .build()
    }
    private val autoReviewDialog by lazy {
        // Lazy, so the view model's autoReviewSource is read once, on first use; only its titles
        // become the rows.
        val autoReviewSource = mViewModel.autoReviewSource
        BottomSelectListDialog.Builder(this)
            .setTitle(getString(R.string.auto_review))
            .setData(autoReviewSource.map { it.title })
            .build()
    }
    private val publishBinding by lazy {
        // The custom view inside the publish success dialog; setupSignalDialogs attaches its click
        // handlers during initView.
        LayoutCustomBottomSelectPublishBinding.inflate(layoutInflater)
    }
    private val sourceAccountHintDialog by lazy {
        HintListAdapter().also {
            it.setList(mutableListOf(HintLocalData(getString(R.string.the_strategy_will_every_published_strategy))))
        }
    }
    private val offersHintDialog by lazy {
        HintListAdapter().also {
            it.setList(mutableListOf(HintLocalData(getString(R.string.each_strategy_can_copy_and_each_user_groups))))
        }
    }
    private val promoterDialog by lazy {
        BottomListDialog.Builder(this).build()
        BottomListDialog.Builder(this).build()
    }
    private val switchHintDialog by lazy {
        HintListAdapter().also {
            it.setList(mutableListOf(HintLocalData(getString(R.string.switching_on_this_the_72_hours))))
        }
    }
    private val agreeRejectDialog: BottomPopupDialog by lazy {
        // On agree, stores the checkbox state as the no-remind preference, sets reviewType to "2"
        // (which updateUI shows as auto reject), redraws, and closes both this dialog and the auto
        // review list.
        BottomAgreeRejectDialog.Builder(this)
            .setTitle(getString(R.string.confirmation))
            .setContent(getString(R.string.selecting_auto_reject_are_auto_reject))
            .setCheckText(getString(R.string.do_not_show_this_again))
            .setOnAgreeListener { dialog, checked ->
                SpManager.setAutoRejectNoRemind(checked)
                mViewModel.strategy = mViewModel.strategy.copy(reviewType = "2")
                updateUI()
                dialog.dismissDialog()
                autoReviewDialog.dismissDialog()
            }
            .build()
    }
    private val offersLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == -1) {
                // A true value only latches offerUpdated; a later false result never clears it.
                val isUpdateOffer = result.data?.getBooleanExtra("isUpdateOffer", false)
                if (isUpdateOffer == true) {
                    offerUpdated = true
                }
                val isBack = result.data?.getBooleanExtra("is_back", false)
                val status = StrategyEntryHelper.getPublicAgentStatus(result.data)
                if (isBack == false) {
                    val json = result.data?.getStringExtra("offer_list_json")
                    if (!json.isNullOrBlank()) {
                        mViewModel.offersList =
                            ArrayList(JsonUtil.json.decodeFromString<List<StrategyOfferBean>>(json))
                    }
                    // Recomputed even when no JSON came back, so oldStrategy follows whatever
                    // offersList currently holds.
                    resetOldStrategyOffer()
                    if (!mViewModel.offersList.isNullOrEmpty()) {
                        // Passing true stops updateUI from overwriting the ratio text the user may
                        // already have typed.
                        updateUI(true)
                    }
                }
                // CLOSE forces the promoter off. OPEN re-applies the enabled state only if the
                // switch is still on, so it never turns the switch on. No status changes nothing.
                when (status) {
                    StrategyEntryHelper.PublicAgentStatus.CLOSE -> {
                        setPublicAgentEnabled(false)
                    }
                    StrategyEntryHelper.PublicAgentStatus.OPEN -> {
                        if (mBinding.mPublicAgentSwitchButton.isChecked) {
                            setPublicAgentEnabled(true)
                        }
                    }
                    null -> Unit
                }
            }
        }

    /**
     * Cannot be cancelled. OK is posted to the main thread, then the activity returns RESULT_OK
     * with type 0 and finishes.
     */
    private fun showUpdateSuccess() {
        BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle(getString(R.string.update_successful))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnSingleButtonClickListener {
                postOnMain {
                    intent.putExtra("type", 0)
                    setResult(-1, intent)
                    finish()
                }
            }
            .build()
            .showDialog()
    }

    private fun showPublicAgentConfirm() {
        // Cleared before showing, so an earlier confirm cannot keep this dialog's dismiss from
        // turning the promoter off.
        openingOffers = false
        invalidRatioDialog.showDialog()
    }

    private fun showPublicAgentRejectDialog() {
        publicAgentDisabled = false
        sharingLinkDialog.showDialog()
    }

    override fun createObserver() {
        // Each collector restarts whenever the activity returns to STARTED, and collectLatest
        // cancels unfinished handling when a newer value arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.event.collectLatest(::dispatchEvent)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This flow and updatePublishButtons both set the enabled state of Publish and
                // Update, so whichever runs last decides it.
                mViewModel.isSafeToCreateStrategyFlow().collectLatest { enabled ->
                    mBinding.tvPublish.isEnabled = enabled
                    mBinding.tvUpdate.isEnabled = enabled
                }
            }
        }
    }

    private fun dispatchEvent(event: DataEvent) {
        // Tags not listed here are ignored.
        when (event.tag) {
            "event_create_strategy_success" -> showPublishSuccess()
            "event_get_live_account_list" -> onSourceAccountsLoaded(mViewModel.sourceAccountFlow.value)
            "event_get_avatar_list" -> {
                // Fills the avatar dialog, marks the current avatar, reloads the preview and opens
                // the dialog if a tap was waiting for this list.
                profileDialog.setData(event.data.asAvatarsList())
                profileDialog.setSelectItem(mViewModel.strategy.avatar)
                loadAvatar(mViewModel.strategy.avatar)
                if (avatarDialogPending) {
                    avatarDialogPending = false
                    profileDialog.showDialog()
                }
            }
            "event_update_strategy_success" -> showUpdateSuccess()
            "event_refresh_strategy_ui" -> {
                // The switch listener is bound again after the redraw, which also reflects data
                // fetched for an open strategy.
                updateUI()
                bindSwitchListener()
            }
            "event_upload_avatar_success" -> loadAvatar(event.data.toString())
            "event_config_strategy_fail_10583" -> showLimitReachedDialog()
            "event_config_strategy_fail_10585" -> showPublishRestricted()
            "event_config_strategy_fail_11026" -> showOfferActivationDialog()
        }
    }

    private fun onSourceAccountsLoaded(accounts: List<AccountBean>) {
        // With accounts present, any requested picker opens. With none, showNoLiveAccountDialog
        // acts only if a picker was requested, so the silent initial load shows nothing.
        if (accounts.isNotEmpty()) {
            if (pendingSourceAccount) {
                pendingSourceAccount = false
                showSourceAccountPicker()
            }
            if (pendingPaymentAccount) {
                pendingPaymentAccount = false
                showPaymentAccountPicker()
            }
            return
        }
        showNoLiveAccountDialog()
    }

    override fun initData() {
        // Starts the live account and avatar list loads at once. The strategy detail is fetched
        // only when an open strategy is being edited.
        super.initData()
        mViewModel.getLiveAccountApi(false)
        mViewModel.getAllPicApi(false)
        if (mViewModel.isEditOpenStrategy()) {
            mViewModel.strategyDetailApi(true)
        }
        SpManager.setEnteredCreateStrategy(true)
    }

    override fun initListener() {
        // The system back gesture and the header's back icon both go through onBackPressedHandle,
        // so unsaved edits are caught either way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedHandle()
            }
        })
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackPressedHandle() }
        mBinding.viewAvatar.clickNoRepeat { showAvatarPicker() }
        // A confirmed avatar updates both the model and the preview immediately.
        profileDialog.confirmCallback {
            mViewModel.strategy = mViewModel.strategy.copy(avatar = it)
            loadAvatar(it)
        }
        // A tap copies the shown strategy number; the string passed in is the success text.
        mBinding.tvID.clickNoRepeat {
            mBinding.tvID.text.copyToClipboard(getString(R.string.success))
        }
        mBinding.tvName.clickNoRepeat {
            // Opens the nickname editor with the current name and a limit of "20";
            // onNicknameResult applies what it returns.
            AppRouter.navigateForResult(
                this,
                "/home/edit_nickname",
                nicknameLauncher,
                Bundle().apply {
                    putString("nickname", mViewModel.strategy.strategyName)
                    putString("max_count", "20")
                },
            )
        }
        mBinding.tvDescription.clickNoRepeat {
            // Opens the description editor prefilled with the current text; onDescriptionResult
            // applies what it returns.
            AppRouter.navigateForResult(
                this,
                "/home/edit_bio",
                descriptionLauncher,
                Bundle().apply {
                    putString("title", getString(R.string.edit_description))
                    putString("hint", getString(R.string.introduce_your_strategy_to_copiers))
                    putString("description", mViewModel.strategy.description)
                    putBoolean("isNeedCheck", false)
                },
            )
        }
        mBinding.tvSourceAccountTitle.clickNoRepeat {
            BottomListDialog.Builder(this)
                .setTitle(getString(R.string.source_account))
                .setContent(getString(R.string.the_strategy_will_every_published_strategy))
                .build()
                .showDialog()
        }
        // The source account can be changed only when the strategy is not open; initView also
        // removes this field's drawables for edit_open.
        if (!mViewModel.isEditOpenStrategy()) {
            mBinding.tvSourceAccount.clickNoRepeat {
                // With the list not loaded yet, the flag makes onSourceAccountsLoaded open the
                // picker once the fetch returns.
                if (mViewModel.sourceAccountFlow.value.isEmpty()) {
                    pendingSourceAccount = true
                    mViewModel.getLiveAccountApi(true)
                } else {
                    showSourceAccountPicker()
                }
            }
        }
        // The payment account is chosen from the same live account list as the source account.
        mBinding.tvPaymentAccount.clickNoRepeat {
            if (mViewModel.sourceAccountFlow.value.isEmpty()) {
                pendingPaymentAccount = true
                mViewModel.getLiveAccountApi(true)
            } else {
                showPaymentAccountPicker()
            }
        }
        mBinding.tvStrategyOffersTitle.clickNoRepeat {
            BottomListDialog.Builder(this)
                .setTitle(getString(R.string.strategy_offers))
                .setContent(getString(R.string.each_strategy_can_copy_and_each_user_groups))
                .build()
                .showDialog()
        }
        mBinding.tvStrategyOffers.clickNoRepeat {
            // Offers need a source account first. Create and draft edits show a toast and turn the
            // promoter off; an open strategy just returns.
            if (mViewModel.strategy.sourceAccount == null) {
                if (mViewModel.type == "create" || mViewModel.type == "edit_draft") {
                    getString(R.string.please_choose_source_account_first).toast()
                    setPublicAgentEnabled(false)
                }
                return@clickNoRepeat
            }
            offersLauncher.launch(
                StStrategyOffersKmpActivity.createIntent(
                    this,
                    mViewModel.type,
                    mViewModel.strategy,
                    mViewModel.offersList,
                    mViewModel.oldStrategy,
                    isWhiteListClose
                )
            )
        }
        mBinding.tvCopierReviewTitle.clickNoRepeat {
            BottomListDialog.Builder(this).setTitle(getString(R.string.copier_review))
                .setContent(getString(R.string.switching_on_this_the_72_hours)).build()
                .showDialog()
        }
        // Turning review on keeps an existing reviewType or defaults it to "1"; turning it off
        // clears reviewType. For example, off to on with reviewType null gives "1", shown as auto
        // approve.
        mBinding.mSwitchButton.setOnCheckedChangeListener { isChecked ->
            mBinding.groupAuto.visibility = if (isChecked) View.VISIBLE else View.GONE
            mViewModel.strategy = mViewModel.strategy.copy(
                copierReview = isChecked,
                reviewType = if (isChecked) mViewModel.strategy.reviewType ?: "1" else null
            )
            updateUI()
        }
        mBinding.tvPublicAgentTitle.clickNoRepeat {
            // Opening the promoter explanation also hides the red dot for good through the stored
            // preference.
            showPromoterDialog(
                getString(R.string.strategy_promoter),
                getString(R.string.enable_this_to_strategy_fee_ratio)
            )
            mBinding.auRedDot.visibility = View.GONE
            SpManager.markPublicAgentRedDotShown()
        }
        mBinding.tvAutoReview.clickNoRepeat {
            val autoReviewSource = mViewModel.autoReviewSource
            // Preselects the row whose id equals the current reviewType, or -1 when none does.
            autoReviewDialog.setSelectIndex(
                autoReviewSource.indexOfFirst { it.id == mViewModel.strategy.reviewType }.orDefault(-1)
            ).setOnItemClickListener { position ->
                val selectBean = autoReviewSource.getOrNull(position)
                if (selectBean != null) {
                    // Choosing the auto reject row while the no-remind preference is unset opens
                    // the confirmation instead and leaves this list open; agreeRejectDialog then
                    // applies the choice.
                    if (!SpManager.isAutoRejectNoRemind() && getString(R.string.auto_reject) == selectBean.showItemValue) {
                        agreeRejectDialog.showDialog()
                        return@setOnItemClickListener
                    }
                    mViewModel.strategy = mViewModel.strategy.copy(reviewType = selectBean.id)
                    updateUI()
                    autoReviewDialog.dismissDialog()
                }
            }.showDialog()
        }
        mBinding.tvSave.clickNoRepeat {
            // Tracks the click before saving; onSaveAction copies the promoter state into the
            // model itself.
            trackStrategyAction("Save")
            onSaveAction()
            EventLogger.logEvent("ct_sp_center_save_btn_click")
        }
        mBinding.tvPublish.clickNoRepeat {
            // The ratio text is copied into the model first, so validation and the request see
            // what is on screen.
            applyPublicAgentRatio()
            if (dataCheck(mViewModel.strategy, showToast = true)) {
                val ratio = mViewModel.strategy.signalPublicAgentPercentage
                // Publishing with the promoter on needs a positive ratio. For example, "0" or ""
                // parses to 0, so a message is shown and nothing is sent.
                if (ratio.toIntCatching(0) <= 0 || ratio.isNullOrBlank()) {
                    if (mViewModel.strategy.allowPublicAgent == true) {
                        showMessage(getString(R.string.please_ensure_that_promoter_feature))
                        return@clickNoRepeat
                    }
                }
                trackStrategyAction("Publish")
                mViewModel.createStrategyApi()
                EventLogger.logEvent("ct_sp_center_publish_btn_click")
            }
        }
        mBinding.tvUpdate.clickNoRepeat {
            trackStrategyAction("Update")
            // The ratio is read from the field, not from the model. For example, old promoter on
            // at "30" with the field at "25" makes ratioChanged true, so the confirm dialog runs
            // first.
            val currentPercentage = mBinding.etPublicAgentRatio.text.toIntCatching(0)
            val oldAgentEnabled = true == mViewModel.oldStrategy.allowPublicAgent
            val newAgentEnabled = true == mViewModel.strategy.allowPublicAgent
            val ratioChanged = currentPercentage != mViewModel.oldStrategy.signalPublicAgentPercentage.toIntCatching(0)
            // Turning the promoter off, or changing its ratio on a strategy that already had it,
            // asks for confirmation before submitUpdate. A promoter that is on with a ratio of
            // zero or less stops with a message.
            when {
                oldAgentEnabled && !newAgentEnabled -> confirmUpdateDialog(::submitUpdate)
                oldAgentEnabled && ratioChanged -> confirmUpdateDialog(::submitUpdate)
                newAgentEnabled && currentPercentage <= 0 -> {
                    showMessage(getString(R.string.please_ensure_that_promoter_feature))
                }
                else -> submitUpdate()
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Missing or blank JSON gives an empty StrategyData, as in a fresh create.
        val data = intent.getStringExtra("data_json")
        mViewModel.oldStrategy = if (!data.isNullOrBlank()) {
            JsonUtil.json.decodeFromString<StrategyData>(data)
        } else StrategyData()
        // With the feature off, the old copy is forced to promoter off before strategy is copied
        // from it, so both start out equal.
        if (!CopyTradingConfig.publicAgentEnabledFlow().value) {
            mViewModel.oldStrategy.allowPublicAgent = false
            isWhiteListClose = true
        }
        // No type extra means "create".
        mViewModel.type = intent.getStringExtra("type").ifNull("create")
        pageSource = StrategyEntryHelper.getPageSource(mViewModel.type)
        entryTab = StrategyEntryHelper.getEntryTab(mViewModel.type, intent.getStringExtra("entry_secondary_tab"))
        // Fills in the user id from the copy account when the passed strategy has none.
        if (mViewModel.oldStrategy.stUserId.isNullOrBlank()) {
            mViewModel.oldStrategy = mViewModel.oldStrategy.copy(stUserId = accountManager().copyAccount.stUserId)
        }
        // A separate copy, so edits made through copy() on strategy leave oldStrategy as the
        // baseline that onBackPressedHandle compares against.
        mViewModel.strategy = mViewModel.oldStrategy.copy()
        if (mViewModel.type == "edit_draft") {
            // Only drafts take their offers from the stored strategy; other types get offers from
            // the offers screen.
            mViewModel.offersList = mViewModel.strategy.offers?.let { ArrayList(it) }
        }
    }

    override fun initView() {
        // Runs before any success dialog can exist, so the publish view's buttons always have
        // handlers.
        setupSignalDialogs()
        mBinding.mHeaderBar.setTitleText(
            if (mViewModel.type == "create") getString(R.string.create_new_strategy) else getString(R.string.edit_strategy)
        )
        // Create and draft show Save and Publish; an open strategy shows its number and Update
        // instead. Any other type leaves the layout defaults.
        when (mViewModel.type) {
            "create" -> {
                mBinding.groupId.visibility = View.GONE
                mBinding.tvUpdate.visibility = View.GONE
                mBinding.tvSave.visibility = View.VISIBLE
                mBinding.tvPublish.visibility = View.VISIBLE
                mBinding.tvCreateTips.visibility = View.VISIBLE
            }
            "edit_open" -> {
                mBinding.groupId.visibility = View.VISIBLE
                mBinding.tvUpdate.visibility = View.VISIBLE
                mBinding.tvSave.visibility = View.GONE
                mBinding.tvPublish.visibility = View.GONE
                mBinding.tvSourceAccount.setCompoundDrawables(null, null, null, null)
                mBinding.tvCreateTips.visibility = View.GONE
            }
            "edit_draft" -> {
                mBinding.groupId.visibility = View.GONE
                mBinding.tvUpdate.visibility = View.GONE
                mBinding.tvSave.visibility = View.VISIBLE
                mBinding.tvPublish.visibility = View.VISIBLE
                mBinding.tvCreateTips.visibility = View.VISIBLE
            }
        }
        // The first redraw happens before the switch listener is bound, so restoring the saved
        // promoter state starts no dialogs.
        updateUI()
        bindSwitchListener()
        setupRatioInput()
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    private fun bindSwitchListener() {
        // Programmatic changes are ignored. Turning it on goes through
        // handleOpenPublicAgentForCreate. Turning it off on an open strategy goes through
        // focusPublicAgentRatio, which may ask for confirmation. Every manual change also hides
        // the red dot.
        mBinding.mPublicAgentSwitchButton.setOnCheckedChangeListener { isChecked ->
            if (updatingUi) {
                return@setOnCheckedChangeListener
            }
            mBinding.etPublicAgentRatio.visibility = if (isChecked) View.VISIBLE else View.GONE
            mBinding.auRedDot.visibility = View.GONE
            SpManager.markPublicAgentRedDotShown()
            mViewModel.strategy = mViewModel.strategy.copy(allowPublicAgent = isChecked)
            if (isChecked) {
                when (mViewModel.type) {
                    "edit_draft", "edit_open", "create" -> handleOpenPublicAgentForCreate()
                }
                return@setOnCheckedChangeListener
            }
            if (mViewModel.type == "edit_open") {
                focusPublicAgentRatio()
            }
            KeyboardUtil.hideSoftInput(mBinding.root)
        }
    }

    fun handleOpenPublicAgentForCreate() {
        // With an offers list, it needs at least one active offer with accessMode "1" and a ratio
        // above zero. For example, one active "1" offer at "0" parses to 0.0, so the confirm
        // dialog appears. Without a list, the old strategy's public offer flag and ratio decide.
        if (!mViewModel.offersList.isNullOrEmpty()) {
            val offers = mViewModel.offersList
            if (offers.isNullOrEmpty() ||
                offers.none { it.active && it.accessMode == "1" && it.profitShareRatio.toDoubleCatching(0.0) > 0.0 }
            ) {
                showPublicAgentConfirm()
                return
            }
        } else if (mViewModel.oldStrategy.hasActivePublicOffer != true ||
            !(mViewModel.oldStrategy.profitShareRatio.toDoubleCatching(0.0) > 0.0)
        ) {
            showPublicAgentConfirm()
            return
        }
        mBinding.etPublicAgentRatio.editText.requestFocus()
        // The keyboard opens after 500 ms and only if the ratio field is still visible, since a
        // dialog may have hidden it.
        lifecycleScope.launch {
            delay(500L)
            if (mBinding.etPublicAgentRatio.visibility == View.VISIBLE) {
                KeyboardUtil.showSoftInput(mBinding.etPublicAgentRatio.editText)
            }
        }
    }

    private fun focusPublicAgentRatio() {
        // Until the stored confirmation is set, switching off shows the sharing link warning
        // instead of focusing the field.
        if (!SpManager.isSharingLinkDisableConfirmed(false)) {
            showPublicAgentRejectDialog()
            return
        }
        mBinding.etPublicAgentRatio.editText.requestFocus()
        KeyboardUtil.showSoftInput(mBinding.etPublicAgentRatio.editText)
    }

    private fun setupRatioInput() {
        // Shows a "%" suffix and a "1-100" hint, and applies the range filter from 1 to 100 to
        // what is typed.
        mBinding.etPublicAgentRatio.addTrailingText("%", "%", ThemeStyle.trailingTextColor())
        mBinding.auRedDot.visibility = if (SpManager.isShowPublicAgentRedDot()) View.VISIBLE else View.GONE
        mBinding.etPublicAgentRatio.editText.hint = "1-100"
        mBinding.etPublicAgentRatio.editText.setNumberRangeFilter(1, 100, 0)
        mBinding.etPublicAgentRatio.editText.inputType = 2
        mBinding.etPublicAgentRatio.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Every edit copies the text into strategy through applyPublicAgentRatio, so the model
            // follows the field.
            override fun afterTextChanged(s: Editable?) {
                applyPublicAgentRatio()
            }
        })
        // With the feature flag off, the promoter title and switch are hidden along with the red
        // dot.
        updatePublicAgentVisibility(CopyTradingConfig.publicAgentEnabledFlow().value)
    }

    /**
     * Nullable text fields overwrite the views only when set, so a null description keeps whatever
     * is shown. updatePublicAgent true keeps the typed ratio, and promoter controls are bound only
     * when the feature flag is on.
     */
    fun updateUI(updatePublicAgent: Boolean? = false) {
        val strategy = mViewModel.strategy
        strategy.avatar?.let { loadAvatar(it) }
        strategy.strategyNo?.let { mBinding.tvID.text = it }
        mBinding.tvName.text = strategy.strategyName
        strategy.description?.let { mBinding.tvDescription.text = it }
        strategy.sourceAccount?.let { mBinding.tvSourceAccount.text = it }
        strategy.paymentAccount?.let { mBinding.tvPaymentAccount.text = it }
        mBinding.mSwitchButton.isChecked = strategy.copierReview
        mBinding.groupAuto.visibility = if (strategy.copierReview) View.VISIBLE else View.GONE
        if (CopyTradingConfig.publicAgentEnabledFlow().value) {
            bindPublicAgentFromStrategy(strategy, updatePublicAgent)
        }
        strategy.reviewType?.let { type ->
            mBinding.tvAutoReview.text = getString(if (type == "1") R.string.auto_approve else R.string.auto_reject)
            mBinding.tvAutoReviewPrompt.text = if (type == "1") {
                getString(R.string.copiers_will_be_of_application)
            } else {
                getString(R.string.copiers_will_be_rejected_of_application)
            }
        }
        updatePublishButtons(strategy)
    }

    private fun updatePublicAgentVisibility(enabled: Boolean) {
        mBinding.tvPublicAgentTitle.visibility = if (enabled) View.VISIBLE else View.GONE
        mBinding.mPublicAgentSwitchButton.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) return
        mBinding.auRedDot.visibility = View.GONE
    }

    private fun bindPublicAgentFromStrategy(data: StrategyData, updatePublicAgent: Boolean? = false) {
        // Mutes the switch listener while restoring the saved state. The red dot shows only while
        // the preference allows it and the promoter is off.
        updatingUi = true
        val allowPublicAgent = true == data.allowPublicAgent
        mBinding.mPublicAgentSwitchButton.isChecked = allowPublicAgent
        mBinding.auRedDot.visibility =
            if (SpManager.isShowPublicAgentRedDot() && !allowPublicAgent) View.VISIBLE else View.GONE
        mBinding.etPublicAgentRatio.visibility = if (allowPublicAgent) View.VISIBLE else View.GONE
        if (allowPublicAgent) {
            val ratio = data.signalPublicAgentPercentage
            // The saved ratio is written back only when one exists and the caller did not ask to
            // keep the typed text.
            if (!ratio.isNullOrBlank() && updatePublicAgent == false) {
                mBinding.etPublicAgentRatio.setText(data.signalPublicAgentPercentage ?: "")
                mBinding.etPublicAgentRatio.editText.checkNumberRange(1, 100, 0)
            }
        }
        updatingUi = false
    }

    private fun setPublicAgentEnabled(enabled: Boolean) {
        // Sets isChecked only when it differs, and mirrors the state into the model, so the view
        // and strategy.allowPublicAgent agree.
        updatingUi = true
        if (mBinding.mPublicAgentSwitchButton.isChecked != enabled) {
            mBinding.mPublicAgentSwitchButton.isChecked = enabled
        }
        mBinding.etPublicAgentRatio.visibility = if (enabled) View.VISIBLE else View.GONE
        mViewModel.strategy = mViewModel.strategy.copy(allowPublicAgent = enabled)
        updatingUi = false
    }

    /**
     * Used when saving a draft: the ratio is stored only while the switch is on, otherwise null,
     * and allowPublicAgent follows the switch.
     */
    private fun syncPublicAgentRatio() {
        val enabled = mBinding.mPublicAgentSwitchButton.isChecked
        mViewModel.strategy = mViewModel.strategy.copy(
            signalPublicAgentPercentage = if (enabled) mBinding.etPublicAgentRatio.text else null,
            allowPublicAgent = enabled
        )
    }

    /**
     * Used before publish and update: it follows the model's flag rather than the switch, and
     * stores an empty string when the promoter is off.
     */
    private fun applyPublicAgentRatio() {
        mViewModel.strategy = mViewModel.strategy.copy(
            signalPublicAgentPercentage = if (mViewModel.strategy.allowPublicAgent == true) {
                mBinding.etPublicAgentRatio.text
            } else ""
        )
    }

    private fun resetOldStrategyOffer() {
        // Drafts keep their ratio. For other types, oldStrategy takes the ratio of the first
        // active offer with accessMode "1", or null when there is none;
        // handleOpenPublicAgentForCreate uses that value when offersList is empty.
        if (mViewModel.type == "edit_draft") {
            return
        }
        mViewModel.oldStrategy = mViewModel.oldStrategy.copy(
            profitShareRatio = mViewModel.offersList.orEmpty()
                .firstOrNull { it.active && it.accessMode == "1" }
                ?.profitShareRatio
        )
    }

    private fun trackStrategyAction(action: String) {
        // Sends tab, page source, action, review state, switch state and strategy id with each
        // button click.
        StrategyEventTracker.trackButtonClick(
            entryTab,
            pageSource,
            action,
            mViewModel.strategy.copierReview,
            mBinding.mPublicAgentSwitchButton.isChecked,
            mViewModel.strategy.strategyId
        )
    }

    private fun updatePublishButtons(data: StrategyData) {
        // Runs on every redraw, so both buttons follow the current form without a toast.
        val ready = dataCheck(data)
        mBinding.tvPublish.isEnabled = ready
        mBinding.tvUpdate.isEnabled = ready
    }

    fun dataCheck(data: StrategyData, showToast: Boolean = false): Boolean {
        val ratio = mBinding.etPublicAgentRatio.editText.toString()
        val invalidPublicAgentRatio = ratio.isBlank() && ratio.toIntCatching(0) <= 0 && data.allowPublicAgent == true
        // Avatar, name, source account and payment account are required. Offers are required only
        // for create and edit_draft, because && binds tighter than ||; for example, type
        // "edit_open" passes with offersList null.
        val valid = !data.avatar.isNullOrBlank() &&
            !data.strategyName.isNullOrBlank() &&
            !data.sourceAccount.isNullOrBlank() &&
            !data.paymentAccount.isNullOrBlank() &&
            !invalidPublicAgentRatio &&
            (
                mViewModel.type != "create" &&
                    mViewModel.type != "edit_draft" ||
                    !mViewModel.offersList.isNullOrEmpty()
                )
        if (!valid && showToast) {
            getString(R.string.please_complete_all_required_information).toast()
        }
        return valid
    }

    private fun requestPermission(type: Int) {
        // Position 0 of the avatar dialog asks for the camera, and 1 asks for the image-reading
        // permissions. Other positions do nothing, as does a refused permission.
        when (type) {
            0 -> PermissionHelper.request(this, "android.permission.CAMERA") { granted ->
                if (granted) {
                    openCameraAvatar()
                }
            }

            1 -> {
                PermissionHelper.request(this, *PermissionGroups.imagePermissions()) { granted ->
                    if (granted) {
                        pickAvatarFromGallery()
                    }
                }
            }
        }
    }

    private fun openCameraAvatar() {
        // Checks the camera permission again before capturing into photoUri; a null uri launches
        // nothing.
        if (!PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
            return
        }
        try {
            val uri = photoUri
            if (uri != null) {
                cameraLauncher.launch(uri)
            }
        } catch (e: Exception) {
        }
    }

    private fun pickAvatarFromGallery() {
        avatarPicker.launchImagePicker()
    }

    private fun onAvatarPicked(uri: Uri?) {
        // The upload runs in a lifecycle coroutine, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch { mViewModel.avatarUploadSecond(uri) }
    }

    private fun onCameraPermissionResult(success: Boolean) {
        if (success) {
            val uri = photoUri
            if (uri != null) {
                lifecycleScope.launch { mViewModel.avatarUploadFirst(uri) }
            }
        }
    }

    private fun loadAvatar(url: String?) {
        loadImage(this, url, mBinding.ivAvatar.iv)
    }

    private fun backToMain() {
        // Posts the back-to-main event, then finishes the activities above MainActivity.
        AppEventBus.post(BackToMainEvent)
        ActivityStack.getInstance().finishToActivity("MainActivity")
    }

    private fun showAvatarPicker() {
        // The listener is set on every open. Without data, the list is requested and the pending
        // flag makes the avatar list event show the dialog again once it is filled.
        profileDialog.onItemClickListener { position -> requestPermission(position) }
        if (!profileDialog.isHasData()) {
            mViewModel.getAllPicApi(true)
            avatarDialogPending = true
        } else {
            profileDialog.setSelectItem(mViewModel.strategy.avatar)
        }
        profileDialog.showDialog()
    }

    private fun showSourceAccountPicker() {
        val accounts = mViewModel.sourceAccountFlow.value
        // Rows are "accountId nickname"; the current selection is the row equal to the field's
        // text, or -1.
        val currentText = accounts.map { "${it.accountId} ${it.userNickname ?: ""}" }
        val selectedIndex = currentText.indexOfFirst { it == mBinding.tvSourceAccount.text }.orDefault(-1)
        sourceAccountDialog.setData(currentText, selectIndex = selectedIndex, title = getString(R.string.source_account))
            .setOnItemClickListener { index ->
                val selected = accounts.getOrNull(index)
                if (selected != null) {
                    // The minimum investment is reset only when both currencies are known, an
                    // offers list exists and the currencies differ. For example, "USD" to "EUR"
                    // calls checkNewAccount with "EUR" and shows the toast.
                    val missingCurrency = mViewModel.strategy.sourceAccountCurrency == null || selected.currency == null
                    val hasOffers = mViewModel.offersList != null
                    if (!missingCurrency && hasOffers && mViewModel.strategy.sourceAccountCurrency != selected.currency) {
                        mViewModel.checkNewAccount(selected.currency)
                        getString(R.string.account_currency_switched_min_investment_reset).toast()
                    }
                    // Server, platform and currency are taken from the same account, so later
                    // currency checks compare with what was chosen.
                    mViewModel.strategy = mViewModel.strategy.copy(
                        sourceAccount = selected.accountId,
                        sourceAccountServerId = selected.serverId,
                        sourceAccountPlatform = selected.platform,
                        sourceAccountCurrency = selected.currency,
                    )
                    updateUI()
                    sourceAccountDialog.dismissDialog()
                }
            }.showDialog()
    }

    private fun showPaymentAccountPicker() {
        val accounts = mViewModel.sourceAccountFlow.value
        // Rows are bare account ids, with null ids shown as blank, and are matched against the
        // field's text for preselection.
        val currentText = accounts.map { it.accountId ?: "" }
        val selectedIndex = currentText.indexOfFirst { it == mBinding.tvPaymentAccount.text }.orDefault(-1)
        paymentAccountDialog.setData(currentText, selectIndex = selectedIndex, title = getString(R.string.old_payment_account))
            .setOnItemClickListener { position ->
                val selected = accounts.getOrNull(position)
                if (selected != null) {
                    mViewModel.strategy = mViewModel.strategy.copy(
                        paymentAccount = selected.accountId,
                        paymentAccountServerId = selected.serverId,
                        paymentAccountPlatform = selected.platform,
                        paymentAccountCurrency = selected.currency
                    )
                    updateUI()
                    paymentAccountDialog.dismissDialog()
                }
            }.showDialog()
    }

    private fun showPromoterDialog(
        title: String,
        content: String
    ) {
        // The single promoter dialog is reused, with title and content set on each show.
        promoterDialog.setTitle(title)
        promoterDialog.setContent(content)
        promoterDialog.showDialog()
    }

    private fun onInvalidRatioEdit() {
        // Clears the flag so the dismiss that follows also treats the promoter as off.
        openingOffers = false
        setPublicAgentEnabled(false)
    }

    private fun onInvalidRatioConfirm() {
        // Set before the dialog closes, so the dismiss listener leaves the promoter on while the
        // offers screen opens.
        openingOffers = true
        setPublicAgentEnabled(true)
        // Without a source account, the switch is turned back off and the offers screen is not
        // opened.
        if (mViewModel.strategy.sourceAccount == null) {
            getString(R.string.please_choose_source_account_first).toast()
            setPublicAgentEnabled(false)
            return
        }
        offersLauncher.launch(
            StStrategyOffersKmpActivity.createIntent(
                this,
                mViewModel.type,
                mViewModel.strategy,
                mViewModel.offersList,
                mViewModel.oldStrategy,
                isWhiteListClose
            )
        )
    }

    private fun onInvalidRatioDismiss() {
        if (openingOffers) {
            return
        }
        setPublicAgentEnabled(false)
    }

    private fun showNoLiveAccountDialog() {
        // Acts only when the user asked for a picker, and clears both requests so one empty result
        // shows the dialog once.
        if (!pendingSourceAccount && !pendingPaymentAccount) {
            return
        }
        pendingSourceAccount = false
        pendingPaymentAccount = false
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.confirmation))
            .setContent(getString(R.string.no_available_live_open_live_account))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.confirm))
            .setOnEndClickListener {
                // Uses the card opening service with live-only arguments when opening accounts is
                // supported, and otherwise routes to the account opening page.
                if (SpManager.isSupportOpenAccount()) {
                    ServiceProvider.getService(CardOpenNavigator::class.java)?.open(
                        this,
                        mapOf(
                            "code" to "2",
                            "canOnlyOpenLiveAccount" to true,
                            "isBackSource" to true
                        )
                    )
                } else {
                    AppRouter.navigate("/account/open_same_asic")
                }
            }
            .build()
            .showDialog()
    }

    /**
     * Shown for the server failure tag with that code; the same dialog also appears when saving
     * fails.
     */
    private fun showLimitReachedDialog() {
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.strategy_limit_reached))
            .setContent(getString(R.string.the_upper_limit_private_you_the_limit))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    private fun showPublishRestricted() {
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.strategy_publishing_restricted))
            .setContent(getString(R.string.you_have_a_strategies_you_as_draft))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    private fun showOfferActivationDialog() {
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.offer_activation_required))
            .setContent(getString(R.string.at_least_one_this_strategy))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    private fun setupSignalDialogs() {
        // Leading from the source account switches to it first, while the signal center button
        // returns type 1 and closes.
        publishBinding.startLeading.clickNoRepeat {
            successDialog?.dismissDialog()
            switchSourceAccount(mViewModel.strategy.sourceAccount)
        }
        publishBinding.signalCenter.clickNoRepeat {
            successDialog?.dismissDialog()
            closeWithCreate()
        }
    }

    private fun switchSourceAccount(accountId: String?) {
        // A null id does nothing. When the account is already current, it goes straight back to
        // main; otherwise it goes back only after the switcher reports TYPE_LOGINED.
        if (accountId != null) {
            if (currentAccountId() == accountId) {
                backToMain()
                return
            }
            ServiceProvider.getService(AccountSwitcher::class.java)?.switchAccount(this, accountId, null) { type ->
                if (type == SwitcherType.TYPE_LOGINED) {
                    backToMain()
                }
            }
        }
    }

    /**
     * Runs block only on the continue button; cancelling leaves the form unchanged.
     */
    private fun confirmUpdateDialog(block: () -> Unit) {
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.update_applies_to_new_bindings))
            .setContent(getString(R.string.the_strategy_promoter_new_existing_not_affected))
            .setStartText(getString(R.string.cancel).toButtonLabel())
            .setEndText(getString(R.string.tv_continue).toButtonLabel())
            .setOnEndClickListener { block() }
            .build()
            .showDialog()
    }

    private fun submitUpdate() {
        // Copies the ratio and validates again, because the confirm dialog may have been shown
        // between the click and this call.
        applyPublicAgentRatio()
        if (!dataCheck(mViewModel.strategy, showToast = true)) {
            return
        }
        // An unchanged name is sent as null. For example, old "Alpha" and new "Alpha" sends
        // strategyName = null; "Beta" is sent as is.
        if (mViewModel.oldStrategy.strategyName == mViewModel.strategy.strategyName) {
            mViewModel.updateStrategyApi(mViewModel.strategy.copy(strategyName = null))
        } else {
            mViewModel.updateStrategyApi(mViewModel.strategy)
        }
    }

    private fun onSaveAction() {
        syncPublicAgentRatio()
        // save() reporting success leads to a dialog that returns type 2 and finishes; failure
        // shows the limit dialog.
        if (mViewModel.save()) {
            BottomActionWithIconDialog.Builder(this)
                .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(getString(R.string.successfully_saved))
                .setContent(getString(R.string.your_draft_is_resumed_later))
                .setSingleButton(true)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingleButtonText(getString(R.string.ok))
                .setOnSingleButtonClickListener {
                    intent.putExtra("type", 2)
                    setResult(-1, intent)
                    finish()
                }
                .build()
                .showDialog()
            return
        }
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.strategy_limit_reached))
            .setContent(getString(R.string.the_upper_limit_private_you_the_limit))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    private fun onLeaveDialogUpdate() {
        // Open strategies reuse the Update button's checks by clicking it; other types save a
        // draft.
        if (mViewModel.isEditOpenStrategy()) {
            mBinding.tvUpdate.performClick()
        } else {
            onSaveAction()
        }
    }

    private fun onDescriptionResult(result: ActivityResult) {
        // The description editor's result code is 5 and the nickname editor's is 1; any other code
        // leaves the model as is.
        if (result.resultCode == 5) {
            mViewModel.strategy = mViewModel.strategy.copy(description = result.data?.getStringExtra("description"))
            updateUI()
        }
    }

    private fun onNicknameResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            mViewModel.strategy = mViewModel.strategy.copy(strategyName = result.data?.getStringExtra("nickname"))
            updateUI()
        }
    }

    private fun onBackPressedHandle() {
        // Edits with changes, measured by structural equality between the two data class copies,
        // raise the leave dialog; discarding finishes without a result.
        if (mViewModel.isEditStrategy() && mViewModel.oldStrategy != mViewModel.strategy) {
            BottomActionDialog.Builder(this)
                .setTitle(getString(R.string.leave_this_page) + "?")
                .setContent(getString(R.string.do_you_want_the_strategy))
                .setStartText(getString(R.string.discard))
                .setEndText(getString(R.string.update))
                .setOnStartClickListener { finish() }
                .setOnEndClickListener { onLeaveDialogUpdate() }
                .build()
                .showDialog()
            return
        }
        // With no pending edits, a changed offer still reports RESULT_OK with type 0 before
        // finishing.
        if (offerUpdated) {
            intent.putExtra("type", 0)
            setResult(-1, intent)
        }
        finish()
    }

    private fun showPublishSuccess() {
        // Built once, so its custom view is attached only one time.
        if (successDialog == null) {
            successDialog = BottomActionWithIconDialog.Builder(this)
                .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(getString(R.string.public_successful))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent(getString(R.string.strategy_published_successfully_the_be_copied))
                .setCustomView(publishBinding.root)
                .setShowCustomView(true)
                .setHideButtons(true)
                .build()
        }
        successDialog?.showDialog()
    }

    private fun closeWithCreate() {
        // Posted to the main thread, then the activity returns type 1 and finishes.
        postOnMain {
            intent.putExtra("type", 1)
            setResult(-1, intent)
            finish()
        }
    }
}
