/*
 * Renders one row per TransferItem and derives one of three states from it. An item is successful
 * when eddFile is non-null, failed when it is finished without an eddFile, and uploading
 * otherwise. bindRow turns that state into the background, status word and visibility of the
 * spinner, error, check and retry views. The progress payload path refreshes only the name and
 * byte text.
 */
package com.quavalor.vau.user.src.edd.upload

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.user.R
import unnamed.BaseItemAdapter
import unnamed.ByteSizeFormatter
import unnamed.EddOrderStatusChecker
import unnamed.TransferItem

/**
 * 已选文件列表：[bindRow] 负责全字段填充，带 [PROGRESS_PAYLOAD] 的局部刷新只更新名称与进度文案；
 * 整行 / 删除 / 重试的点击通过 [addChildClickViewIds] 注册。
 */
class EddUploadAdapter : BaseItemAdapter<TransferItem>(R.layout.item_edd_upload_row) {

    init {
        addChildClickViewIds(R.id.llEddRowFile, R.id.ivEddRowDelete, R.id.tvEddRowRetry)
    }

    override fun bindRow(holder: BaseViewHolder, item: TransferItem) {
        with(holder) {
            setImageResource(R.id.ivEddRowIcon, EddOrderStatusChecker.fileIconRes(item.localPath))
            setText(R.id.tvEddRowName, item.hash)
        }
        // A finished item that has an eddFile counts as success, so success and error can never
        // both be true.
        val success = item.eddFile != null
        val error = item.isFinished && !success
        holder.setBackgroundResource(R.id.llEddRowFile, rowBackgroundRes(error))
        holder.setText(R.id.tvEddRowBytes, formatProgress(item, success))
        holder.setText(R.id.tvEddRowStatusWord, statusText(success, error))
        // The spinner shows only while uploading. The error icon and retry show only on error, and
        // the check shows only on success.
        holder.setGone(R.id.pbEddRowSpin, success || error)
        holder.setGone(R.id.ivEddRowError, !error)
        holder.setGone(R.id.ivEddRowCheck, !success)
        holder.setGone(R.id.tvEddRowRetry, !error)
    }

    override fun bindPayloadUpdate(holder: BaseViewHolder, item: TransferItem, payloads: List<Any>) {
        // Other payloads change nothing. Because this path leaves the status word, icons and
        // background untouched, a switch to success or error needs a full bindRow.
        if (!payloads.contains(PROGRESS_PAYLOAD)) return
        val success = item.eddFile != null
        holder.setText(R.id.tvEddRowName, item.hash)
        holder.setText(R.id.tvEddRowBytes, formatProgress(item, success))
    }

    private fun formatProgress(item: TransferItem, success: Boolean): String {
        // The total comes from timestamp, and a null or non-positive value yields an empty string.
        // On success the done count equals the total, so a 2048 total shows 2048 of 2048 whatever
        // byteCount holds.
        val total = item.timestamp?.takeIf { it > 0 } ?: return ""
        val done = if (success) total else item.byteCount
        return context.getString(
            R.string.account_file_upload_progress,
            ByteSizeFormatter.format(done), ByteSizeFormatter.format(total),
        )
    }

    private fun statusText(success: Boolean, error: Boolean): String = when {
        success -> context.getString(com.quavalor.vau.language.R.string.completed)
        error -> context.getString(com.quavalor.vau.language.R.string.failed_2)
        else -> context.getString(com.quavalor.vau.language.R.string.uploading)
    }

    private fun rowBackgroundRes(error: Boolean): Int = if (error) {
        R.drawable.draw_shape_edd_file_row_error
    } else {
        com.quavalor.vau.common.R.drawable.draw_shape_stroke_c331e1e1e_c33ffffff_r10
    }

    companion object {
        /** 进度局部刷新使用的 payload key。 */
        val PROGRESS_PAYLOAD: Any = "edd_progress"
    }
}
