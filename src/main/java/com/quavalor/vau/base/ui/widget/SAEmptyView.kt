/*
 * Shows an empty-state panel built from one lazily inflated layout holding an icon, a tip text and
 * a button. show fills each part that has a value and sets each part given null to GONE. It then
 * replaces all children of this layout with that single root, so repeated calls update the same
 * views. The icon argument is a theme attribute, resolved to a resource through the current theme
 * first.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.AttrRes

import com.quavalor.vau.common.databinding.ViewEmptyBinding

import unnamed.setOnClick

class SAEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding by lazy {
        // Inflated without attaching, because show adds the root itself after clearing old
        // children.
        ViewEmptyBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * 更新 UI：设置图标、提示和按钮
     * @param resId 图标的属性资源
     * @param tipsStr 提示文本
     * @param btnStr btn按鈕文本信息
     * @param clickListener 按钮点击事件
     */
    fun show(@AttrRes resId: Int?, tipsStr: String?, btnStr: String?, clickListener: (() -> Unit)? = null) {
        // 解析 图标资源
        val resolvedIv = resId?.let { resolveAttrResId(it) }

        // An attribute that resolves to no resource yields null, so the icon is hidden instead of
        // being set to 0.
        bindOrHide(binding.iv, resolvedIv) { binding.iv.setImageResource(it) }
        bindOrHide(binding.tv, tipsStr) { binding.tv.text = it }
        // The button shows whenever btnStr is non-null; with no clickListener, a click does
        // nothing.
        bindOrHide(binding.btn, btnStr) {
            binding.btn.text = it
            binding.btn.setOnClick { clickListener?.invoke() }
        }

        /** 清除旧视图后重新添加 */
        removeAllViews()
        // Removing children first matters, because addView throws if binding.root still has a
        // parent; this lets later calls add the same root again.
        addView(binding.root)
    }

    /**
     * 尝试将属性值解析为实际资源 ID（仅用于 R.attr 引用）。
     */
    private fun resolveAttrResId(@AttrRes attr: Int): Int? {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
        return try {
            // 尝试获取指向资源的 ID（例如 R.drawable.icon）
            typedArray.getResourceId(0, 0).takeIf { it != 0 }
        } finally {
            // 清理资源
            typedArray.recycle()
        }
    }

    /**
     * 绑定数据到View，如果数据为空则隐藏View
     * @param view 视图
     * @param data 数据
     * @param setAction 绑定数据到View
     */
    private fun <T : Any> bindOrHide(view: View, data: T?, setAction: (data: T) -> Unit) {
        // Only null hides the view; an empty string is still bound and shown.
        data?.let {
            setAction(it)
            view.visibility = VISIBLE
        } ?: run {
            view.visibility = GONE
        }
    }
}
