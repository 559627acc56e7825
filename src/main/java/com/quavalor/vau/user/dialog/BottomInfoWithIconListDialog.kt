/*
 * A bottom-sheet popup shows an optional title, a list of HintLocalData rows through HintAdapter,
 * and an optional underlined link. The nested InfoListBuilder collects these values, createDialog
 * passes them to the constructor, and build() casts what BaseDialogBuilder.create() returns. The
 * views are filled in onCreate, which runs initView and then PopupHelper.adjustContentView.
 * Setters called later update the bound views in place and return the dialog for chaining. The
 * dialog keeps the exact ArrayList it was given, so setDataList clears and refills that list
 * instead of replacing it.
 */
package com.quavalor.vau.user.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.DialogBottomInfoWithIconListBinding
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.HintAdapter
import unnamed.PopupHelper

@SuppressLint("ViewConstructor")
class BottomInfoWithIconListDialog(
    context: Context,
    private var title: CharSequence? = null,
    private val dataList: ArrayList<HintLocalData>,
    private var linkText: CharSequence? = null,
    private var linkListener: ((TextView) -> Unit)? = null,
) : BottomPopupView(context), DialogContract {

    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated against bottomPopupContainer without attaching, so the layout params fit that
     * container; addInnerContent does the attaching.
     */
    private var binding = DialogBottomInfoWithIconListBinding.inflate(inflater, bottomPopupContainer, false)
    /**
     * Assigned only when a non-empty title is shown, and left null otherwise.
     */
    var titleView: TextView? = null

    /**
     * Created in setupRecycler during onCreate, so it is null before then and setDataList can only
     * change the list at that stage.
     */
    var adapter: HintAdapter? = null

    private fun initView() {
        setTitleInner(title)
        setupRecycler()
        initLink()
    }

    companion object {

        /**
         * Runs the listener with the link view first, then dismisses the dialog, then records the
         * click.
         */
        private fun onLinkClick(dialog: BottomInfoWithIconListDialog, view: View) {
            dialog.linkListener?.invoke(dialog.binding.tvLink)
            dialog.dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun bindLinkClick() {
        binding.tvLink.setOnClickListener {
            onLinkClick(this@BottomInfoWithIconListDialog, it)

        }
    }

    private fun updateLinkView() {
        // A null or empty link text hides the link view.
        val isLinkVisible = !linkText.isNullOrEmpty()
        binding.tvLink.isVisible = isLinkVisible
        binding.tvLink.text = linkText
        // Underline the link text when it is shown
        if (isLinkVisible) {
            binding.tvLink.paintFlags =
                binding.tvLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun initLink() {
        updateLinkView()
        bindLinkClick()
    }

    private fun setupRecycler() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = HintAdapter(context, dataList)
        binding.mRecyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    private fun setTitleInner(title: CharSequence?) {
        val layoutParams = binding.mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        // A title gives the list an 8dp top margin; with no title the 18dp margin keeps the list
        // clear of the top edge.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.isVisible = true
            titleView = binding.root.findViewById(R.id.tvTitle)
            titleView?.text = title
            layoutParams?.topMargin = DensityUtils2.dp2px(8)
        } else {
            binding.tvTitle.isVisible = false
            layoutParams?.topMargin = DensityUtils2.dp2px(18)
        }
        binding.mRecyclerView.layoutParams = layoutParams
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(binding.root)
    }

    override fun getContentViewBinding() = binding

    /**
     * Until popupInfo is set this call does nothing; showDialog and isShowDialog use the same
     * guard.
     */
    override fun dismissDialog() {
        if (popupInfo == null) return
        super.dismiss()
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at three quarters of the screen, for example 2000px gives 1500px.
        return (0.75 * DensityUtils2.getScreenHeight()).toInt()
    }

    override fun isShowDialog(): Boolean {
        if (popupInfo == null) return false
        return super.isShow()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        PopupHelper.adjustContentView(this, binding.content)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: List<HintLocalData>?): BottomInfoWithIconListDialog {
        // Both branches clear first, so null or an empty list leaves no rows.
        if (dataList.isNullOrEmpty()) {
            this.dataList.clear()
        } else {
            this.dataList.clear()
            this.dataList.addAll(dataList)
        }
        // Before onCreate the adapter is still null, so only the list changes and no refresh
        // happens.
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setLinkListener(onLinkListener: ((TextView) -> Unit)?): BottomInfoWithIconListDialog {
        this.linkListener = onLinkListener
        // The click handler reads linkListener when the click happens, so the new listener applies
        // to the next click.
        bindLinkClick()
        return this
    }

    fun setLinkText(linkText: CharSequence?): BottomInfoWithIconListDialog {
        this.linkText = linkText
        updateLinkView()
        return this
    }

    fun setTitle(title: CharSequence?): BottomInfoWithIconListDialog {
        this.title = title
        setTitleInner(title)
        return this
    }

    override fun showDialog() {
        if (popupInfo == null) return
        super.show()
    }

    /** Collects the dialog's options and creates it for an activity. */
    class InfoListBuilder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: CharSequence? = null

        private var linkText: CharSequence? = null

        private var linkListener: ((TextView) -> Unit)? = null

        /**
         * This same ArrayList instance goes to the dialog, so calling setDataList on the builder
         * after build also changes the dialog's rows, without notifying the adapter.
         */
        private var dataList: ArrayList<HintLocalData> = ArrayList(0)

        fun build() = super.create() as BottomInfoWithIconListDialog

        fun setDataList(dataList: List<HintLocalData>?) = apply {
            if (dataList.isNullOrEmpty()) {
                this.dataList.clear()
            } else {
                this.dataList.clear()
                this.dataList.addAll(dataList)
            }
        }

        fun setLinkListener(onLinkListener: ((TextView) -> Unit)?) = apply {
            this.linkListener = onLinkListener
        }

        fun setLinkText(linkText: CharSequence?) = apply {
            this.linkText = linkText
        }

        fun setTitle(title: CharSequence?) = apply {
            this.title = title
        }

        override fun createDialog(context: Context) =
            BottomInfoWithIconListDialog(context, title, dataList, linkText, linkListener)
    }
}
