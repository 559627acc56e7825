/*
 * Shows a bottom dialog with a five-column grid of preset avatars and a preview of the chosen one.
 * It also offers camera and photo-library options. The caller registers callbacks through
 * onItemClickListener and confirmCallback and fills the grid with setData. The adapter's
 * selectedUrl holds the current choice: grid taps and setSelectItem write to it, and the confirm
 * button reads it. Every button dismisses the dialog after invoking its callback.
 */
package com.quavalor.vau.copytrading.biz.strategy.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.SelectAllPicBean
import com.quavalor.vau.copytrading.databinding.DialogBottomProfilePictureBinding
import kotlin.collections.getOrNull
import unnamed.BaseDialogBuilder
import unnamed.BaseItemAdapter
import unnamed.DialogContract
import unnamed.DensityUtils2
import unnamed.GridSpacingItemDecoration2
import unnamed.ImageLoader2
import unnamed.SelectedAvatarAdapter

@SuppressLint("ViewConstructor")
class BottomProfilePictureDialog(
    context: Context,
    title: CharSequence?,
    onCreateListener: ((DialogContract) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
): BottomDialog<DialogBottomProfilePictureBinding>(
    context, DialogBottomProfilePictureBinding::inflate, title, onCreateListener, onDismissListener) {

    /**
     * Created lazily, so the first access, whether from setData, isHasData or setContentView,
     * builds the single adapter instance.
     */
    private val adapter by lazy { createAdapter() }
    private fun createAdapter(): SelectedAvatarAdapter = SelectedAvatarAdapter()

    private var itemClickListener: ((Int) -> Unit)? = null
    private var confirmListener: ((String?) -> Unit)? = null
    class Builder(activity: Activity): BaseDialogBuilder(activity) {
        /**
         * Always uses an empty title and forwards the create and dismiss listeners held in the
         * builder's params.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomProfilePictureDialog(context, "", params().onCreateListener(), params().onDismissListener())
        }

        fun build(): BottomProfilePictureDialog {
            // The cast holds because createDialog above is what create() uses to build this type.
            return super.create() as BottomProfilePictureDialog
        }
    }

    fun onItemClickListener(callback: ((Int) -> Unit)?) {
        itemClickListener = callback
    }
    fun confirmCallback(callback: ((String?) -> Unit)?) {
        confirmListener = callback
    }

    override fun setContentView() {
        super.setContentView()
        mContentBinding.rvList.layoutManager = GridLayoutManager(context, 5)
        mContentBinding.rvList.addItemDecoration(GridSpacingItemDecoration2(5,DensityUtils2.dpToPx(20), DensityUtils2.dpToPx(20)))
        mContentBinding.rvList.adapter = adapter
        // The lambda's own adapter argument is ignored; onItemClick works on the property through
        // this.adapter.
        adapter.setOnItemClickListener { itemAdapter, view, position -> onItemClick(mContentBinding, itemAdapter, view, position) }
        mContentBinding.btnCamera.setOnClickListener {
            onCameraClick(it)
        }
        mContentBinding.btnPhoto.setOnClickListener {
            onPhotoClick(it)
        }
        mContentBinding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onPhotoClick(view: View) {
        // Reports 1 for the photo library and 0 for the camera through the same callback, so the
        // receiver tells them apart by that number.
        itemClickListener?.invoke(1)
        dismiss()
    }

    private fun onCameraClick(view: View) {
        itemClickListener?.invoke(0)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // May pass null when nothing has been selected.
        confirmListener?.invoke(adapter.selectedUrl)
        dismiss()
    }

    /**
     * 判断 Adapter 是否有数据
     */
    val isHasData: Boolean get() = adapter.data.isNotEmpty()


    fun setData(dataList : List<SelectAllPicBean.Obj>? = null){
        adapter.setItems(dataList)
    }
    private fun onItemClick(
        binding: DialogBottomProfilePictureBinding,
        adapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        // getOrNull gives null for an out-of-range position instead of throwing.
        val selectData = this.adapter.data.getOrNull(position)
        // Tapping the already selected item is ignored, which avoids a needless full refresh and
        // image reload.
        if (selectData?.url == this.adapter.selectedUrl) return
        this.adapter.selectedUrl = selectData?.url
        // Redraws the whole grid, so the old highlight is cleared and the new one is drawn.
        this.adapter.notifyDataSetChanged()
        ImageLoader2.loadImage(context,selectData?.url, binding.ivAvatar.iv)
    }

    fun setSelectItem(url: String?) {
        // Unlike a grid tap, there is no same-value check here, so the grid and preview are always
        // refreshed.
        adapter.selectedUrl = url
        adapter.notifyDataSetChanged()
        ImageLoader2.loadImage(context, url, mContentBinding.ivAvatar.iv)
    }
}
