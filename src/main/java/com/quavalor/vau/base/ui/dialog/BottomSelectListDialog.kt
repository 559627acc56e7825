/*
 * A bottom popup lists strings, with optional icons, for picking one entry, or hosts a
 * caller-supplied RecyclerView adapter instead. The nested Builder collects the title, lists,
 * selection, item style, background flag and callbacks, and createDialog passes them to the
 * private constructor. On onCreate, initView applies the title and either attaches the custom
 * adapter or builds a SelectListAdapter from the stored fields. The public setters update those
 * same fields and push the change to the adapter once it exists, so they work both before and
 * after showing. With a custom adapter set, every list, selection, background and click-listener
 * change is skipped and only the title is applied.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomSelectListBinding
import com.lxj.xpopup.core.BottomPopupView
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.Dimens
import unnamed.DialogContract
import unnamed.ListCopyUtils
import unnamed.PopupHelper
import unnamed.SelectListAdapter
import unnamed.SpacingItemDecoration
import unnamed.setDebouncedClickListener

/**
 * 底部列表选择弹窗
 */
@SuppressLint("ViewConstructor")
class BottomSelectListDialog private constructor(
    context: Context,
    private var title: String? = null,
    private var dataList: ArrayList<String> = ArrayList(),
    private var iconList: ArrayList<Int> = ArrayList(),
    private var selectIndex: Int = -1,
    private var itemType: Int = 0,
    private var isSetBackground: Boolean = true,
    private var onItemClickListener: ((Int) -> Unit)? = null,
    private var onDismissListener: (() -> Unit)? = null,
    private var customAdapter: RecyclerView.Adapter<*>? = null
) : BottomPopupView(context), DialogContract {

    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated with bottomPopupContainer as the layout-params parent but not attached;
     * addInnerContent adds the root later. Because it exists from construction, title changes can
     * be applied before the popup is shown.
     */
    override val contentViewBinding: DialogBottomSelectListBinding = DialogBottomSelectListBinding.inflate(inflater, this.bottomPopupContainer, false)

    /**
     * 标题控件
     */
    var titleView: TextView? = null
        /**
         * Set only when a non-empty title is applied; an empty title later hides the view but
         * leaves this reference as it was.
         */
        private set

    /**
     * 列表适配器
     */
    private var adapter: SelectListAdapter? = null


    /**
     * 设置数据
     * @param dataList 选择项数据列表
     * @return dialog对象
     */
    fun setData(dataList: List<String>?, iconList: List<Int>? = null, selectIndex: Int, title: String?, itemType: Int, isSetBackground: Boolean = this.isSetBackground) =
        apply {
            // The title is applied even with a custom adapter; only the list state below depends
            // on the default adapter.
            setTitle(title)
            if (customAdapter == null) {
                // Copies come first because updateSelectIndex checks the index against the
                // resulting dataList size. Before onCreate the adapter is null, so only the fields
                // change, and setupRecyclerView reads them later.
                addData(dataList, iconList)
                updateSelectIndex(selectIndex)
                this.itemType = itemType
                this.isSetBackground = isSetBackground
                adapter?.updateData(this.dataList, this.iconList, this.selectIndex, itemType, isSetBackground)
            }
        }

    /**
     * 设置数据
     * @param dataList 选择项数据列表
     * @return dialog对象
     */
    fun setData(dataList: List<String>?, iconList: List<Int>? = null, selectIndex: Int, title: String?) =
        apply {
            setTitle(title)
            if (customAdapter == null) {
                addData(dataList, iconList)
                updateSelectIndex(selectIndex)
                // This overload always resets the item style to 0 but keeps the current background
                // flag.
                this.itemType = 0
                adapter?.updateData(this.dataList, this.iconList, this.selectIndex, 0, isSetBackground)
            }
        }

    /**
     * 设置数据（不选中任何项）
     * @param dataList 选择项数据列表
     * @return dialog对象
     */
    fun setData(dataList: List<String>?, iconList: List<Int>? = null, title: String? = null, itemType: Int) =
        apply {
            setTitle(title)
            if (customAdapter == null) {
                addData(dataList, iconList)
                // Any earlier selection is cleared, so the adapter is given -1.
                this.selectIndex = -1
                this.itemType = itemType
                adapter?.updateData(this.dataList, this.iconList, -1, itemType, isSetBackground)
            }
        }

    /**
     * 添加数据
     * @param dataList 选择项数据列表
     */
    fun addData(dataList: List<String>?, iconList: List<Int>?) {
        // The adapter is not notified here; only the setData overloads push the copied lists to
        // it.
        ListCopyUtils.copyLists(this.dataList, this.iconList, dataList, iconList)
    }

    /**
     * 设置选中项
     * @param selectIndex 选中的下标
     * @return dialog对象
     */
    fun setSelectIndex(selectIndex: Int) =
        apply {
            if (customAdapter == null) {
                updateSelectIndex(selectIndex)
                // The clamped value is passed on, so with 3 items an index of 5 reaches the
                // adapter as -1.
                adapter?.setSelectedIndex(this.selectIndex)
            }
        }

    /**
     * 设置背景状态
     * @param isSetBackground 设置背景
     * @return dialog对象
     */
    fun setIsSetBackground(isSetBackground: Boolean) =
        apply {
            if (customAdapter == null) {
                this.isSetBackground = isSetBackground
                adapter?.setIsSetBackground(isSetBackground)
            }
        }

    /**
     * 设置标题
     * @param title 标题
     * @return dialog对象
     */
    fun setTitle(title: String?) =
        apply {
            this.title = title
            // setTitleInner also moves the list's top margin, so title changes shift the list as
            // well.
            setTitleInner(title)
        }

    /**
     * 设置item点击事件
     * @param onItemClickListener item点击事件
     * @return dialog对象
     */
    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) =
        apply {
            this.onItemClickListener = onItemClickListener
            if (customAdapter == null) {
                // Before onCreate the adapter is null and nothing is registered here;
                // setupRecyclerView registers the handler when it creates the adapter.
                setAdapterListener()
            }
        }


    /**
     * 初始化控件
     */
    private fun initView() {
        setTitleInner(title)

        // 设置列表
        setupRecyclerView()
    }

    /**
     * 设置列表，有自定义 Adapter 时直接使用，否则创建默认适配器
     */
    private fun setupRecyclerView() {
        with(contentViewBinding) {
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing = Dimens.ContainerSpacing.spacing()))
            if (customAdapter != null) {
                recyclerView.adapter = customAdapter
            } else {
                // The constructor receives the raw Builder index, which may be out of range.
                adapter = SelectListAdapter(context, dataList, iconList, selectIndex, itemType, isSetBackground)
                setAdapterListener()
                recyclerView.adapter = adapter
                // Clamps that index and pushes it again. Example: index 7 with 4 items is created
                // with 7, then corrected to -1 by updateData.
                updateSelectIndex(selectIndex)
                adapter?.updateData(dataList, iconList, selectIndex, itemType, isSetBackground)
            }
        }
    }

    /**
     * 显示标题后的信息图标
     * @param click 图标点击事件
     */
    fun setInfoShow(click: (() -> Unit)? = null) {
        with(contentViewBinding){
            // The trailing icon is looked up by id on the root, made visible, and given a
            // debounced click that forwards to the optional callback.
            root.findViewById<AppCompatImageView>(R.id.ivTitleTrailingInfo).apply {
                visibility = View.VISIBLE
                setImageResource(com.quavalor.vau.resources.R.drawable.ic_info)
                setDebouncedClickListener { click?.invoke() }
            }
        }
    }

    private fun setTitleInner(title: String?){
        with(contentViewBinding){
            val params = recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            // 设置标题
            if (!TextUtils.isEmpty(title)) {
                tvTitle.visibility = View.VISIBLE
                titleView = root.findViewById<TextView>(R.id.tvTitle)
                titleView?.text = title
                // With a title the list sits one container spacing below it; without one it gets a
                // fixed 18dp top margin instead.
                params?.topMargin = Dimens.ContainerSpacing.spacing()
            } else {
                tvTitle.visibility = View.GONE
                params?.topMargin = DensityUtils2.dp(18)
            }
            recyclerView.layoutParams = params
        }
    }

    private fun updateSelectIndex(index: Int) {
        // Anything outside 0 until size becomes -1, meaning no selection. Example: with 3 items, 2
        // stays 2, while 3 or -5 become -1.
        selectIndex = if (index >= 0 && index < dataList.size) index else -1
    }

    private fun setAdapterListener(){
        // The handler reads onItemClickListener when a click happens, so it sees the listener most
        // recently assigned.
        adapter?.setOnItemClickListener {
            onItemClickListener?.invoke(it)
            // Each item click dismisses the popup after reporting the index, and onDismiss then
            // calls onDismissListener.
            dismissDialog()
        }
    }

    override fun addInnerContent() {
        // Attaches the binding root that was inflated unattached at construction.
        bottomPopupContainer.addView(contentViewBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        // The list is set up here rather than at construction, so setters called before showing
        // only change fields that this step then reads.
        initView()
        PopupHelper.setContent(this, contentViewBinding.content)
    }

    override fun doMeasure() {
        super.doMeasure()
        PopupHelper.adjustLayout(this)
    }

    /**
     * Caps the popup at 75% of the screen height; a 2400 px screen gives 1800.
     */
    override fun getMaxHeight(): Int = (DensityUtils2.getScreenHeight() * 0.75).toInt()

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    override fun showDialog() {
        // Showing is silently skipped while popupInfo is null.
        popupInfo ?: return
        super.show()
    }

    override fun dismissDialog() {
        super.dismiss()
    }
    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal, both for item clicks and for other ways of closing the
        // popup.
        onDismissListener?.invoke()
    }

    /**
     * 底部列表选择弹窗 Builder
     */
    class Builder(activity: Activity) : BaseDialogBuilder<Builder>(activity) {

        /**
         * 标题
         */
        private var title: String? = null

        /**
         * 选择数据 List
         */
        private var dataList: ArrayList<String> = arrayListOf()

        /**
         * 图标 List
         */
        private var iconList: ArrayList<Int> = arrayListOf()

        /**
         * 选中选项的索引，默认为 -1
         */
        private var selectIndex: Int = -1

        /**
         * item 样式
         */
        private var itemType: Int = 0

        /**
         * 设置背景
         */
        private var isSetBackground:Boolean = true

        /**
         * 点击事件回调
         */
        private var onItemClickListener: ((Int) -> Unit)? = null

        /**
         * 取消事件回调
         */
        private var onDismissListener: (() -> Unit)? = null

        /**
         * 自定义 Adapter（非必传）
         */
        private var customAdapter: RecyclerView.Adapter<*>? = null

        /**
         * When non-null, the dialog uses this adapter and ignores the data, selection, item type,
         * background and click-listener settings.
         */
        fun setCustomAdapter(customAdapter: RecyclerView.Adapter<*>?) = apply {
            this.customAdapter = customAdapter
        }

        /**
         * 设置标题
         *
         * @param title 标题
         */
        fun setTitle4(title: String?) =
            apply {
                this.title = title
            }


        /**
         * 设置列表选择项数据源
         *
         * @param dataList 数据源
         */
        fun addData(dataList: List<String>?, iconList: List<Int>? = null) = apply {
            // Goes through the same ListCopyUtils.copyLists call as the dialog's addData, into the
            // Builder's own lists.
            ListCopyUtils.copyLists(this.dataList, this.iconList, dataList, iconList)
        }


        /**
         * 设置选中项位置
         *
         * @param selectIndex 选中选项的索引
         */
        fun setSelectIndex2(selectIndex: Int) =
            apply {
                // Stored unchecked; the dialog clamps it against the list size in
                // setupRecyclerView.
                this.selectIndex = selectIndex
            }

        /**
         * 设置 item 样式
         *
         * @param itemType item 样式
         */
        fun setItemType(itemType: Int) =
            apply {
                this.itemType = itemType
            }


        /**
         * 设置背景状态
         *
         * @param isSetBackground 设置背景
         */
        fun setIsSetBackground2(isSetBackground:Boolean) =
            apply {
                this.isSetBackground = isSetBackground
            }


        /**
         * 设置选项点击时回调
         *
         * @param onItemClickListener 点击时的回调函数
         */
        fun setOnItemClickListener2(onItemClickListener: (Int) -> Unit) =
            apply {
                this.onItemClickListener = onItemClickListener
            }

        /**
         * create in BaseDialogBuilder returns the DialogContract; the cast relies on createDialog
         * below always building a BottomSelectListDialog.
         */
        fun build(): BottomSelectListDialog = super.create() as BottomSelectListDialog

        /**
         * Hands every collected Builder field to the private constructor in the order that
         * constructor declares them.
         */
        override fun createDialog(context: Context): DialogContract =
            BottomSelectListDialog(
                context,
                title,
                dataList,
                iconList,
                selectIndex,
                itemType,
                isSetBackground,
                onItemClickListener,
                onDismissListener,
                customAdapter
            )
    }
}
