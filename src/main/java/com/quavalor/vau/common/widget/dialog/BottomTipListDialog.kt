/*
 * Shows a bottom popup that lists HintLocalData items in a RecyclerView under an optional title,
 * at most three quarters of the screen tall. The content binding is inflated at construction and
 * attached in addInnerContent. onCreate applies the stored title, creates the adapter and binds
 * the content through PopupHelper. Builder gathers a title and items and passes its own list to
 * the dialog, and build() casts the result of BaseDialogBuilder.create(). Both public setters work
 * before and after onCreate: the title is stored and applied at once, and the items are refilled
 * in place and pushed to the adapter once it exists.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomInfoListBinding
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.lxj.xpopup.core.BottomPopupView
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.HintListAdapter
import unnamed.PopupHelper

@SuppressLint("ViewConstructor")
class BottomTipListDialog(
    context: Context,
    private var title: CharSequence? = null,
    private val dataList: ArrayList<HintLocalData>
) : BottomPopupView(context),
    DialogContract {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Inflated against bottomPopupContainer for its layout params but not attached here;
     * addInnerContent adds it.
     */
    private val contentBinding = DialogBottomInfoListBinding.inflate(layoutInflater, bottomPopupContainer, false)

    private var titleView: TextView? = null

    /**
     * Null until onCreate, so setDataList before then only changes dataList, which initAdapter
     * later hands to the adapter.
     */
    private var adapter: HintListAdapter? = null

    private fun initAdapter() {
        contentBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = HintListAdapter().apply { setItems(dataList) }
        contentBinding.mRecyclerView.adapter = adapter
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    override fun showDialog() {
        // Does nothing while popupInfo is null, that is, until the popup has been configured.
        if (popupInfo == null) return
        super.show()
    }

    override fun isShowDialog() = super.isShow()

    override fun onCreate() {
        super.onCreate()
        setTitleInner(title)
        initAdapter()
        PopupHelper.bindContent(this, contentBinding.content)
    }

    override fun doMeasure() {
        super.doMeasure()
        PopupHelper.applyMeasure(this)
    }

    /**
     * E.g. a 2400 px screen gives a limit of 1800 px.
     */
    override fun getMaxHeight() = (DensityUtils2.screenHeight() * 0.75).toInt()

    override fun addInnerContent() {
        bottomPopupContainer.addView(contentBinding.root)
    }

    /**
     * Clears and refills this same list instance, which is the Builder's list because it is passed
     * without a copy. Null or empty input leaves the list empty.
     */
    fun setDataList(dataList: List<HintLocalData>?) = apply {
        this.dataList.clear()
        if (!dataList.isNullOrEmpty()) {
            this.dataList.addAll(dataList)
        }
        adapter?.setItems(this.dataList)
    }

    fun setTitle(title: CharSequence?) = apply {
        this.title = title
        setTitleInner(title)
    }

    override fun getContentViewBinding(): DialogBottomInfoListBinding {
        return contentBinding
    }

    private fun setTitleInner(title: CharSequence?) {
        // Null when the list's params are not margin params.
        val mParams = contentBinding.mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        if (!TextUtils.isEmpty(title)) {
            contentBinding.tvTitle.visibility = View.VISIBLE
            titleView = contentBinding.root.findViewById(R.id.tvTitle)
            titleView?.text = title

            // With a visible title above it, the list only needs a 4dp gap; without a title it
            // gets 18dp instead.
            mParams?.topMargin = DensityUtils2.dpToPx(4)

        } else {
            contentBinding.tvTitle.visibility = View.GONE

            mParams?.topMargin = DensityUtils2.dpToPx(18)
        }
        // Reassigning the params is what makes the changed margin take effect.
        contentBinding.mRecyclerView.layoutParams = mParams
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: CharSequence? = null

        /**
         * This instance itself is handed to the dialog in createDialog.
         */
        private val dataList = ArrayList<HintLocalData>(0)

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        /**
         * Replaces rather than appends; null or empty input leaves the list empty.
         */
        fun setDataList(list: List<HintLocalData>?) = apply {
            dataList.clear()
            if (list.isNullOrEmpty()) {
                return@apply
            }
            dataList.addAll(list)
        }

        override fun createDialog(context: Context): DialogContract {
            return BottomTipListDialog(
                context = context,
                title = title,
                dataList = dataList
            )
        }

        fun build() = super.create() as BottomTipListDialog
    }
}
