/*
 * Runs one screen for building a copy-trading strategy in one of three modes, "create",
 * "edit_draft" or "edit_open", chosen by the intent's "type" extra. initParam keeps the passed
 * strategy as oldStrategy and puts an editable copy in mViewModel.strategy. That copy must exist
 * before initView and refreshUI read it. Each widget, sub-screen result or dialog choice changes
 * that copy and then calls refreshUI, which redraws the fields and enables or disables Publish and
 * Update through dataCheck. Account and avatar lists load from the view model, and the pending
 * flags open a dialog once eventFlow delivers its list. The screen finishes with RESULT_OK and a
 * "type" extra of 0, 1 or 2, depending on whether it exits by update, publish or draft save.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.business.account.SwitcherType
import com.quavalor.vau.business.kyc.KycVerifyProvider
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.common.account.data.AccountBean
import com.quavalor.vau.common.event.StickyEvent
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StCreateAndEditStrategyViewModel
import com.quavalor.vau.copytrading.biz.strategy.widget.BottomProfilePictureDialog
import com.quavalor.vau.copytrading.databinding.ActivityStCreateAndEditStrategyBinding
import com.quavalor.vau.copytrading.databinding.LayoutCustomBottomSelectPublishBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.AccountSession
import unnamed.AccountSwitchProvider
import unnamed.ActivityStack
import unnamed.AppRouter
import unnamed.ClipboardHelper
import unnamed.DialogHandle
import unnamed.DialogStatus
import unnamed.EventTracker
import unnamed.HintAdapter
import unnamed.ImageStreamLoader
import unnamed.MaintenanceManager
import unnamed.PermissionRequester
import unnamed.PhotoPickerHelper
import unnamed.ProviderLocator
import unnamed.ToastUtil
import unnamed.ToastUtils
import unnamed.clickNoRepeat
import unnamed.glideLoad
import unnamed.intOrDefault
import unnamed.runDelayed
import unnamed.stringOrDefault
import org.greenrobot.eventbus.EventBus

class StCreateAndEditStrategyActivity :
    BaseMvvmActivity<ActivityStCreateAndEditStrategyBinding, StCreateAndEditStrategyViewModel>() {

    // Show the avatar dialog once the avatar list has been loaded
    var pendingShowAvatarDialog = false

    // Show the source account dialog once the live accounts have been loaded
    var pendingShowSourceAccountDialog = false

    // Show the payment account dialog once the live accounts have been loaded
    var pendingShowPaymentAccountDialog = false

    /**
     * Only result code 1 is taken, and the new name comes from the "nickname" extra. Any other
     * code leaves the strategy as it was.
     */
    val editNameLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 1) {
            mViewModel.strategy.strategyName = it.data?.getStringExtra("nickname")
            refreshUI()
        }
    }

    /**
     * Only result code 5 is taken, and the text comes from the "description" extra. A missing
     * extra sets the description to null.
     */
    val editDescriptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 5) {
            mViewModel.strategy.description = it.data?.getStringExtra("description")
            refreshUI()
        }
    }

    /**
     * The picked URI is opened as a stream inside lifecycleScope. When the load gives null the
     * upload is skipped, and a finished upload comes back as event_upload_avatar_success.
     */
    val pickImageLauncher = PhotoPickerHelper.registerPickImage(this) { uri ->
        lifecycleScope.launch {
            val stream = ImageStreamLoader.load(uri)
            stream?.let { inputStream ->
                mViewModel.uploadAvatarApi(inputStream)
            }
        }
    }

    /**
     * Because the value is lazy, takePhoto hands the camera the same URI that this screen later
     * reads in takePictureLauncher's callback. Building a new URI in either place would read a
     * different location from the one the camera wrote to.
     */
    val cameraUriLazy = lazy { PhotoPickerHelper.createImageUri(this) }

    /**
     * The callback gets true only when the camera reports a saved picture. It then reads back the
     * shared cameraUri and uploads it like an album pick.
     */
    val takePictureLauncher = PhotoPickerHelper.registerTakePicture(this) { result ->
        if (result) {
            cameraUri()?.let { uri ->
                lifecycleScope.launch {
                    val stream = ImageStreamLoader.load(uri)
                    stream?.let { inputStream ->
                        mViewModel.uploadAvatarApi(inputStream)
                    }
                }
            }
        }
    }

    /**
     * Built once. initListener attaches its confirm callback, and showProfilePictureDialog
     * attaches its item listener.
     */
    val profilePictureDialogLazy = lazy {
        BottomProfilePictureDialog.Builder(this)
            .build()
    }
    /**
     * The labels are read from sourceAccountLiveData when this lazy first runs, so later changes
     * to the list don't reach the dialog. For example, accountId "12345" with a null nickname
     * becomes the label "12345 ".
     */
    val sourceAccountDialogLazy = lazy {
        val list = mViewModel.sourceAccountLiveData.value?.map {
            "${it.accountId} ${it.userNickname.orEmpty()}"
        }
        BottomSelectListDialog.Builder(this)
            .setTitle(getString(R.string.source_account))
            .setDataList(list)
            .build()
    }

    /**
     * Uses the same account list as the source dialog but labels each row with the account id
     * alone. Positions line up with showPaymentAccountDialog's lookup only while that list is
     * unchanged since the build.
     */
    val paymentAccountDialogLazy = lazy {
        val list = mViewModel.sourceAccountLiveData.value?.map {
            it.accountId.orEmpty()
        }
        BottomSelectListDialog.Builder(this)
            .setTitle(getString(R.string.payment_account))
            .setDataList(list)
            .build()
    }

    /**
     * Each row is the title of one autoReviewSource entry, so a clicked position maps back to the
     * same index in showAutoReviewDialog.
     */
    val autoReviewDialogLazy = lazy {
        val list = mViewModel.autoReviewSource
        BottomSelectListDialog.Builder(this)
            .setTitle(getString(R.string.auto_review))
            .setDataList(list.map { it.title })
            .build()
    }

    /**
     * Inflated once. The same root serves as the custom view of publishSuccessDialog, and
     * initPublishDialogListener wires its buttons before any dialog exists.
     */
    val publishSuccessBindingLazy = lazy {
        LayoutCustomBottomSelectPublishBinding.inflate(layoutInflater)
    }

    /**
     * Null until the first publish success. After that one instance is reused.
     */
    var publishSuccessDialog: BottomActionWithIconDialog? = null

    val sourceAccountHintAdapter = lazy {
        HintAdapter().apply {
            setList(mutableListOf(HintLocalData(getString(R.string.create_strategy_source_account_prompt))))
        }
    }

    val strategyOffersHintAdapter = lazy {
        HintAdapter().apply {
            setList(mutableListOf(HintLocalData(getString(R.string.each_strategy_can_copy_user_groups))))
        }
    }

    val hintDialogLazy = lazy {
        BottomListDialog.Builder(this)
            .build()
    }

    val copierReviewHintAdapter = lazy {
        HintAdapter().apply {
            setList(mutableListOf(HintLocalData(getString(R.string.create_strategy_copier_review_prompt))))
        }
    }

    /**
     * Agreeing stores the checkbox state, so a later auto-reject choice can skip this prompt. It
     * then sets reviewType to "2", which refreshUI shows as auto reject, and closes both this
     * dialog and the auto review list.
     */
    val autoRejectConfirmDialogLazy = lazy {
        BottomAgreeRejectDialog.Builder(this)
            .setTitle(getString(R.string.confirmation))
            .setContent(getString(R.string.selecting_auto_reject_are_auto_reject))
            .setCheckText(getString(R.string.don_t_show_this_again))
            .setOnAgreeListener { dialog, isCheck ->
                SpManager.setHideAutoRejectConfirm(isCheck)
                mViewModel.strategy.reviewType = "2"
                refreshUI()
                dialog.dismissDialog()
                autoReviewDialog().dismissDialog()

            }
            .build()
    }

    /**
     * Set when the offers screen reports an update. handleBack then returns RESULT_OK with type 0
     * even when the strategy itself is unchanged.
     */
    var isOfferUpdated = false

    /**
     * There are two result shapes. With isUpdateOffer true only the flag is recorded. Otherwise
     * the returned "offerList" replaces offersList, null if absent, and the screen redraws only
     * when the new list has items.
     */
    val strategyOffersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data?.getBooleanExtra("isUpdateOffer", false) == true) {
                isOfferUpdated = true
                return@registerForActivityResult
            }

            mViewModel.offersList = it.data?.getParcelableArrayListExtra("offerList")
            if (!mViewModel.offersList.isNullOrEmpty()) {
                refreshUI()
            }
        }
    }

    /**
     * A missing "data" extra gives an empty StrategyData, and the mode falls back to "create". A
     * blank stUserId is filled from the copy account.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.oldStrategy = intent.getParcelableExtra("data") ?: StrategyData()
        mViewModel.type = intent.getStringExtra("type").stringOrDefault("create")
        if (mViewModel.oldStrategy.stUserId.isNullOrBlank()) {
            mViewModel.oldStrategy.stUserId = AccountManager.get().copyAccount.stUserId()
        }
        // Edits go to this copy, which leaves oldStrategy as the baseline. handleBack compares
        // against it to detect changes, and updateStrategy uses it to detect a renamed strategy.
        mViewModel.strategy = mViewModel.oldStrategy.copy()
        // Only drafts start with the offers stored on the strategy. "create" starts with no
        // offers, and "edit_open" keeps whatever offersList the view model already holds.
        if (mViewModel.type == "edit_draft") {
            mViewModel.offersList = mViewModel.strategy.offers
        }
    }

    /**
     * Sets which controls each mode shows. "create" and "edit_draft" show Save, Publish and the
     * create tips. "edit_open" shows the ID group and Update instead. Any other type keeps the
     * layout defaults.
     */
    override fun initView() {
        initPublishDialogListener()
        mBinding.mHeaderBar.setTitleText(if (mViewModel.type == "create") getString(R.string.create_new_strategy) else getString(R.string.edit_strategy))
        when (mViewModel.type) {
            "create" -> {
                mBinding.groupId.isVisible = false
                mBinding.tvUpdate.isVisible = false
                mBinding.tvSave.isVisible = true
                mBinding.tvPublish.isVisible = true
                mBinding.tvCreateTips.isVisible = true
            }

            "edit_open" -> {
                mBinding.groupId.isVisible = true
                mBinding.tvUpdate.isVisible = true
                mBinding.tvSave.isVisible = false
                mBinding.tvPublish.isVisible = false
                // Clearing the compound drawables goes with initListener not setting a click
                // listener on this field in "edit_open" mode.
                mBinding.tvSourceAccount.setCompoundDrawables(null, null, null, null)
                mBinding.tvCreateTips.isVisible = false
            }

            "edit_draft" -> {
                mBinding.groupId.isVisible = false
                mBinding.tvUpdate.isVisible = false
                mBinding.tvSave.isVisible = true
                mBinding.tvPublish.isVisible = true
                mBinding.tvCreateTips.isVisible = true
            }
        }
        refreshUI()
    }

    override fun initListener() {
        // The system back action and the header's leading icon both go through handleBack, so
        // unsaved-change handling is the same for both.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        mBinding.mHeaderBar.setLeadingIconClickListener {
            handleBack()
        }
        mBinding.viewAvatar.clickNoRepeat {
            showProfilePictureDialog()
        }
        // A chosen preset avatar is stored and shown straight away, with no upload.
        profilePictureDialog().confirmCallback {
            mViewModel.strategy.avatar = it
            loadAvatar(it)
        }
        mBinding.tvID.clickNoRepeat {
            ClipboardHelper.copy(mBinding.tvID.text, getString(R.string.success))
        }
        mBinding.tvName.clickNoRepeat {
            AppRouter.navigateForResult(
                this,
                "/home/editNick",
                editNameLauncher,
                Bundle().apply {
                    putString("nickname", mViewModel.strategy.strategyName)
                    // The length limit is passed as the string "20", not as an int.
                    putString("max_count", "20")
                }
            )
        }
        mBinding.tvDescription.clickNoRepeat {
            AppRouter.navigateForResult(
                this,
                "/home/editPersonalInfo",
                editDescriptionLauncher,
                Bundle().apply {
                    putString("title", getString(R.string.edit_description))
                    putString("hint", getString(R.string.introduce_your_strategy_to_copiers))
                    putString("description", mViewModel.strategy.description)
                    putBoolean("isNeedCheck", false)
                }
            )

        }
        mBinding.tvSourceAccountTitle.clickNoRepeat {
            showHintDialog(getString(R.string.source_account), getString(R.string.create_strategy_source_account_prompt))
        }

        // The source account of an open strategy can't be changed
        if (!mViewModel.isEditOpenStrategy()) {
            // With no accounts loaded, this sets the pending flag and requests the list. The
            // dialog then opens from the event handler rather than here.
            mBinding.tvSourceAccount.clickNoRepeat {
                if (mViewModel.sourceAccountLiveData.value.isNullOrEmpty()) {
                    pendingShowSourceAccountDialog = true
                    mViewModel.getLiveAccountApi(true)
                } else {
                    showSourceAccountDialog()
                }
            }
        }
        mBinding.tvPaymentAccount.clickNoRepeat {
            if (mViewModel.sourceAccountLiveData.value.isNullOrEmpty()) {
                pendingShowPaymentAccountDialog = true
                mViewModel.getLiveAccountApi(true)
            } else {
                showPaymentAccountDialog()
            }
        }
        mBinding.tvStrategyOffersTitle.clickNoRepeat {
            showHintDialog(getString(R.string.strategy_offers), getString(R.string.each_strategy_can_copy_user_groups))
        }
        // Offers need a source account. Without one the tap does nothing, and only "create" and
        // "edit_draft" show the toast. The offers screen receives the current mode, the strategy
        // copy and the current offersList.
        mBinding.tvStrategyOffers.clickNoRepeat {
            if (mViewModel.strategy.sourceAccount == null) {
                if (mViewModel.type == "create" || mViewModel.type == "edit_draft") {
                    ToastUtils.showToast(getString(R.string.please_choose_source_account_first), gravity = Gravity.CENTER)
                }
                return@clickNoRepeat
            }

            strategyOffersLauncher.launch(StStrategyOffersActivity.createIntent(this, mViewModel.type, mViewModel.strategy, mViewModel.offersList))
        }

        mBinding.tvCopierReviewTitle.clickNoRepeat {
            showHintDialog(getString(R.string.copier_review), getString(R.string.create_strategy_copier_review_prompt))
        }
        // Turning review on sets reviewType to "1" only when none is set, so an earlier choice
        // survives. Turning it off clears reviewType, so turning it back on starts again from "1".
        mBinding.mSwitchButton.setOnCheckedChangeListener {
            mBinding.groupAuto.isVisible = it
            mViewModel.strategy.copierReview = it
            if (it) {
                if (mViewModel.strategy.reviewType == null) {
                    mViewModel.strategy.reviewType = "1"
                }
            } else {
                mViewModel.strategy.reviewType = null
            }
            refreshUI()
        }
        mBinding.tvAutoReview.clickNoRepeat {
            showAutoReviewDialog()
        }

        // Saving a draft skips dataCheck. Publishing must pass it, with a toast on failure, before
        // createStrategyApi runs.
        mBinding.tvSave.clickNoRepeat {
            saveDraft()
            EventTracker.track("ct_sp_center_save_btn_click")
        }
        mBinding.tvPublish.clickNoRepeat {
            if (dataCheck(mViewModel.strategy, true)) {
                mViewModel.createStrategyApi()
                EventTracker.track("ct_sp_center_publish_btn_click")
            }
        }
        mBinding.tvUpdate.clickNoRepeat {
            updateStrategy()
        }
    }

    override fun createObserver() {
        // Events are collected only while the screen is at least STARTED, and collectLatest drops
        // a handler still running when a newer event comes. Anything that isn't a DataEvent is
        // ignored, and the tag selects the reaction.
        lifecycleScope.launch {
            mViewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    if (it !is DataEvent) {
                        return@collectLatest
                    }
                    when (it.tag) {
                        "event_create_strategy_success" -> {
                            showPublishSuccessDialog()
                        }

                        "event_config_strategy_fail_10583" -> {
                            BottomActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setTitle(getString(R.string.strategy_limit_reached))
                                .setContent(getString(R.string.the_upper_limit_private_you_the_limit))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .build()
                                .showDialog()
                        }

                        "event_config_strategy_fail_10585" -> {
                            BottomActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setTitle(getString(R.string.strategy_publishing_restructed))
                                .setContent(getString(R.string.you_have_a_strategies_you_as_draft))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .build()
                                .showDialog()
                        }

                        "event_config_strategy_fail_11026" -> {
                            BottomActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setTitle(getString(R.string.offer_activation_required))
                                .setContent(getString(R.string.at_least_one_offer_this_strategy))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .build()
                                .showDialog()
                        }

                        "event_upload_avatar_success" -> {
                            // Shows the avatar from the upload response payload.
                            loadAvatar(it.data.toString())
                        }

                        "event_get_avatar_list" -> {
                            // The payload is cast unchecked to a list of avatar strings. The
                            // current avatar is marked as selected and shown, and the dialog
                            // reopens only if a tap was waiting on this load.
                            profilePictureDialog().setData(it.data as MutableList<String>?)
                            profilePictureDialog().setSelectItem(mViewModel.strategy.avatar)
                            loadAvatar(mViewModel.strategy.avatar)
                            if (pendingShowAvatarDialog) {
                                pendingShowAvatarDialog = false
                                profilePictureDialog().showDialog()
                            }
                        }

                        "event_get_live_account_list" -> {
                            // With a non-empty list, each waiting dialog opens, so both can open
                            // from one load. With an empty or wrong-typed list, both flags are
                            // cleared and the user is offered a live account: the KYC flow if it
                            // is enabled, otherwise the open-account route.
                            val accountList = it.data as? MutableList<AccountBean>
                            if (!accountList.isNullOrEmpty()) {
                                if (pendingShowSourceAccountDialog) {
                                    pendingShowSourceAccountDialog = false
                                    showSourceAccountDialog()
                                }
                                if (pendingShowPaymentAccountDialog) {
                                    pendingShowPaymentAccountDialog = false
                                    showPaymentAccountDialog()
                                }
                            } else {
                                if (pendingShowSourceAccountDialog || pendingShowPaymentAccountDialog) {
                                    pendingShowSourceAccountDialog = false
                                    pendingShowPaymentAccountDialog = false
                                    BottomActionDialog.Builder(this@StCreateAndEditStrategyActivity)
                                        .setTitle(getString(R.string.confirmation))
                                        .setContent(getString(R.string.no_available_live_open_live_account))
                                        .setStartText(getString(R.string.cancel))
                                        .setEndText(getString(R.string.confirm))
                                        .setOnEndListener { button ->
                                            if (SpManager.isKycFlowEnabled()) {
                                                (ProviderLocator.get(KycVerifyProvider::class.java) as KycVerifyProvider?)?.startKycVerify(
                                                    this@StCreateAndEditStrategyActivity,
                                                    mapOf(
                                                        "code" to "2",
                                                        "canOnlyOpenLiveAccount" to true,
                                                        "isBackSource" to true
                                                    )
                                                )
                                            } else {
                                                AppRouter.navigate("/account/openSameAsic")

                                            }
                                        }
                                        .build()
                                        .showDialog()
                                }
                            }
                        }

                        "event_refresh_strategy_ui" -> {
                            refreshUI()
                        }
                        "event_update_strategy_success" -> {
                            // The success dialog's button returns RESULT_OK with type 0 through
                            // runDelayed, so the finish doesn't happen in the same call as the
                            // click.
                            BottomActionWithIconDialog.Builder(this@StCreateAndEditStrategyActivity)
                                .setIconStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                                .setTitle(getString(R.string.update_successful))
                                .setSingleButton(true)
                                .setSingleButtonText(getString(R.string.ok))
                                .setOnSingleButtonListener {
                                    runDelayed {
                                        intent.putExtra("type", 0)
                                        setResult(Activity.RESULT_OK, intent)
                                        finish()
                                    }
                                }
                                .build()
                                .showDialog()
                        }
                    }
                }
        }
    }

    override fun initData() {
        super.initData()
        // The account and avatar lists are requested at start, so most taps find them loaded. An
        // open strategy also loads its details.
        mViewModel.getLiveAccountApi(false)
        mViewModel.getAllPicApi(false)
        if (mViewModel.isEditOpenStrategy()) {
            mViewModel.strategyDetailApi(true)
        }
        SpManager.setStrategyCreateVisited(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * In the publish-success layout, startLeading switches to the source account and opens the
     * main orders tab. signalCenter finishes with type 1.
     */
    fun initPublishDialogListener() {
        publishSuccessBinding().startLeading.clickNoRepeat {
            publishSuccessDialog?.dismissDialog()
            switchToSourceAccount(mViewModel.strategy.sourceAccount)
        }
        publishSuccessBinding().signalCenter.clickNoRepeat {
            publishSuccessDialog?.dismissDialog()
            finishAfterPublish()
        }
    }

    fun loadAvatar(url: String?) {
        glideLoad(url, mBinding.ivAvatar.iv)
    }

    /**
     * Runs only when CAMERA is already granted and some activity can handle ACTION_IMAGE_CAPTURE.
     * A null cameraUri launches nothing.
     */
    fun takePhoto() {
        if (PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
            try {
                val takePictureIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent.resolveActivity(this.packageManager) != null) {
                    cameraUri()?.let { takePictureLauncher.launch(it) }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun pickFromAlbum() {
        PhotoPickerHelper.launchPickImage(pickImageLauncher)
    }

    /**
     * Built once and reused. It can't be closed by an outside tap or a drag and has no standard
     * buttons, so it closes only through the close icon or the custom layout's buttons.
     */
    fun showPublishSuccessDialog() {
        if (publishSuccessDialog == null) {
            publishSuccessDialog = BottomActionWithIconDialog.Builder(this)
                .setIconStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(getString(R.string.public_successful))
                .setContent(getString(R.string.strategy_published_successfully_the_be_copied))
                .setCustomView(publishSuccessBinding().root)
                .setDismissTouchOutside(false)
                .setEnableDrag(false)
                .setHideButton(true)
                .setShowCloseIcon(true)
                .build()
        }
        publishSuccessDialog?.showDialog()
    }

    /**
     * Avatar, name, source account and payment account must all be non-blank. "create" and
     * "edit_draft" also need at least one offer, while "edit_open" skips the offer check. For
     * example, an open strategy with all four fields set and offersList null passes.
     */
    fun dataCheck(strategy: StrategyData, isShowToast: Boolean = false): Boolean {
        if (strategy.avatar.isNullOrBlank()
            || strategy.strategyName.isNullOrBlank()
            || strategy.sourceAccount.isNullOrBlank()
            || strategy.paymentAccount.isNullOrBlank()
            || ((mViewModel.type == "create" || mViewModel.type == "edit_draft") && mViewModel.offersList.isNullOrEmpty())
        ) {
            if (isShowToast) {
                ToastUtil.show(getString(R.string.please_complete_all_required_information))
            }
            return false
        }
        return true
    }


    /**
     * Both buttons follow the same check, even though each mode shows at most one of them.
     */
    fun updateButtonState(it: StrategyData) {
        if (dataCheck(it)) {
            mBinding.tvPublish.isEnabled = true
            mBinding.tvUpdate.isEnabled = true
        } else {
            mBinding.tvPublish.isEnabled = false
            mBinding.tvUpdate.isEnabled = false
        }
    }

    /**
     * If the name equals oldStrategy's, a copy with strategyName null is sent and the working
     * strategy stays untouched. Otherwise the working strategy itself is sent. For example, old
     * "Alpha" and current "Alpha" send a nameless copy, while current "Beta" sends the full
     * strategy.
     */
    fun updateStrategy() {
        val currentStrategy = mViewModel.strategy
        if (dataCheck(currentStrategy, true)) {
            // An unchanged name is left out of the update
            val updateData = if (mViewModel.oldStrategy.strategyName == currentStrategy.strategyName) {
                mViewModel.strategy.copy().apply {
                    strategyName = null
                }
            } else null
            mViewModel.updateStrategyApi(updateData ?: currentStrategy)

        }
    }

    fun handleBack() {
        // When isEditStrategy() holds and the copy differs from oldStrategy, the user chooses
        // between discard, which finishes with no result even if isOfferUpdated is set, and
        // update. Update calls updateStrategy for an open strategy and saveDraft otherwise.
        // Without changes, the screen returns type 0 only if offers were updated.
        if (mViewModel.isEditStrategy() && mViewModel.oldStrategy != mViewModel.strategy) {
            BottomActionDialog.Builder(this)
                .setTitle(getString(R.string.leave_this_page) + "?")
                .setContent(getString(R.string.do_you_want_to_update_the_strategy))
                .setStartText(getString(R.string.discard))
                .setEndText(getString(R.string.update__now))
                .setOnStartListener {
                    finish()
                }
                .setOnEndListener {
                    if (mViewModel.isEditOpenStrategy()) {
                        updateStrategy()
                    } else {
                        saveDraft()
                    }
                }.build()
                .showDialog()
        } else {
            if (isOfferUpdated) {
                intent.putExtra("type", 0)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }


    }

    /**
     * One shared dialog is used for every hint, and each call overwrites its title and content.
     */
    fun showHintDialog(title: String, content: String) {
        hintDialog().setTitle(title)
        hintDialog().setContent(content)
        hintDialog().showDialog()
    }

    /**
     * The item listener is set again on every open. With no data, the dialog still opens right
     * away, and it opens again when the list arrives because the pending flag is set.
     */
    fun showProfilePictureDialog() {
        profilePictureDialog().onItemClickListener {
            onAvatarSourceSelected(it)
        }
        if (!profilePictureDialog().isHasData) {
            mViewModel.getAllPicApi(true)
            pendingShowAvatarDialog = true
        } else {
            profilePictureDialog().setSelectItem(mViewModel.strategy.avatar)
        }
        profilePictureDialog().showDialog()
    }

    fun showAutoReviewDialog() {
        val autoReviewSource = mViewModel.autoReviewSource
        // The current reviewType is looked up by id, and -1 means nothing is selected.
        val index = autoReviewSource.indexOfFirst {
            it.id == mViewModel.strategy.reviewType
        }
        autoReviewDialog().setSelectIndex(index.intOrDefault(-1))
            .setOnItemClickListener { position ->
                val item = autoReviewSource.getOrNull(position) ?: return@setOnItemClickListener
                // The auto-reject row is recognised by comparing its showItemValue with the
                // localized auto_reject label. Unless the prompt was turned off, the choice goes
                // to autoRejectConfirmDialog, which sets "2" itself.
                if (!SpManager.isHideAutoRejectConfirm() && getString(R.string.auto_reject) == item.showItemValue) {
                    autoRejectConfirmDialog().showDialog()
                    return@setOnItemClickListener
                }

                mViewModel.strategy.reviewType = item.id
                refreshUI()
                autoReviewDialog().dismissDialog()
            }
            .showDialog()
    }

    fun showSourceAccountDialog() {
        val list = mViewModel.sourceAccountLiveData.value
        // The row to preselect is found by comparing account ids with the text shown in the field,
        // not with the strategy's stored value.
        val selectedIndex = list?.indexOfFirst {
            it.accountId == mBinding.tvSourceAccount.text
        }

        sourceAccountDialog().setSelectIndex(selectedIndex.intOrDefault(-1))
            .setOnItemClickListener { position ->
                val item = list?.getOrNull(position) ?: return@setOnItemClickListener
                // The view model's checkNewAccount runs only when both currencies are known, an
                // offers list exists and the currency actually changes. For example, USD to EUR
                // with offers triggers it, while a first selection with no stored currency does
                // not.
                if (mViewModel.strategy.sourceAccountCurrency != null
                    && item.currency != null
                    && mViewModel.offersList != null
                    && mViewModel.strategy.sourceAccountCurrency != item.currency
                ) {
                    //Change the currency of source account to reset and verify the strategy offers
                    mViewModel.checkNewAccount(item.currency)
                    ToastUtils.showToast(getString(R.string.account_currency_switched_investment_reset), gravity = Gravity.CENTER)
                }
                // The id, currency, platform and server id are copied together, so they always
                // describe one account.
                mViewModel.strategy.apply {
                    sourceAccount = item.accountId
                    sourceAccountCurrency = item.currency
                    sourceAccountPlatform = item.platform
                    sourceAccountServerId = item.serverId
                }
                refreshUI()
                sourceAccountDialog().dismissDialog()
            }
            .showDialog()
    }

    fun showPaymentAccountDialog() {
        val list = mViewModel.sourceAccountLiveData.value
        val selectedIndex = list?.indexOfFirst {
            it.accountId == mBinding.tvPaymentAccount.text
        }

        paymentAccountDialog().setSelectIndex(selectedIndex.intOrDefault(-1))
            .setOnItemClickListener { position ->
                val item = list?.getOrNull(position) ?: return@setOnItemClickListener
                // Unlike the source account, changing the payment account does no currency check
                // and doesn't touch the offers.
                mViewModel.strategy.apply {
                    paymentAccount = item.accountId
                    paymentAccountCurrency = item.currency
                    paymentAccountPlatform = item.platform
                    paymentAccountServerId = item.serverId
                }
                refreshUI()
                paymentAccountDialog().dismissDialog()
            }
            .showDialog()
    }

    fun finishAfterPublish() {
        // Finishes with RESULT_OK and type 1 through runDelayed, after the publish dialog has been
        // dismissed.
        runDelayed {
            intent.putExtra("type", 1)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * This accessor and the ones below it unwrap the lazies, so the first call builds the object
     * and later calls return that same instance.
     */
    fun cameraUri(): Uri? {
        return cameraUriLazy.value
    }

    fun publishSuccessBinding(): LayoutCustomBottomSelectPublishBinding {
        return publishSuccessBindingLazy.value
    }

    fun profilePictureDialog(): BottomProfilePictureDialog {
        return profilePictureDialogLazy.value
    }

    fun paymentAccountDialog(): BottomSelectListDialog {
        return paymentAccountDialogLazy.value
    }

    fun hintDialog(): BottomListDialog {
        return hintDialogLazy.value
    }

    fun sourceAccountDialog(): BottomSelectListDialog {
        return sourceAccountDialogLazy.value
    }

    fun autoRejectConfirmDialog(): DialogHandle {
        return autoRejectConfirmDialogLazy.value
    }

    fun autoReviewDialog(): BottomSelectListDialog {
        return autoReviewDialogLazy.value
    }

    fun backToMainOrders() {
        // The event is posted sticky, so a subscriber that registers after this post still
        // receives it. All activities above MainActivity are then finished.
        EventBus.getDefault().postSticky(StickyEvent("main_show_orders_item_open"))
        ActivityStack.getInstance().finishUntil("MainActivity")
    }

    fun onAvatarSourceSelected(selectType: Int) {
        // Both branches act only after the permission request reports granted. Any selection other
        // than 0 or 1 does nothing.
        when (selectType) {
            //take photo
            0 -> PermissionRequester.request(this, arrayOf(Manifest.permission.CAMERA)) { granted ->
                if (granted) {
                    takePhoto()
                }
            }
            //select album
            1 -> PermissionRequester.request(this, arrayOf(*MaintenanceManager.albumPermissions())) { granted ->
                if (granted) {
                    pickFromAlbum()
                }
            }

            else -> {}
        }
    }

    fun switchToSourceAccount(sourceAccount: String?) {
        // With no source account, nothing happens. If that account is already current, the app
        // goes straight to the orders tab. Otherwise it goes there only after the switch provider
        // reports TYPE_LOGINED, and a missing provider means nothing happens.
        if (sourceAccount == null) {
            return
        }
        if (AccountSession.currentAccountId() == sourceAccount) {
            backToMainOrders()
        } else {
            (ProviderLocator.get(AccountSwitchProvider::class.java) as AccountSwitchProvider?)?.switchAccount(this, sourceAccount.toString(), null) { accountSwitcherType ->
                if (accountSwitcherType == SwitcherType.TYPE_LOGINED) {
                    this.backToMainOrders()
                }
            }
        }
    }

    fun saveDraft() {
        // save() reports whether the draft was stored. On success the OK button finishes with type
        // 2. On failure the same limit dialog appears as for the 10583 event.
        if (mViewModel.save()) {
            BottomActionWithIconDialog.Builder(this)
                .setIconStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(getString(R.string.successfully_saved))
                .setContent(getString(R.string.your_darft_is_resumed_later))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .setDismissTouchOutside(false)
                .setEnableDrag(false)
                .setOnSingleButtonListener {
                    intent.putExtra("type", 2)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .build()
                .showDialog()
        } else {
            BottomActionDialog.Builder(this)
                .setTitle(getString(R.string.strategy_limit_reached))
                .setContent(getString(R.string.the_upper_limit_private_you_the_limit))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .build()
                .showDialog()
        }
    }

    /**
     * Nullable fields are written only when set, so clearing a value keeps its old text. The name
     * is the exception and is always written. A reviewType of "1" shows auto approve and any other
     * value shows auto reject, and button state is rechecked last.
     */
    fun refreshUI() {
        val strategy = mViewModel.strategy
        strategy.avatar?.let {
            loadAvatar(it)
        }
        mBinding.apply {
            strategy.strategyNo?.let {
                tvID.setText(it)
            }
            tvName.setText(strategy.strategyName)
            strategy.description?.let {
                tvDescription.setText(it)
            }
            strategy.sourceAccount?.let {
                tvSourceAccount.setText(it)
            }
            strategy.paymentAccount?.let {
                tvPaymentAccount.setText(it)
            }
            mSwitchButton.isChecked = strategy.copierReview
            groupAuto.isVisible = strategy.copierReview
            strategy.reviewType?.let {
                tvAutoReview.setText(getString(if (it == "1") R.string.auto_approve else R.string.auto_reject))
                tvAutoReviewPrompt.setText(if (it == "1") getString(R.string.copiers_will_be_approved_of_application) else getString(R.string.copiers_will_be_rejected_of_application))
            }
        }
        updateButtonState(strategy)
    }

    companion object {
        /**
         * Passes the mode and the optional strategy. A null strategy makes initParam start from an
         * empty StrategyData.
         */
        fun createIntent(context: Context, type: String, data: StrategyData? = null): Intent {
            val intent = Intent(context, StCreateAndEditStrategyActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("data", data)
            return intent
        }
    }
}
