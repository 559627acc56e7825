/*
 * Displays one EDD order, identified by an order number passed in the launch intent. open() puts
 * the number in the intent and initParam reads it back. initData asks the view model to load it.
 * Each non-null order the view model emits fills the header fields and status badge and rebuilds
 * the list of document groups. Each file row can open a remote preview, and the copy icon puts the
 * loaded order number on the clipboard.
 */
package com.quavalor.vau.user.src.edd.resolution

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.filepreview.FilePreviewLauncher
import com.quavalor.vau.base.ui.filepreview.FilePreviewRequest
import com.quavalor.vau.base.ui.filepreview.FilePreviewSource
import com.quavalor.vau.business.edd.bean.EddFile
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.business.edd.bean.EddOrderStatus
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityEddDetailBinding
import com.quavalor.vau.user.databinding.ItemEddDetailFileRowBinding
import com.quavalor.vau.user.databinding.ItemEddDetailGroupBinding
import unnamed.DateUtils
import unnamed.EddOrderStatusChecker
import unnamed.FilePreviewType
import unnamed.ToastHelper

/**
 * EDD 订单详情页。
 */
class EddDetailActivity :
    BaseMvvmActivity<ActivityEddDetailBinding, EddDetailViewModel>() {

    /**
     * Stays empty when the intent has no extra; load is still called with the empty string.
     */
    private var orderNo: String = ""

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO).orEmpty()
    }

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(R.string.edd_details))
        mBinding.mHeaderBar.setStartBackIconClickListener { finish() }
    }

    override fun initData() {
        mViewModel.load(orderNo)
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivCopyReqId.setOnClickListener {
            copyOrderNo()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Null emissions are ignored. Each non-null order redraws the whole screen, so a reload
        // replaces what was shown.
        mViewModel.order.observe(this) { order ->
            if (order == null) return@observe
            bindOrderDetails(order)
            renderDocumentGroups(order)
        }
    }

    // 渲染订单基础信息，并根据状态决定是否展示驳回原因。
    private fun bindOrderDetails(order: EddOrder) {
        mBinding.tvReqIdValue.text = order.eddOrderNo.orEmpty()
        mBinding.tvDueDateValue.text = formatTime(order.dueDate)
        mBinding.tvUpdateTimeValue.text = formatTime(order.updateTime)
        mBinding.badgeStatus.apply {
            setText(EddOrderStatusChecker.statusText(this@EddDetailActivity, order.status))
            setStyle(EddOrderStatusChecker.statusStyle(order.status))
        }

        val orderStatus = EddOrderStatus.fromValue(order.status)
        // The reason row needs both conditions: a REJECTED or CANCELLED status and a remark that
        // is not blank. For example, REJECTED with a remark of spaces hides it, and an approved
        // order with a remark also hides it.
        val shouldShowRejectReason = orderStatus == EddOrderStatus.REJECTED ||
                orderStatus == EddOrderStatus.CANCELLED
        val rejectReason = order.reviewRemark.orEmpty()
        val shouldShowReason = shouldShowRejectReason && rejectReason.isNotBlank()
        mBinding.llRejectReason.visibility = if (shouldShowReason) View.VISIBLE else View.GONE
        // The text is set only when the row is visible; a hidden row keeps whatever text it had
        // before.
        if (shouldShowReason) {
            mBinding.tvRejectReasonValue.text = rejectReason
        }
    }

    private fun renderDocumentGroups(order: EddOrder) {
        // Clearing first keeps repeated emissions from stacking duplicate groups.
        mBinding.llGroups.removeAllViews()
        val layoutInflater = LayoutInflater.from(this)
        // One group is made per pair of document and entry in its srcRequestIdList. A document
        // with two entries gives two groups, and one with a null or empty list gives none.
        order.requiredDocuments.orEmpty().forEach { document ->
            document.srcRequestIdList.orEmpty().forEach { detail ->
                val itemBinding = ItemEddDetailGroupBinding.inflate(
                    layoutInflater,
                    mBinding.llGroups,
                    false,
                )
                // The title is the document name, a slash, then the card name. A null card name
                // yields a title ending in "/".
                itemBinding.tvGroupTitle.text =
                    "${EddOrderStatusChecker.documentName(this, document.code)}/${detail.cardName.orEmpty()}"
                val files = detail.fileList.orEmpty()
                // A group with no files still gets one placeholder row, so it never appears empty.
                if (files.isEmpty()) {
                    itemBinding.llGroupFiles.addView(
                        createEmptyFileRow(layoutInflater, itemBinding.llGroupFiles),
                    )
                }
                files.forEach { file ->
                    val fileBinding = ItemEddDetailFileRowBinding.inflate(
                        layoutInflater,
                        itemBinding.llGroupFiles,
                        false,
                    )
                    fileBinding.ivFileIcon.setImageResource(
                        EddOrderStatusChecker.fileIconRes(file.fileFormat),
                    )
                    fileBinding.tvFileName.text = file.fileName.orEmpty()
                    fileBinding.root.setOnClickListener { openFilePreview(file) }
                    itemBinding.llGroupFiles.addView(fileBinding.root)
                }
                mBinding.llGroups.addView(itemBinding.root)
            }
        }
    }

    private fun copyOrderNo() {
        // Copies the number from the loaded order, not from the intent extra. Before loading, or
        // when the number is empty, nothing is copied and no toast is shown.
        val text = mViewModel.order.value?.eddOrderNo.orEmpty()
        if (text.isEmpty()) return
        (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.setPrimaryClip(ClipData.newPlainText(getString(R.string.request_id_2), text))
        // Shown even when the clipboard service could not be cast and nothing was copied.
        ToastHelper.show(getString(R.string.number_copied))
    }

    // 创建一个空状态文件行，用于当前资料组没有文件时的占位展示。
    private fun createEmptyFileRow(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val rowBinding = ItemEddDetailFileRowBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
        rowBinding.ivFileIcon.visibility = View.GONE
        (rowBinding.tvFileName.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = 0
            rowBinding.tvFileName.layoutParams = this
        }
        rowBinding.tvFileName.text = UNKNOWN_TEXT
        rowBinding.root.apply {
            // The placeholder takes no clicks or focus and drops its background, so it does not
            // look tappable like real file rows.
            isClickable = false
            isFocusable = false
            background = null
        }
        return rowBinding.root
    }

    /**
     * A null time and a null result from formatSafe both become an empty string.
     */
    private fun formatTime(timeMillis: Long?): String =
        timeMillis?.let { DateUtils.formatSafe(it, TIME_FORMAT).orEmpty() }.orEmpty()

    private fun openFilePreview(file: EddFile) {
        // Files whose format FilePreviewType does not map, or whose URL is null or blank, do
        // nothing when tapped.
        val previewType = FilePreviewType.fromFormat(file.fileFormat) ?: return
        val fileUrl = file.fileUrl?.takeIf { it.isNotBlank() } ?: return
        FilePreviewLauncher.launch(this, FilePreviewRequest(
            title = file.fileName.orEmpty(),
            type = previewType,
            sources = listOf(FilePreviewSource.Remote(fileUrl)),
        ))
    }

    companion object {

        private const val EXTRA_ORDER_NO = "edd_detail_order_no"
        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val UNKNOWN_TEXT = "--"

        /**
         * This is the entry point that supplies the order number initParam reads.
         */
        fun open(context: Context, orderNo: String) {
            context.startActivity(Intent(context, EddDetailActivity::class.java).apply {
                putExtra(EXTRA_ORDER_NO, orderNo)
            })
        }
    }
}
