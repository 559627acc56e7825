/*
 * Builds a full-screen share dialog that shows one or more poster cards in a horizontal paged
 * list. The user can toggle overlay fields, pick a theme, and then save or share a bitmap of the
 * card in view. Settings are loaded lazily per shareType through SpManager and written back when
 * the theme changes or edits are saved. Edits are made on deep copies in editAdapter until the
 * user saves them. show() builds the popup, then onContentReady wires the list, fills cards and
 * buttons per shareType, and attaches click handling. Every share action waits on qrReady, which
 * shareAdapter's QR callback sets.
 */
package cn.com.torrovo.common.view.share

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.mvvm.BaseDataBindingActivity
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.widget.share.ShareButton
import com.quavalor.vau.common.widget.share.ShareEditData
import cn.com.torrovo.data.account.AccountTradeBean
import cn.com.torrovo.databinding.PopupShareBinding
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import cn.com.torrovo.widget.dialog.base.FullScreenDialog
import com.torbedex.config.R as BrandR
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.BasePopupCallback
import unnamed.CustomTypefaceSpan
import unnamed.DeviceUtil
import unnamed.EventLogger
import unnamed.FadeTransition
import unnamed.FontUtils
import unnamed.ImageLoader
import unnamed.LanguageHelper
import unnamed.LogUtil
import unnamed.PermissionHelper
import unnamed.PermissionUtil
import unnamed.PopupFactory
import unnamed.PushPermissionHelper
import unnamed.SelectListPopup
import unnamed.SensorsTracker
import unnamed.ShareAdapter
import unnamed.ShareButtonAdapter
import unnamed.ShareCallback
import unnamed.ShareEditAdapter
import unnamed.ShareError
import unnamed.ShareHandler
import unnamed.ShareInfo
import unnamed.ShareKit
import unnamed.ShareResult
import unnamed.ShareStateHelper
import unnamed.ShareUtil
import unnamed.SpaceItemDecoration
import unnamed.StringUtils
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.TransitionUtil
import unnamed.ViewBitmapUtil
import unnamed.clickNoRepeat
import cn.com.torrovo.util.dp2px
import unnamed.ifNull
import unnamed.onItemClickNoRepeat
import unnamed.orDefault
import com.quavalor.vau.common.widget.share.ShareSettingData
import com.quavalor.vau.business.share.ShareViewModel

/**
 * The constructor is private, so instances come only from show(), which wraps them in a
 * PopupFactory builder. accountList feeds the account picker and may be null.
 */
@SuppressLint("ViewConstructor")
class SharePopup private constructor(
    private val activity: AppCompatActivity,
    private val shareType: Int,
    private val viewModel: ShareViewModel,
    private val signalId: String?,
    private val shareData: ShareInfo,
    private val isIB: Boolean,
    private val accountList: MutableList<AccountTradeBean>?
) : FullScreenDialog<PopupShareBinding>(
    activity,
    PopupShareBinding::inflate
) {
    fun getActivity(): AppCompatActivity = activity

    /**
     * Snapshot of the card in view, taken from holder?.itemView before each button action and
     * before the automatic share for type 4104.
     */
    private var shareBitmap: Bitmap? = null
    private var shareKit: ShareKit? = null
    private var shareHandler: ShareHandler? = null
    /**
     * Gates every share button. It stays false until shareAdapter reports its QR code ready, and
     * it is reset to false when the account changes so the new QR image must load first.
     */
    private var qrReady: Boolean = false

    /**
     * Both fields feed trackShareSource. mediaSource is set by each action, and eventName is set
     * in setupShareButtons, where type 4101 overrides the default.
     */
    private var mediaSource: String = ""
    private var eventName = ""

    /**
     * The key is shareType as a string, with a fresh ShareSettingData when nothing is stored.
     * Being lazy, this one instance is mutated by theme and edit changes and then persisted again.
     */
    private val shareSettingData by lazy {
        (SpManager.getShareSettingData(shareType.toString())) ?: ShareSettingData(shareType = shareType)
    }
    /**
     * May be null. The account label builders then skip the "Account: " prefix entirely, because
     * it is appended only inside the let block.
     */
    private val customTypeface by lazy {
        FontUtils.getFont(context, R.font.gilroy_medium)
    }

    // 分享列表适配器
    private val shareAdapter by lazy {
        // Guarantees editList exists, because addWatermarkAndUsernameItems and
        // addAccountNoEditItem use editList?.add, which would silently add nothing to a null list.
        // setupShareList touches shareAdapter before setupShareButtons runs, so this executes
        // first.
        if (shareSettingData.editList == null) {
            shareSettingData.editList = mutableListOf()
            SpManager.saveShareSettingData(shareType.toString(), ShareSettingData(shareType = shareType))
        }
        val shareTheme = shareSettingData.shareTheme
        // Defaults apply when an item is missing. Account_No is shown unless stored as unselected,
        // while Username and Watermark stay hidden unless stored as selected.
        val isShowAccountNo = shareSettingData.editList?.find { it.title == "Account_No" }?.isSelect.orDefault(true)
        val isShowUsername = shareSettingData.editList?.find { it.title == "Username" }?.isSelect.orDefault(false)
        val isShowWatermark = shareSettingData.editList?.find { it.title == "Watermark" }?.isSelect.orDefault(false)
        ShareAdapter(
            isIB,
            isShowAccountNo,
            shareTheme,
            isShowWatermark,
            isShowUsername
        ).apply {
            // PREVENT_WHEN_EMPTY defers restoring scroll state until the cards have been set.
            this.setHasStableIds(true)
            this.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    // 账户选择适配器
    private val accountAdapter: SelectListPopup by lazy {
        // The account picker shows no check marks and starts on the stored account code.
        SelectListPopup(showCheck = false).apply {
            setList(accountList)
            setCurrentSelect(SpManager.getAccountCd())
            setOnItemClickListener { _, _, position ->
                if (accountAdapter.getCurrentSelect() == data.getOrNull(position)?.acountCd) {
                    selectAccountDialog.dismiss()
                    return@setOnItemClickListener
                }
                // The new account code is persisted before the request, so it is kept even if the
                // request then fails.
                SpManager.setAccountCd(data.getOrNull(position)?.acountCd.ifNull())

                // If getIBRefereeInfo throws, the handler only hides the loading dialog, and the
                // picker stays open.
                activity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
                    hideLoading(activity)
                }) {
                    showLoading(activity)
                    val invitationsData = viewModel.getIBRefereeInfo(
                        data.getOrNull(position)?.acountCd,
                        signalId
                    )
                    // Stops here when no obj is returned, so the cards and the picker keep their
                    // previous values.
                    val obj = invitationsData?.obj ?: return@launch
                    // The invitation JSON is cached only when there is no signal id.
                    if (signalId.isNullOrBlank()) {
                        SpManager.saveInvitationsJson(GsonUtil.toJson(obj))
                    }
                    // The new QR link needs loading, so sharing is blocked until shareAdapter
                    // reports ready again.
                    qrReady = false
                    ImageLoader.preload(obj.qrcodeUrl)
                    // Every card gets the chosen account, invite code, QR link and copy link
                    // before one range refresh.
                    shareAdapter.data.forEach { shareItem ->
                        shareItem.recordNumber = data.getOrNull(position)?.acountCd
                        shareItem.referCode = obj.inviteCode
                        shareItem.qrLink = obj.qrcodeUrl
                        shareItem.inviteCodeCopyLink = obj.refereeUrl
                    }
                    shareAdapter.notifyItemRangeChanged(0, shareAdapter.itemCount)
                    hideLoading(activity)

                    //数据处理完后，更新UI
                    accountAdapter.setCurrentSelect(
                        data.getOrNull(position)?.acountCd
                    )
                    // The picker itself is refreshed only after the cards are updated, so its
                    // check state matches the data.
                    accountAdapter.notifyItemRangeChanged(
                        0,
                        accountAdapter.itemCount
                    )
                    selectAccountDialog.dismiss()
                    mContentBinding.tvAccount.text = SpannedString(SpannableStringBuilder().apply {
                        // With the font loaded, the label reads e.g. "Account: 123456", with the
                        // prefix in that font. Without it, only "123456" is shown.
                        customTypeface?.let {
                            val spanStart = length
                            val typefaceSpan = CustomTypefaceSpan(it)
                            append(context.getString(R.string.account));append(": ")
                            setSpan(
                                typefaceSpan,
                                spanStart,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        append(accountAdapter.getCurrentSelect().ifNull())
                    })
                }
            }
        }
    }

    // 账户选择底部弹窗
    private val selectAccountDialog: BottomListDialog by lazy {

        // Built on the first tap of tvAccount and reused afterwards. Its list comes from
        // accountAdapter.
        BottomListDialog.Builder(activity)
            .setTitle(context.getString(R.string.select_an_account_to_share))
            .setContent(context.getString(R.string.users_who_sign_link_your_clients))
            .setContentColor(
                ThemeColorResolver.attrColor(
                    context,
                    R.attr.color_ca61e1e1e_c99ffffff
                )
            )
            .setAdapter(accountAdapter)
            .build()
    }

    // 水平线性布局管理器，用于分享列表
    private val manager by lazy {
        // Shared by setupShareList and by the first-visible-position lookups that pick which card
        // to capture.
        WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    // 分享按钮数据列表
    private val shareButtonList by lazy {
        // These are the base buttons. addCopyLinkButton and then addEditButton insert at index 0,
        // so the final order can be edit, copy link, save, Facebook, more.
        mutableListOf(
            ShareButton(
                type = "save",
                icon = ThemeColorResolver.attrResourceId(context, R.attr.imgShareSave),
                text = context.getString(R.string.save)
            ),
            ShareButton(
                type = "facebook",
                icon = R.drawable.img_share_facebook,
                text = "Facebook"
            ),
            ShareButton(
                type = "more",
                icon = ThemeColorResolver.attrResourceId(context, R.attr.imgShareMore),
                text = context.getString(R.string.more)
            ),
        )
    }
    private val adapter by lazy {
        ShareButtonAdapter()
    }
    /**
     * Holds deep copies of editList, so toggles change only the preview until tvSave persists
     * them.
     */
    private val editAdapter by lazy {
        ShareEditAdapter().apply {
            this.setHasStableIds(true)
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_share

    // 处理返回键行为，优先关闭编辑模式
    override fun onBackPressed(): Boolean {
        // The back key only hides the edit panel. Unlike tvCancel, it does not reload saved
        // settings, so unsaved toggles stay on the cards.
        if (mContentBinding.layoutEdit.visibility == View.VISIBLE) {
            mContentBinding.layoutEdit.visibility = View.GONE
            mContentBinding.layoutShareButtons.visibility = View.VISIBLE
            return true
        }
        return super.onBackPressed()
    }

    override fun onContentReady() {
        // Cleared again in onDismiss, so other code can tell whether the share dialog is open.
        ShareStateHelper.setShareShowing(true)
        initShareHandler()
        // 初始化界面各组件
        mContentBinding.apply {
            // setupShareList runs first so the RecyclerView has its manager and adapter before
            // setupShareButtons fills the cards.
            setupShareList(this)
            setupShareButtons()

            // IB users see the stored account code and can tap to switch accounts. For everyone
            // else, both the account label and the referral row stay hidden.
            if (isIB) {
                layoutReferralCode.visibility = View.GONE
                tvAccount.text = SpannedString(SpannableStringBuilder().apply {
                    customTypeface?.let {
                        val spanStart = length
                        val typefaceSpan = CustomTypefaceSpan(it)
                        append(context.getString(R.string.account));append(": ")
                        setSpan(typefaceSpan, spanStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    append(SpManager.getAccountCd().ifNull())
                })
                tvAccount.visibility = View.VISIBLE
                tvAccount.clickNoRepeat { selectAccountDialog.show() }
                shareAdapter.notifyItemRangeChanged(0, shareAdapter.itemCount)
            } else {
                tvAccount.visibility = View.GONE
                layoutReferralCode.visibility = View.GONE
            }
            // Type 4101 overrides the IB branch: the referral code row is shown and the account
            // label is hidden.
            if (shareType == 4101) {
                layoutReferralCode.visibility = View.VISIBLE
                tvAccount.visibility = View.GONE
                tvReferralCode.text = shareData.referCode
                tvReferralCode.clickNoRepeat {
                    StringUtils.copyText(
                        tvReferralCode.text,
                        context.getString(R.string.referral_code_copied)
                    )
                    mediaSource = "Referral_code"
                    trackShareSource()
                }
            }
            // 初始化底部按钮列表
            setupButtonList(this)

            // 设置QR码准备完成监听
            shareAdapter.setOnQrCodeReadyListener { isReady ->
                qrReady = isReady
                // For type 4104 there are no buttons, so the share sheet opens by itself once the
                // QR code is ready. post waits for layout so the view holder exists before
                // capture.
                if (shareType == 4104 && isReady) {
                    // 使用post确保视图已经布局完成
                    post {
                        val position = manager.findFirstVisibleItemPosition()
                        val holder = rvShare.findViewHolderForAdapterPosition(position)
                        shareBitmap = ViewBitmapUtil.createBitmap(holder?.itemView)
                        shareMore()
                    }
                }
            }

            // 设置按钮点击事件
            tvCancel.clickNoRepeat {
                // Reloads the saved copies and then re-syncs the cards, undoing any unsaved
                // toggles in the preview.
                resetEditAdapter()
                // 同步编辑列表的设置到分享列表
                syncEditItemsToShare()
                hideEditPanel()
            }

            // Persists first, so the later sync and the tracking helpers read the same values.
            tvSave.clickNoRepeat {
                saveEditSettings()
                syncEditItemsToShare()
                hideEditPanel()
            }

            ivClose.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // 初始化分享事件追踪
            trackShareEvent("SharePoster_View")
        }
    }

    private fun initShareHandler() {
        // Created only once, so the share callback is registered a single time. Success shows a
        // toast, while errors and cancels are only logged.
        if (shareKit == null) {
            shareKit = ShareKit.Factory.create()
            shareHandler = ShareHandler(activity).also { handler ->
                shareKit?.let {
                    handler.registerCallback(it, object : ShareCallback<ShareResult> {
                        override fun onSuccess(result: ShareResult) {
                            LogUtil.log("share------onSuccess")
                            ToastUtil.show(context.getString(R.string.success))
                        }

                        override fun onError(error: ShareError) {
                            error.printStackTrace()
                            LogUtil.log("share------onError---->${error.message}")
                        }

                        override fun onCancel() {
                            LogUtil.log("share------onCancel")
                        }
                    })
                }
            }

        }
    }

    private fun showLoading(activity: AppCompatActivity) {
        // The first matching activity base type wins. An activity of none of these types gets no
        // loading dialog.
        when (activity) {
            is BaseMvvmActivity<*, *> -> activity.showLoadDialog()
            is BaseDataBindingActivity<*> -> activity.showLoadDialog()
            is BaseActivity -> activity.showNetDialog()
        }
    }

    private fun hideLoading(activity: AppCompatActivity) {
        when (activity) {
            is BaseMvvmActivity<*, *> -> activity.hideLoadDialog()
            is BaseDataBindingActivity<*> -> activity.hideLoadDialog()
            is BaseActivity -> activity.hideNetDialog()
        }
    }

    private fun setupShareList(binding: PopupShareBinding) {
        // 配置水平滚动的分享列表
        binding.rvShare.apply {
            layoutManager = manager
            adapter = shareAdapter
            // Without an item animator, the frequent notifyItemRangeChanged calls redraw cards
            // without change animations.
            itemAnimator = null

            // 添加SnapHelper对齐item
            val snapHelper = PagerSnapHelper().also {
                // Snaps one card at a time. The listener below then updates the page label from
                // the snapped card.
                it.attachToRecyclerView(this)
            }

            // 添加滚动监听器来处理当前显示项
            addOnScrollListener(SnapScrollListener(snapHelper, binding, this@SharePopup))

        }
    }

    private fun setupButtonList(binding: PopupShareBinding) {
        // 配置底部按钮列表
        binding.rvButtons.run {
            layoutManager = WrapContentLinearLayoutManager(this@SharePopup.context, RecyclerView.HORIZONTAL, false)
            // 添加间距装饰
            addItemDecoration(
                SpaceItemDecoration(
                    26.dp2px(),
                    lastSpace = 24.dp2px(),
                )
            )
            this.adapter = this@SharePopup.adapter
        }

        // Clicks are checked in order: an IB user outside type 4101 with an empty account label is
        // stopped first, then a QR code that is not ready yet. Only after both checks is the card
        // captured.
        adapter.onItemClickNoRepeat { _, _, position ->
            if (shareType != 4101 && isIB &&
                binding.tvAccount.text.isNullOrBlank()
            ) {
                ToastUtil.show(context.getString(R.string.please_select_an_account_to_share))
                return@onItemClickNoRepeat
            }
            if (!qrReady) {
                ToastUtil.show(context.getString(R.string.the_qr_code_please_again_later))
                return@onItemClickNoRepeat
            }

            // 获取当前可见的item
            val firstPosition = manager.findFirstVisibleItemPosition()
            // The first visible position is treated as the current card, and its view is captured
            // as the bitmap to share.
            val holder = binding.rvShare.findViewHolderForAdapterPosition(firstPosition)
            // 获取当前item的截图
            shareBitmap = ViewBitmapUtil.createBitmap(holder?.itemView)

            // 根据点击的按钮类型执行相应操作
            when (adapter.data[position].type) {
                "save" -> requestStoragePermission { saveImage() }
                "copy_link" -> {
                    // Copies the invite link without needing a bitmap, although the bitmap was
                    // already captured above.
                    StringUtils.copyText(
                        shareData.inviteCodeCopyLink,
                        context.getString(R.string.link_copied)
                    )
                    mediaSource = "Copy_link"
                    trackShareSource()
                    track(shareType, true, "Copy Link")
                }
                "facebook" -> requestStoragePermission { shareToFacebook() }
                "more" -> shareMore()
                "type_edit" -> {
                    // Swaps the button row for the edit panel with a fade. tvCancel, tvSave or the
                    // back key swaps them back.
                    TransitionUtil.beginDelayed(mContentBinding.root, FadeTransition())
                    mContentBinding.layoutEdit.visibility = View.VISIBLE
                    mContentBinding.layoutShareButtons.visibility = View.GONE
                    trackShareEvent("ShareEditButton_Click")
                }
            }

            // Tracking reads the saved shareSettingData, not editAdapter, so unsaved toggles are
            // not reported.
            if (adapter.data[position].type != "type_edit") {
                trackShareEvent(
                    eventName = "SharePosterButton_Click",
                    shareTopic = if (shareSettingData.shareTheme == 1) "Car" else "Default",
                    isImageEdited = isImageEdited(),
                    isWatermarkEdited = isWatermarkEdited(),
                    isUsernameEdited = isUsernameEdited(),
                    isAccountnoEdited = isAccountNoEdited()
                )
            }
        }
    }

    // 根据分享类型准备分享数据、编辑项和按钮
    private fun setupShareButtons() {
        // The default event name for trackShareSource. Type 4101 replaces it below.
        eventName = "general_share_media_source_button_click"
        val binding = mContentBinding
        // Each type decides its extra buttons, its edit items and its cards. A type not listed
        // here adds nothing and leaves shareAdapter empty.
        when (shareType) {
            4097 -> {
                addAccountNoEditItem()
                showShareData(listOf(shareData))
            }

            // Three cards are built from the same data, differing only in posterType, so the index
            // label shows "1/3".
            4098 -> {
                addCopyLinkButton()
                addAccountNoEditItem()
                showShareData(
                    listOf(
                        shareData.copy(posterType = 4369),
                        shareData.copy(posterType = 8738),
                        shareData.copy(posterType = 13107)
                    )
                )
            }

            // These types offer Watermark and Username and, for IB users, Account_No, on a single
            // card.
            4099, 4100 -> {
                addWatermarkAndUsernameItems()
                addAccountNoEditItem()
                showShareData(listOf(shareData.copy(posterType = 13107)))
            }

            4101 -> {
                addCopyLinkButton()
                showShareData(listOf(shareData))
                eventName = "promo_referral_bonus_share_media_source_button_click"
            }

            4102, 4103 -> {
                addAccountNoEditItem()
                showShareData(
                    listOf(
                        shareData.copy(posterType = 4369),
                        shareData.copy(posterType = 8738)
                    )
                )
            }

            // This type hides the background, the buttons and the edit panel. The share is
            // triggered automatically by the QR listener.
            4104 -> {
                binding.layoutContent.background = null
                binding.layoutShareButtons.visibility = View.GONE
                binding.layoutEdit.visibility = View.GONE
                showShareData(listOf(shareData))
            }
        }

        // The edit button appears only if some edit item exists. For example, type 4097 for a
        // non-IB user with nothing stored gets no edit button.
        if (!shareSettingData.editList.isNullOrEmpty()) {
            binding.rvEdit.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rvEdit.adapter = editAdapter
            binding.rvEdit.addItemDecoration(
                SpaceItemDecoration(
                    12.dp2px(),
                    lastSpace = 12.dp2px(),
                )
            )
            // A toggle is applied to the cards at once as a preview, but it is not saved until
            // tvSave.
            editAdapter.setOnItemClickListener { _, _, position ->
                editAdapter.data.getOrNull(position)?.let { it.isSelect = !it.isSelect }
                editAdapter.notifyItemChanged(position)
                syncEditItemsToShare()
            }
            editAdapter.setList(
                shareSettingData.editList?.map { it.deepCopy() }?.toMutableList()
            )
            addEditButton()
        }

        // Set after the optional inserts at index 0, so the button row includes them.
        adapter.setList(shareButtonList)
        // These four types end here without the theme picker. All other types continue to it.
        if (shareType == 4098 || shareType == 4104 || shareType == 4097 || shareType == 4101) return

        binding.layoutTheme.visibility = View.VISIBLE

        // Restores the saved theme. The apply call also persists it again.
        if (shareSettingData.shareTheme == 1) {
            applyCarTheme()
        } else {
            applyDefaultTheme()
        }

        binding.ivThemeDefault.clickNoRepeat {
            // A tap on the theme that is already active is ignored, avoiding a redundant refresh
            // and save.
            if (shareSettingData.shareTheme == 0) return@clickNoRepeat
            applyDefaultTheme()
        }
        binding.ivThemeCar.clickNoRepeat {
            if (shareSettingData.shareTheme == 1) return@clickNoRepeat
            applyCarTheme()
        }
    }

    private fun addCopyLinkButton() {
        shareButtonList.add(
            0,
            ShareButton(
                type = "copy_link",
                icon = ThemeColorResolver.attrResourceId(context, R.attr.imgShareCopyLink),
                text = context.getString(R.string.copy_link)
            )
        )
    }

    private fun addEditButton() {
        shareButtonList.add(
            0,
            ShareButton(
                type = "type_edit",
                icon = ThemeColorResolver.attrResourceId(context, R.attr.imgShareEdit),
                text = context.getString(R.string.edit)
            )
        )
    }

    /**
     * Each item is added only when no item with that title exists, so values stored earlier keep
     * their selection.
     */
    private fun addWatermarkAndUsernameItems() {
        val watermarkItem = ShareEditData(title = "Watermark")
        val usernameItem = ShareEditData(title = "Username")
        if (shareSettingData.editList?.find { it.title == "Watermark" } == null) {
            shareSettingData.editList?.add(watermarkItem)
        }
        if (shareSettingData.editList?.find { it.title == "Username" } == null) {
            shareSettingData.editList?.add(usernameItem)
        }
    }

    private fun addAccountNoEditItem() {
        // Account_No is offered only to IB users and starts selected when first added.
        if (isIB) {
            val accountNoItem = ShareEditData(true, "Account_No")
            if (shareSettingData.editList?.find { it.title == "Account_No" } == null) {
                shareSettingData.editList?.add(accountNoItem)
            }
        }
    }

    private fun showShareData(data: List<ShareInfo>) {
        val binding = mContentBinding
        binding.rvShare.visibility = View.VISIBLE
        shareAdapter.setList(data)
        // INVISIBLE keeps the label's space with one card or none. The label starts on page 1.
        binding.tvIndex.visibility = if (data.size <= 1) View.INVISIBLE else View.VISIBLE
        binding.tvIndex.text = buildIndexText(1)
    }

    // 生成 "当前页/总页数" 的文字，从右到左的语言顺序相反
    internal fun buildIndexText(index: Int): SpannedString {
        val builder = SpannableStringBuilder()
        if (LanguageHelper.isRtl()) {
            val totalSpan = ForegroundColorSpan(ThemeColorResolver.attrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            val totalStart = builder.length
            builder.append("${shareAdapter.data.size}/")
            builder.setSpan(totalSpan, totalStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val indexSpan = ForegroundColorSpan(ThemeColorResolver.attrColor(context, R.attr.color_c1e1e1e_cebffffff))
            val indexStart = builder.length
            builder.append(index.toString())
            builder.setSpan(indexSpan, indexStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val indexSpan = ForegroundColorSpan(ThemeColorResolver.attrColor(context, R.attr.color_c1e1e1e_cebffffff))
            val indexStart = builder.length
            builder.append(index.toString())
            builder.setSpan(indexSpan, indexStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val totalSpan = ForegroundColorSpan(ThemeColorResolver.attrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            val totalStart = builder.length
            builder.append("/${shareAdapter.data.size}")
            builder.setSpan(totalSpan, totalStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(builder)
    }

    /**
     * Swaps the selected icons, redraws the cards and persists at once. Unlike edit toggles, a
     * theme change needs no save.
     */
    private fun applyDefaultTheme() {
        mContentBinding.ivThemeCar.setImageResource(ThemeColorResolver.attrResourceId(context, R.attr.imgShareThemeFerrari))
        mContentBinding.ivThemeDefault.setImageResource(ThemeColorResolver.attrResourceId(context, R.attr.imgShareThemeLogoSelect))
        shareAdapter.setShareTheme(0)
        shareAdapter.notifyItemRangeChanged(0, shareAdapter.itemCount)
        shareSettingData.shareTheme = 0
        SpManager.saveShareSettingData(shareType.toString(), shareSettingData)
    }

    private fun applyCarTheme() {
        mContentBinding.ivThemeCar.setImageResource(ThemeColorResolver.attrResourceId(context, R.attr.imgShareThemeFerrariSelect))
        mContentBinding.ivThemeDefault.setImageResource(ThemeColorResolver.attrResourceId(context, R.attr.imgShareThemeLogo))
        shareAdapter.setShareTheme(1)
        shareAdapter.notifyItemRangeChanged(0, shareAdapter.itemCount)
        shareSettingData.shareTheme = 1
        SpManager.saveShareSettingData(shareType.toString(), shareSettingData)
    }

    private fun saveEditSettings() {
        // Deep-copying keeps later toggles in editAdapter from changing the saved list before the
        // next save.
        shareSettingData.editList = editAdapter.data.map { it.deepCopy() }.toMutableList()

        SpManager.saveShareSettingData(shareType.toString(), shareSettingData)
    }

    private fun resetEditAdapter() {
        editAdapter.setList(
            shareSettingData.editList?.map { it.deepCopy() }?.toMutableList()
        )
    }

    /**
     * Items with any other title are ignored. One range refresh then redraws every card.
     */
    private fun syncEditItemsToShare() {
        // 同步编辑列表的设置到分享列表
        editAdapter.data.forEach { editItem ->
            when (editItem.title) {
                "Account_No" -> shareAdapter.setShowAccountNo(editItem.isSelect)
                "Username" -> shareAdapter.setShowUsername(editItem.isSelect)
                "Watermark" -> shareAdapter.setShowWatermark(editItem.isSelect)
            }
        }
        // 刷新分享列表
        shareAdapter.notifyItemRangeChanged(0, shareAdapter.itemCount)
    }

    private fun hideEditPanel() {
        TransitionUtil.beginDelayed(mContentBinding.root, FadeTransition())
        mContentBinding.layoutEdit.visibility = View.GONE
        mContentBinding.layoutShareButtons.visibility = View.VISIBLE
    }

    private fun saveImage() {
        // Uses the bitmap captured at click time. The same holds for shareToFacebook.
        ShareUtil.saveImage(activity, shareBitmap)
        mediaSource = "Save_image"
        trackShareSource()
        track(shareType, true, "Save")
    }

    private fun shareToFacebook() {
        ShareUtil.shareToFacebook(activity, shareBitmap)
        mediaSource = "FB"
        trackShareSource()
        track(shareType, true, "Facebook")
    }

    private fun shareMore() {
        // Reached from the "more" button and from the automatic share for type 4104. Only type
        // 4101 adds text, which includes the invite link; other types send the bitmap with empty
        // text.
        requestStoragePermission {
            val content = when (shareType) {
                4101 -> {
                    context.getString(
                        BrandR.string.share_content_type_raf,
                        shareData.inviteCodeCopyLink.toString()
                    )
                }

                else -> ""
            }
            ShareUtil.shareToMore(
                activity,
                content,
                shareBitmap
            )
            mediaSource = "More"
            trackShareSource()
            track(shareType, true, "More")
        }
    }

    private fun trackShareSource() {
        // Logs the current eventName with the last mediaSource in a bundle. Callers must set
        // mediaSource first.
        val name = eventName
        val bundle = Bundle()
        bundle.putString("Media_source", mediaSource)
        EventLogger.logEvent(name, bundle)
    }

    private fun requestStoragePermission(save: () -> Unit) {
        // On denial, the action is skipped and a dialog offers a shortcut to the app settings.
        PermissionHelper.request(activity, *PermissionUtil.getStoragePermissions()) { result ->
            if (result) {
                save.invoke()
            } else {
                CenterActionDialog.Builder(activity)
                    .setTitle(context.getString(R.string.save_failed))
                    .setContent(context.getString(BrandR.string.to_save_images))
                    .setEndText(context.getString(R.string.go_settings))
                    .setOnEndListener {
                        PushPermissionHelper.openSettings()
                    }
                    .build().showDialog()
            }
        }
    }

    private fun trackShareEvent(
        eventName: String,
        shareTopic: String? = null,
        isImageEdited: Boolean? = null,
        isWatermarkEdited: Boolean? = null,
        isUsernameEdited: Boolean? = null,
        isAccountnoEdited: Boolean? = null
    ) {
        // share_source is derived from shareType, with an empty string for unknown types. Null
        // arguments are left out of the JSON.
        val obj = JSONObject()
        obj.put("share_source", when (shareType) {
            4097 -> "CandlestickchartPage"
            4098 -> "StrategiesDetailPage"
            4099 -> "PositionPage"
            4100 -> "PositionHistoryPage"
            4101 -> "RafPage"
            4102 -> "CopyTradingPage"
            4103 -> "CopyTradingHistoryPage"
            4104 -> "SncreeshotPage"
            else -> ""
        })
        shareTopic?.let { obj.put("share_topic", it) }
        isImageEdited?.let { obj.put("is_image_edited", it) }
        isWatermarkEdited?.let { obj.put("is_custom_watermark_edited", it) }
        isUsernameEdited?.let { obj.put("is_custom_username_edited", it) }
        isAccountnoEdited?.let { obj.put("is_custom_accountno_edited", it) }
        SensorsTracker.track(eventName, obj)

    }

    /**
     * Each returns true only when the saved item exists and is selected.
     */
    private fun isAccountNoEdited() = shareSettingData.editList?.find { it.title == "Account_No" }?.isSelect == true
    private fun isUsernameEdited() = shareSettingData.editList?.find { it.title == "Username" }?.isSelect == true
    private fun isWatermarkEdited() = shareSettingData.editList?.find { it.title == "Watermark" }?.isSelect == true
    /**
     * Reads the saved items: true if Account_No or Username exists and is deselected, or Watermark
     * exists and is selected. For example, Account_No selected, Username selected and Watermark
     * unselected gives false.
     */
    private fun isImageEdited(): Boolean {
        val accountNo = shareSettingData.editList?.find { it.title == "Account_No" }
        var edited = accountNo != null && !accountNo.isSelect
        val username = shareSettingData.editList?.find { it.title == "Username" }
        if (username != null) {
            edited = edited || !username.isSelect
        }
        val watermark = shareSettingData.editList?.find { it.title == "Watermark" }
        return if (watermark != null) edited || watermark.isSelect else edited
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears both flags set around opening the dialog.
        ShareStateHelper.setShareShowing(false)
        ShareStateHelper.setShareRequested(false)
    }

    companion object {
        // 分享按钮及分享方式的埋点
        private fun track(shareType: Int, isShare: Boolean = false, shareMethod: String? = null) {
            // With isShare false it sends ShareBtn_Click when the dialog opens. With true it sends
            // ShareMethod_Click with the method name. The activity fields are always empty
            // strings.
            val obj = JSONObject().apply {
                put("current_page_name", shareType.toString())
                put("is_activity_share", "")
                put("activity_id", "")
                put("activity_name", "")
            }
            if (isShare) {
                obj.put("share_type", shareMethod)
                SensorsTracker.track("ShareMethod_Click", obj)
            } else {
                SensorsTracker.track("ShareBtn_Click", obj)
            }
        }

        // 显示分享弹窗
        fun show(
            activity: AppCompatActivity,
            shareType: Int,
            signalId: String?,
            viewModel: ShareViewModel,
            shareData: ShareInfo,
            isIB: Boolean,
            accountList: MutableList<AccountTradeBean>?,
            dismissCallback: (() -> Unit)?
        ): SharePopup? {
            // The open is tracked before the popup is built, so it is logged even if show()
            // returns null.
            track(shareType)
            return activity.run {
                PopupFactory.Builder(this).apply {
                    if (DeviceUtil.needStatusBarShadow()) {
                        hasStatusBarShadow(true)
                    }
                    // The popup view is kept after dismiss. dismissCallback runs from the popup
                    // callback on every dismiss.
                    isDestroyOnDismiss(false)
                    setPopupCallback(object : BasePopupCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            dismissCallback?.invoke()
                        }
                    })
                    navigationBarColor(ThemeColorResolver.attrColor(this@run, R.attr.mainLayoutBg))
                }.asCustom(
                    SharePopup(
                        activity,
                        shareType,
                        viewModel,
                        signalId,
                        shareData,
                        isIB,
                        accountList
                    )
                ).show() as? SharePopup
            }
        }
    }
}
