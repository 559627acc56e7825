/*
 * Shows a bottom-sheet dialog with four example photos (correct, blurry, incomplete and
 * reflective) that illustrate good and bad uploads, using either the POI or the POA image set
 * depending on a flag. setContentView runs the base setup, binds the images and wires the next
 * button to close the dialog. The nested Builder collects the title and the flag, and createDialog
 * passes them into the constructor. build() casts the base builder's result back to this type.
 */
package com.quavalor.vau.user.asicOpenAccount.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.user.databinding.DialogBottomAsicExampleBinding
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.ViewUtils

/**
 * 底部弹窗：示例
 */
@SuppressLint("ViewConstructor")
class BottomAsicExampleDialog(
    context: Context,
    title: CharSequence?,
    private val isPoi: Boolean
) : BottomDialog<DialogBottomAsicExampleBinding>(
    context,
    DialogBottomAsicExampleBinding::inflate,
    title
) {
    /**
     * The base setup runs first, and only then are the images bound and the button wired.
     */
    override fun setContentView() {
        super.setContentView()
        bindImages()

        // The next button only closes the dialog and passes no result back, and the debounced
        // listener keeps rapid taps from firing it twice.
        ViewUtils.setDebouncedClickListener(mContentBinding.tvNext) { dismissDialog() }
    }

    // 将主题属性解析为图片资源 id
    fun resolveAttr(attr: Int): Int = ColorResolver.resolve(context, attr)

    /**
     * Each of the four views picks its attribute by isPoi, so with isPoi false ivCorrect gets
     * imgAsicPoaExampleCorrect and the other three views get their Poa counterparts.
     */
    fun bindImages() {
        // 正确
        mContentBinding.ivCorrect.setImageResource(
            resolveAttr(
                if (isPoi) R.attr.imgAsicPoiExampleCorrect
                else R.attr.imgAsicPoaExampleCorrect
            )
        )
        // 模糊
        mContentBinding.ivBlurry.setImageResource(
            resolveAttr(
                if (isPoi) R.attr.imgAsicPoiExampleBlurry
                else R.attr.imgAsicPoaExampleBlurry
            )
        )
        // 不完整
        mContentBinding.ivIncomplete.setImageResource(
            resolveAttr(
                if (isPoi) R.attr.imgAsicPoiExampleIncomplete
                else R.attr.imgAsicPoaExampleIncomplete
            )
        )
        // 反光
        mContentBinding.ivReflective.setImageResource(
            resolveAttr(
                if (isPoi) R.attr.imgAsicPoiExampleReflective
                else R.attr.imgAsicPoaExampleReflective
            )
        )
    }

    /**
     * The defaults are a null title and isPoi true, so a builder that never calls setPoi shows the
     * POI examples.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        var title: CharSequence? = null
        // 是否 POI，是传 true，否传 false
        var isPoi: Boolean = true

        fun setPoi(isPoi: Boolean): Builder = apply { this.isPoi = isPoi }
        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        /**
         * The title and isPoi held at this moment are passed in, so the setters must be called
         * before the dialog is built.
         */
        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomAsicExampleDialog(context, title, isPoi)
        }

        /**
         * The cast relies on the created dialog being the one made by createDialog, which here is
         * always a BottomAsicExampleDialog.
         */
        fun build(): BottomAsicExampleDialog {
            return super.create() as BottomAsicExampleDialog
        }
    }
}
