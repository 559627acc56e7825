/*
 * A centered prompt dialog that shows an optional icon and optional text, built on CenterDialog
 * with the prompt layout binding. Each time the content view is set, the icon and text are bound
 * again from the stored fields. The setters change a field, refresh the view and return the dialog
 * for chaining.
 */
package cn.com.torrovo.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterPromptBinding

@SuppressLint("ViewConstructor")
class CenterPromptDialog(
    context: Context,
    @DrawableRes private var iconRes: Int = 0,
    private var contentText: CharSequence? = null,
    onCreateListener: ((DialogCenterPromptBinding) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : CenterDialog<DialogCenterPromptBinding>(
    context,
    DialogCenterPromptBinding::inflate,
    onCreateListener,
    onDismissListener
) {

    private fun updateContentText() {
        // Null or empty text hides the view, but the text is still assigned.
        mContentBinding.tvContent.visibility = if (contentText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvContent.text = contentText
    }

    private fun updateIcon() {
        // Resource id 0 means no icon, so the image view is hidden.
        if (iconRes == 0) {
            mContentBinding.ivIcon.visibility = View.GONE
        } else {
            mContentBinding.ivIcon.setImageResource(iconRes)
            mContentBinding.ivIcon.visibility = View.VISIBLE
        }
    }

    override fun setContentView() {
        super.setContentView()
        updateIcon()
        updateContentText()
    }

    fun setIcon(@DrawableRes iconRes: Int): CenterPromptDialog {
        this.iconRes = iconRes
        updateIcon()
        return this
    }

    fun setContent(content: CharSequence?): CenterPromptDialog {
        contentText = content
        // Unlike setIcon, this reruns the whole setContentView, including the base class's
        // version, before binding both icon and text again.
        setContentView()
        return this
    }
}
