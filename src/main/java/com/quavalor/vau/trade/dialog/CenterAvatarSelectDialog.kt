/*
 * Shows a centered dialog with a three-column grid of avatars, limited to maxHeight. Tapping an
 * item records its url as the adapter's selection. The right button passes that url to the confirm
 * callback and closes the dialog, while the left button only closes it. Callers fill the grid with
 * setData, can preselect an item with setSelectItem, and can check isHasData first.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.business.trade.bean.SelectAllPicBean
import com.quavalor.vau.trade.databinding.DialogCenterAvatarSelectBinding
import unnamed.AvatarAdapter
import unnamed.DensityUtils
import unnamed.SpaceItemDecoration

@SuppressLint("ViewConstructor")
class CenterAvatarSelectDialog(context: Context,maxHeight:Int) : CenterDialog<DialogCenterAvatarSelectBinding>(context, CenterAvatarSelectInflater, maxHeight = maxHeight) {

    private var confirmCallback : ((url:String) -> Unit) ?= null

    private val adapter: AvatarAdapter by lazy {
        AvatarAdapter()
    }

    override fun setContentView() {
        super.setContentView()
        mContentBinding.apply {
            rvList.layoutManager = GridLayoutManager(context, 3)
            rvList.addItemDecoration(
                SpaceItemDecoration(3,
                    DensityUtils.dpToPx(20), DensityUtils.dpToPx(20))
            )
            rvList.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                adapter.setSelectedUrl(adapter.data.getOrNull(position)?.url)
                adapter.notifyDataSetChanged()
            }
            tvLeft.setOnClickListener {
                dismiss()
            }
            tvRight.setOnClickListener {
                // The dialog closes even when no callback was set.
                confirmCallback?.invoke(adapter.getSelectedUrl())
                dismiss()
            }
        }
    }

    fun setData(dataList: List<SelectAllPicBean.Obj>? = null) {
        adapter.setList(dataList)
    }

    fun setSelectItem(url: String?) {
        adapter.setSelectedUrl(url)
        adapter.notifyDataSetChanged()
    }

    fun confirmCallback(callback : ((url:String) -> Unit)?) {
        this.confirmCallback = callback
    }

    fun isHasData() : Boolean {
        return adapter.data.isNotEmpty()
    }
}
