/*
 * Shows a bottom popup with an optional title, a list of items drawn by
 * BottomInfoWithIconListAdapter and an optional underlined link. Callers fill Builder, whose
 * createDialog hands its fields straight to the constructor. The views are set up only when D()
 * runs, after super.D(). The order there is title, list and link, then PopupHelper attachment,
 * then (on API 33 and up) a back callback. Tapping the link runs linkListener and then dismisses
 * through o().
 */
package cn.com.torrovo.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager

import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.BottomInfoWithIconListAdapter
import unnamed.DensityUtil
import unnamed.Dialog2
import unnamed.DialogBottomInfoWithIconListBinding
import unnamed.DialogBuilder
import unnamed.PopupHelper

@SuppressLint("ViewConstructor")
class BottomInfoWithIconListDialog(
    context: Context,
    private var title: CharSequence?,
    private val dataList: ArrayList<Any>,
    private var linkText: CharSequence?,
    private var linkListener: ((TextView) -> Unit)?
) : BottomPopupView(context), Dialog2 {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflated with attachToParent false, so the root is not inside u until M() adds it.
     * getContentViewBinding returns this same instance.
     */
    private val binding: DialogBottomInfoWithIconListBinding =
        DialogBottomInfoWithIconListBinding.inflate(inflater, u, false)
    /**
     * Both stay null until D() has run. titleView also stays null when the title is empty, because
     * it is only looked up in the non-empty branch.
     */
    var titleView: TextView? = null
    var adapter: BottomInfoWithIconListAdapter? = null

    private fun setupViews() {
        setTitleInner(title)
        setupList()
        setupLink()
    }

    private fun setupBackCallback() {
        // OnBackInvokedDispatcher exists only from API 33, so older devices register no callback
        // here.
        if (Build.VERSION.SDK_INT < 33) return
        m?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT
        ) {
            if (C()) return@registerOnBackInvokedCallback
            if (a_4.a) {
                // A null interceptor counts as not intercepting, so p() runs unless intercept
                // returns true.
                if (a_4.p?.intercept(this) != true) p()
            }
        }
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        private var title: CharSequence? = null
        private var linkText: CharSequence? = null
        private var linkListener: ((TextView) -> Unit)? = null
        /**
         * createDialog passes this same list instance to the dialog, not a copy.
         */
        private var dataList: ArrayList<Any> = ArrayList(0)

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setLinkText(linkText: CharSequence?) = apply { this.linkText = linkText }
        fun setLinkListener(f: ((TextView) -> Unit)?) = apply { this.linkListener = f }
        fun setDataList(list: List<Any>?) = apply {
            dataList.apply {
                // Null and empty input both leave the list empty; otherwise the old entries are
                // replaced by the new ones.
                if (list.isNullOrEmpty()) clear() else {
                    clear()
                    addAll(list)
                }
            }
        }

        override fun createDialog(context: Context): Dialog2 {
            return BottomInfoWithIconListDialog(context, title, dataList, linkText, linkListener)
        }

        /**
         * The cast holds because createDialog here always builds a BottomInfoWithIconListDialog.
         */
        fun build(): BottomInfoWithIconListDialog = create() as BottomInfoWithIconListDialog
    }

    private fun setupLink() {
        updateLinkText()
        bindLinkClick()
    }

    private fun updateLinkText() {
        // True when there is no link text, and in that case the link view is hidden.
        val visibility = linkText.isNullOrEmpty()
        binding.linkView.visibility = if (visibility) View.GONE else View.VISIBLE
        binding.linkView.text = linkText
        // The underline flag is OR-ed in, so repeated calls leave it set only once; a hidden link
        // gets no underline.
        if(!visibility) binding.linkView.paintFlags = binding.linkView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun bindLinkClick() {
        binding.linkView.setOnClickListener { view ->
            linkListener?.invoke(binding.linkView)
            // The listener runs first, then the dialog is dismissed, and the click is tracked
            // last.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = BottomInfoWithIconListAdapter(context, dataList)
        binding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    private fun setTitleInner(title: CharSequence?) {
        // Null when the list's params are not margin params; in that case neither top margin below
        // is applied.
        val layoutParams = binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        if (!TextUtils.isEmpty(title)) {
            binding.titleLayout.visibility = View.VISIBLE

            titleView = binding.root.findViewById<TextView>(R.id.tvTitle)
            titleView?.text = title
            // With a title, the list sits 8dp below it; without one, it gets 18dp of top margin
            // instead.
            layoutParams?.topMargin = DensityUtil.dp(8).toInt()
        }else{
            binding.titleLayout.visibility = View.GONE
            layoutParams?.topMargin = DensityUtil.dp(18).toInt()
        }
        binding.recyclerView.layoutParams = layoutParams
    }

    override fun D() {
        super.D()
        setupViews()
        PopupHelper.attachTo(this)
        setupBackCallback()
    }

    override fun getContentViewBinding(): DialogBottomInfoWithIconListBinding {
        return binding
    }

    override fun M() {
        u.addView(binding.root)
    }

    override fun dismiss() {
        super.o()
    }

    override fun onDismissStart() {
        // J() is reached only when a_4 is set.
        if (a_4 == null) return
        super.J()
    }

    override fun getMaxHeight(): Int {
        // Caps the height at three quarters of screenHeight(), truncated: 2001 gives 1500.75, so
        // 1500.
        return (DensityUtil.screenHeight() * 0.75).toInt()
    }
}
