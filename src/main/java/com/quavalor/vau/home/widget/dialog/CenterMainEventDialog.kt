/*
 * Shows a centered dialog with an image loaded from a URL and two tap targets, the image and a
 * close view. Each tap runs its own callback and then dismisses the dialog. setContentView loads
 * the image and binds both listeners from the constructor values. The setters store a new value
 * and at once reload or rebind, so they act on the views already bound in mContentBinding. An
 * extra dismiss callback runs after the base onDismiss handling.
 */
package com.quavalor.vau.home.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterMainEventBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ImageLoader2
import unnamed.Logger4

/**
 * desc   : Main Event Dialog
 */
@SuppressLint("ViewConstructor")
class CenterMainEventDialog private constructor(
    context: Context,
    private var imageUrl: String?,
    private var onImageListener: (() -> Unit)? = null,
    private var onCloseListener: (() -> Unit)? = null
) : CenterDialog<DialogCenterMainEventBinding>(
    context,
    DialogCenterMainEventBinding::inflate
) {

    /**
     * This is invoked in onDismiss after super.onDismiss().
     */
    private var extraOnDismissListener: (() -> Unit)? = null

    private fun initListener() {
        bindImageListener()
        bindCloseListener()
    }

    fun bindCloseListener() {
        // setOnClickListener replaces the previous listener, so rebinding after a setter never
        // stacks handlers. The callback runs before dismissDialog.
        mContentBinding.closeEventView.setOnClickListener {
            onCloseListener?.invoke()
            dismissDialog()
        }
    }

    fun bindImageListener() {
        mContentBinding.ivEvent.setOnClickListener {
            onImageListener?.invoke()
            dismissDialog()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        extraOnDismissListener?.invoke()
    }

    /**
     * 加载图片
     */
    fun loadImage() {
        try {
            // Any exception from the loader is logged with its message instead of propagating, and
            // the image view is left as it was.
            ImageLoader2.loadImage(context, imageUrl, mContentBinding.ivEvent)
        } catch (e: Exception) {
            Logger4.logError("MainEventDialog --- initView --- Exception: ${e.message}")
        }
    }

    override fun setContentView() {
        super.setContentView()
        loadImage()
        initListener()
    }

    /**
     * Returns this so the call can be chained with the other setters.
     */
    fun setExtraOnDismissListener(listener: (() -> Unit)?): CenterMainEventDialog {
        extraOnDismissListener = listener
        return this
    }

    fun setImageUrl(imgUrl: String?): CenterMainEventDialog {
        this.imageUrl = imgUrl
        loadImage()
        return this
    }

    fun setOnCloseListener(onCloseListener: (() -> Unit)?): CenterMainEventDialog {
        this.onCloseListener = onCloseListener
        bindCloseListener()
        return this
    }

    fun setOnImageListener(onImageListener: (() -> Unit)?): CenterMainEventDialog {
        this.onImageListener = onImageListener
        bindImageListener()
        return this
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var imageUrl: String? = null
        private var onImageListener: (() -> Unit)? = null
        private var onCloseListener: (() -> Unit)? = null

        /**
         * Only the context, URL and two click callbacks are passed. Values changed later through
         * the dialog's setters take effect right away, because each setter reloads or rebinds.
         */
        override fun createDialog(context: Context): DialogContract {
            return CenterMainEventDialog(
                context,
                imageUrl,
                onImageListener,
                onCloseListener,
            )
        }

        /**
         * The cast holds as long as create() returns the object built by createDialog.
         */
        fun build() = super.create() as CenterMainEventDialog
    }
}
