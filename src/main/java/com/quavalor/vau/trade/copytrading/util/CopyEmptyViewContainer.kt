/*
 * Shows empty-state content inside a frame. Each setter merges its change into one accumulated
 * EmptyViewState, starting from a default, and then rebuild swaps in fresh content from
 * contentFactory.
 */
package com.quavalor.vau.trade.copytrading.util

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.torrovo.ui.component.AuButton
import unnamed.ContentFactory
import unnamed.EmptyStateView
import unnamed.EmptyViewState

/** 将创建的内容包装为 EmptyStateView */
private class CopyEmptyViewContainer(
    context: Context,
    private val paddingTopDp: Int,
    private val paddingBottomDp: Int,
    private val onNoDataClick: () -> Unit,
    private val onNoNetClick: () -> Unit,
    private val contentFactory: ContentFactory
) : FrameLayout(context), EmptyStateView {

    /**
     * Null until a setter runs.
     */
    private var state: EmptyViewState? = null

    override fun setVisible(visible: Boolean) {
        state = (state ?: EmptyViewState()).copy(showAction = visible)
        rebuild()
    }

    override fun setMessage(message: CharSequence?) {
        state = (state ?: EmptyViewState()).copy(message = message)
        rebuild()
    }

    override fun setAction(text: CharSequence?, style: AuButton.Style?, onClick: (() -> Unit)?) {
        // The action shows only when text and handler are both non-null; a later setVisible can
        // still override showAction.
        state = (state ?: EmptyViewState()).copy(
            showAction = text != null && onClick != null,
            actionText = text,
            actionStyle = style,
            actionClick = onClick
        )
        rebuild()
    }

    private fun rebuild() {
        removeAllViews()
        // Old children are removed first, so one content view fills the frame; the factory result
        // must be a View.
        val content = contentFactory.invoke(context, paddingTopDp, paddingBottomDp, onNoDataClick, onNoNetClick, state) as View
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // When this view becomes visible again, it rebuilds from its current state.
        if (changedView == this && visibility == android.view.View.VISIBLE) rebuild()
    }
}
