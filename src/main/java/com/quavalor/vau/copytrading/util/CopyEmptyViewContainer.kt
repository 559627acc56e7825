/*
 * Hosts an empty-state view made by viewFactory and rebuilds it whenever its dialog-style settings
 * change. Setter calls build up one NoDataConfig, which goes to the factory along with the fixed
 * image, text, retry and action arguments. Each rebuild replaces the old child with a fresh one
 * that fills the container.
 */
package com.quavalor.vau.copytrading.util

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.torrovo.ui.component.AuButton
import unnamed.ButtonDialogView
import unnamed.NoDataConfig

private class CopyEmptyViewContainer(
    context: Context,
    private val imageRes: Int,
    private val textRes: Int,
    private val onRetry: () -> Unit,
    private val onAction: () -> Unit,
    private val actionRes: Int?,
    private val viewFactory: (
        context: Context,
        imageRes: Int,
        textRes: Int,
        retry: () -> Unit,
        onAction: () -> Unit,
        config: NoDataConfig?,
        actionRes: Int?,
    ) -> View,
) : FrameLayout(context), ButtonDialogView {

    /**
     * Stays null until a setter runs, so the factory can receive a null config.
     */
    private var viewState: NoDataConfig? = null

    override fun setButtonVisible(visible: Boolean) {
        // Each setter starts from the current state or a default NoDataConfig, so values from
        // earlier calls are kept.
        viewState = (viewState ?: NoDataConfig()).copy(buttonVisible = visible)
        rebuildView()
    }

    override fun setTitle(text: CharSequence?) {
        viewState = (viewState ?: NoDataConfig()).copy(message = text)
        rebuildView()
    }

    override fun setButton(
        text: CharSequence?,
        type: AuButton.Variant,
        callback: (() -> Unit)?,
    ) {
        // The button is shown only when both text and callback are non-null; for example,
        // setButton("Retry", variant, null) hides it.
        viewState = (viewState ?: NoDataConfig()).copy(
            buttonVisible = text != null && callback != null,
            buttonText = text,
            buttonStyle = type,
            onClick = callback
        )
        rebuildView()
    }

    private fun rebuildView() {
        removeAllViews()
        addView(
            viewFactory(context, imageRes, textRes, onRetry, onAction, viewState, actionRes),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this container's own change to visible triggers a rebuild, not changes on its
        // ancestors.
        if (changedView == this && visibility == VISIBLE) {
            rebuildView()
        }
    }
}
