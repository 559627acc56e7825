/*
 * Shows a bottom popup with an optional title, a list of HintLocalData rows and an optional link,
 * built on BottomPopupView. The view binding is inflated at construction, added to the popup
 * container in addInnerContent and filled in onCreate, so the setters can run before or after the
 * popup is shown. The dialog keeps the ArrayList it is given and edits it in place. As a result, a
 * dialog from BottomInfoListBuilder shares its item list with that builder.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomInfoListBinding
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.lxj.xpopup.core.BottomPopupView

import unnamed.BaseDialogBuilder
import unnamed.BottomInfoListAdapter
import unnamed.DensityUtils
import unnamed.DialogContract
import unnamed.adjustPopupSize
import unnamed.setupBottomPopup

@SuppressLint("ViewConstructor")
class BottomInfoListDialog(
    context: Context,
    private var title: CharSequence? = null,
    private val dataList: ArrayList<HintLocalData>,
    private var linkText: CharSequence? = null,
    private var linkListener: ((TextView) -> Unit)? = null

) : BottomPopupView(context), DialogContract {
    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated eagerly with attachToParent false; addInnerContent attaches it to the container
     * later.
     */
    private val binding = DialogBottomInfoListBinding.inflate(inflater, bottomPopupContainer, false)
    private var adapter: BottomInfoListAdapter? = null
    private var titleView: TextView? = null

    override fun showDialog() {
        // Returns silently instead of showing when popupInfo is null.
        if (popupInfo == null) return
        super.show()
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(binding.root)
    }


    override fun onCreate() {
        super.onCreate()
        initView()
        // 设置底部弹窗
        setupBottomPopup(binding.content)
    }

    private fun initView() {
        setTitleInner(title)
        setupRecycler()
        refreshLink()
    }

    override fun doMeasure() {
        super.doMeasure()
        adjustPopupSize()
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at three quarters of the screen height, for example 1800 px on a 2400 px
        // screen.
        return (DensityUtils.getScreenHeight() * 0.75).toInt()

    }

    /**
     * @desc 设置标题
     */
    fun setTitle(title: CharSequence?): BottomInfoListDialog {
        this.title = title
        setTitleInner(title)
        return this
    }


    /**
     * 设置数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: List<HintLocalData>?): BottomInfoListDialog {
        // Clears and refills the list the adapter already holds instead of replacing it. Before
        // onCreate the adapter is null and the notify is skipped, yet the new rows still show
        // because setupRecycler gives the adapter this same list.
        if (dataList.isNullOrEmpty()) {
            this.dataList.clear()
        } else {
            this.dataList.clear()
            this.dataList.addAll(dataList)
        }
        adapter?.notifyDataSetChanged()
        return this
    }

    /**
     * 设置链接文本
     */
    fun setLinkText(linkText: CharSequence?): BottomInfoListDialog {
        // Works before onCreate because the binding exists from construction; refreshLink applies
        // the value again in initView.
        this.linkText = linkText
        updateLinkVisibility()
        return this
    }

    /**
     * 设置链接监听
     */
    fun setLinkListener(listener: ((TextView) -> Unit)?): BottomInfoListDialog {
        this.linkListener = listener
        // Replaces any earlier click listener on tvLink.
        bindLinkClick()
        return this
    }

    private fun updateLinkVisibility() {
        val hasText = !linkText.isNullOrEmpty()
        binding.tvLink.visibility = if (hasText) VISIBLE else GONE
        binding.tvLink.text = linkText
    }

    private fun bindLinkClick() {
        binding.tvLink.setOnClickListener { view ->
            linkListener?.invoke(binding.tvLink)
            dismissDialog()
        }
    }

    private fun refreshLink() {
        updateLinkVisibility()
        bindLinkClick()
    }


    private fun setupRecycler() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter is given dataList itself, so later edits through setDataList reach it.
        adapter = BottomInfoListAdapter(context, dataList)
        binding.mRecyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置标题
     */
    private fun setTitleInner(title: CharSequence?) {
        val layoutParams = binding.mRecyclerView.layoutParams
        val param = layoutParams as? ViewGroup.MarginLayoutParams
        // With a title, the list sits 4 dp below it. Without one, the title is GONE and the list
        // gets an 18 dp top margin instead.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = VISIBLE
            titleView = binding.root.findViewById(R.id.tvTitle)
            titleView?.text = title
            param?.topMargin = DensityUtils.dp2px(4)
        } else {
            binding.tvTitle.visibility = GONE
            param?.topMargin = DensityUtils.dp2px(18)
        }
        binding.mRecyclerView.layoutParams = param
    }

    /**
     * 使用 Builder 模式构建 Dialog
     */
    class BottomInfoListBuilder(activity: Activity) :
        BaseDialogBuilder<BottomInfoListDialog>(activity) {
        private var title: CharSequence? = null
        private var items: ArrayList<HintLocalData> = arrayListOf()
        private var linkText: CharSequence? = null
        private var linkListener: ((TextView) -> Unit)? = null

        fun setInfoTitle(title: CharSequence?): BottomInfoListBuilder {
            this.title = title
            return this
        }

        /**
         * Copies the given items into the builder's own list, so later changes to the caller's
         * list are not seen.
         */
        fun setInfoDataList(items: List<HintLocalData>?): BottomInfoListBuilder {
            if (items.isNullOrEmpty()) {
                this.items.clear()
            } else {
                this.items.clear()
                this.items.addAll(items)
            }
            return this
        }

        fun setInfoLinkText(linkText: CharSequence?): BottomInfoListBuilder {
            this.linkText = linkText
            return this
        }

        fun setInfoLinkListener(listener: ((TextView) -> Unit)?): BottomInfoListBuilder {
            this.linkListener = listener
            return this
        }

        override fun createDialog(context: Context): BottomInfoListDialog {
            // Passes items itself, so the dialog and this builder edit one shared list.
            return BottomInfoListDialog(
                context = context,
                title = title,
                dataList = items,
                linkText = linkText,
                linkListener = linkListener
            )
        }

        fun build(): BottomInfoListDialog = create()
    }

    override fun getContentViewBinding(): DialogBottomInfoListBinding {
        return binding
    }
}
