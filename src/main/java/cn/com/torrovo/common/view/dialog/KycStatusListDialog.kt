/*
 * Builds a bottom dialog with an optional title, text body and custom view. The Builder only
 * stores these values, and createDialog passes them with the dismiss listener from params() to the
 * private constructor and caps the height. setContentView runs the superclass step and then
 * applies each value, and a null value hides its view. setContainerMarginTop removes the
 * container's top margin only when the view interval is negative.
 */
package cn.com.torrovo.common.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.user.databinding.DialogKycStatusListBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class KycStatusListDialog private constructor(
    act: Activity,
    val title: CharSequence?,
    val content: CharSequence?,
    val customView: View?,
    onDismissListener: (() -> Unit)?
) : BottomDialog<DialogKycStatusListBinding>(
    act,
    inflateBinding = DialogKycStatusListBinding::inflate,
    onDismissListener = onDismissListener,
) {
  /**
   * The stored values are applied after the superclass step, each through the same public setter
   * that callers can use later to change them.
   */
  override fun setContentView() {
    super.setContentView()
    mContentBinding.apply {
      setContentTitle(title)
      setContent(content)
      setCustomView(customView)
    }
  }

  fun setContentTitle(title: CharSequence?): KycStatusListDialog {
    if (title != null) {
      mContentBinding.tvTitle.text = title
      mContentBinding.tvTitle.visibility = View.VISIBLE
    } else {
      mContentBinding.tvTitle.visibility = View.GONE
    }
    return this
  }


  fun setContent(content: CharSequence?): KycStatusListDialog {
    if (content != null) {
      mContentBinding.tvContent.text = content
      mContentBinding.tvContent.visibility = View.VISIBLE
    } else {
      mContentBinding.tvContent.visibility = View.GONE
    }
    return this
  }

  /**
   * Each non-null call adds another child to flCustom instead of replacing the last one, and a
   * view that already has a parent makes addView throw IllegalStateException.
   */
  fun setCustomView(customView: View?): KycStatusListDialog {
    if (customView != null) {
      mContentBinding.flCustom.addView(customView)
      mContentBinding.flCustom.visibility = View.VISIBLE
    } else {
      mContentBinding.flCustom.visibility = View.GONE
    }
    return this
  }

  /**
   * viewInterval < 0 时去掉 container 的顶部外边距
   */
  override fun setContainerMarginTop() {
    if (getViewInterval() < 0) {
      val layoutParams = rootBinding.container.layoutParams
      // Only MarginLayoutParams have topMargin, so other types stay unchanged; assigning the
      // params again makes the container lay out with the new margin.
      if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = 0
        rootBinding.container.layoutParams = layoutParams
      }
    }
  }

  class Builder(activity: Activity) : BaseDialogBuilder<Builder>(activity) {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var customView: View? = null

    fun setTitle(title: CharSequence?): Builder {
      this.title = title
      return this
    }

    fun setContent2(content: CharSequence?): Builder {
      this.content = content
      return this
    }

    fun setCustomView2(customView: View?): Builder {
      this.customView = customView
      return this
    }

    /**
     * The cast throws ClassCastException if create() returns anything other than a
     * KycStatusListDialog.
     */
    fun build(): KycStatusListDialog {
      return super.create() as KycStatusListDialog
    }

    /**
     * The Builder's fields are read here, so setters called before create() decide the content; on
     * a 2400 px tall screen the height cap is 1920 px.
     */
    override fun createDialog(context: Context): DialogContract {
      val dialog = KycStatusListDialog(
        activity,
        title,
        content,
        customView,
        params().onDismissListener()
      )
      // 弹窗最大高度为屏幕高度的 80%
      setMaxHeight((ScreenUtils.getScreenHeight() * 0.8f).toInt())
      return dialog
    }
  }
}
