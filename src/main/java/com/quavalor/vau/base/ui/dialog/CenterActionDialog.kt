/*
 * Builds a centered confirmation dialog with a title, an optional detail line, and either two
 * buttons (start and end) or a single end button. Constructor arguments are copied into mutable
 * fields. The overridden setContentView then applies them to the inflated
 * DialogCenterActionBinding after the base setup runs. The chainable setters change one field and
 * refresh only the views it affects. Each button click runs its listener, dismisses the dialog,
 * then reports the click to Sensors Data tracking through the companion helpers, and the nested
 * Builder maps SingleButtonDialog fields onto this constructor.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quavalor.vau.common.databinding.DialogCenterActionBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DialogContract
import unnamed.SingleButtonDialog

@SuppressLint("ViewConstructor")
class CenterActionDialog constructor(
  context: Context,
  title: CharSequence?,
  content: CharSequence? = null,
  onStartListener: ((TextView) -> Unit)? = null,
  onEndListener: ((TextView) -> Unit)? = null,
  onSingleButtonListener: ((TextView) -> Unit)? = null,
  singleButtonText: CharSequence? = null,
  isSingleButton: Boolean = false,
  startText: CharSequence? = null,
  endText: CharSequence? = null,
  onCreateListener: ((DialogCenterActionBinding) -> Unit)? = null,
  onDismissListener: (() -> Unit)? = null,
) : CenterDialog<DialogCenterActionBinding>(
  context = context,
  inflater = DialogCenterActionBinding::inflate,
  onCreateListener = onCreateListener,
  onDismissListener = onDismissListener
) {
  private var title: CharSequence? = null
  private var content: CharSequence? = null
  private var startListener: ((TextView) -> Unit)? = null
  private var endListener: ((TextView) -> Unit)? = null
  private var singleButtonListener: ((TextView) -> Unit)? = null

  private var singleButtonText: CharSequence? = null
  private var singleButton: Boolean = false
  private var startText: CharSequence? = null
  private var endText: CharSequence? = null

  init {
    this.title = title
    this.content = content
    this.startListener = onStartListener
    this.endListener = onEndListener
    this.singleButtonListener = onSingleButtonListener
    this.singleButtonText = singleButtonText
    this.singleButton = isSingleButton
    this.startText = startText
    this.endText = endText

  }

  private fun bindButton(
    view: TextView,
    text: CharSequence?,
    listener: ((TextView) -> Unit)?,
  ){
    // Null or empty text leaves whatever label the button already shows.
    text?.takeIf { it.isNotEmpty() }?.let {
      view.text=it
    }
    // The listener is captured here, so a later field change does not reach this button until it
    // is bound again.
    view.setOnClickListener { onButtonClick(listener, view, this, it) }
  }

  // Single-button mode shows only the end button, bound to the single-button text and listener.
  private fun updateButtons() {
    // A non-null single-button listener forces single-button mode: with isSingleButton false and
    // onSingleButtonListener set, the start button is still hidden and the end button runs that
    // listener.
    val singleButton = singleButton || singleButtonListener != null
    setButtonVisible(singleButton)
    if (singleButton) {
      bindButton(mContentBinding.tvEnd,singleButtonText,singleButtonListener)
    } else {
      bindButton(mContentBinding.tvEnd,endText,endListener)
      // Start label and click are applied only in two-button mode; onStartClick reads
      // startListener when clicked, unlike the end listener captured by bindButton.
      setStartText(startText)
      bindStartClick()
    }
  }

  private fun updateDetail() {
    // Null and empty content both hide the detail view; the text is still assigned, so the view is
    // cleared in that case.
    mContentBinding.tvDetail.visibility = if (!content.isNullOrEmpty()) View.VISIBLE else View.GONE
    mContentBinding.tvDetail.text = this.content
  }

  private fun bindEndClick() {
    // Replaces any handler set by bindButton, in either mode; onEndClick reads endListener at
    // click time.
    mContentBinding.tvEnd.setOnClickListener {
      onEndClick(this, it)
    }
  }

  private fun bindStartClick() {
    mContentBinding.tvStart.setOnClickListener {
      onStartClick(this, it)
    }
  }

  private fun setButtonVisible(isSingleButton: Boolean) {
    mContentBinding.tvStart.visibility = if (!isSingleButton) {
      View.VISIBLE
    } else {
      View.GONE
    }
    // The end button stays visible in both modes; only the start button is toggled.
    mContentBinding.tvEnd.visibility = View.VISIBLE
  }

  private fun updateTitle() {
    mContentBinding.tvTitle.visibility = if (!title.isNullOrEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    mContentBinding.tvTitle.text = this.title
  }

  /**
   * Unlike setTitle, this re-runs the whole setContentView, so the title and buttons are bound
   * again too.
   */
  fun setContent(content: CharSequence?): CenterActionDialog {
    this.content = content
    setContentView()
    return this
  }

  override fun setContentView() {
    // The base setup runs first, then title, detail and buttons are filled from the current
    // fields.
    super.setContentView()
    updateTitle()
    updateDetail()
    updateButtons()
  }

  fun setEndListener(onEndListener: ((TextView) -> Unit)?): CenterActionDialog {
    this.endListener = onEndListener
    bindEndClick()
    return this
  }

  fun setEndText(endText: CharSequence?): CenterActionDialog {
    // Null or empty text is ignored, and the previously stored and shown label stays.
    endText?.takeIf { it.isNotEmpty() }?.let {
      this.endText = it
      mContentBinding.tvEnd.text = this.endText
    }
    return this
  }

  /**
   * Defaults to true; passing false still leaves single-button mode while a single-button listener
   * is set.
   */
  fun setSingleButton(isSingleButton: Boolean = true): CenterActionDialog {
    this.singleButton = isSingleButton
    updateButtons()
    return this
  }

  fun setSingleButtonListener(onSingleButtonListener: ((TextView) -> Unit)?): CenterActionDialog {
    this.singleButtonListener = onSingleButtonListener
    updateButtons()
    return this
  }

  fun setStartListener(onStartListener: ((TextView) -> Unit)?): CenterActionDialog {
    this.startListener = onStartListener
    bindStartClick()
    return this
  }

  fun setStartText(startText: CharSequence?): CenterActionDialog {
    startText?.takeIf { it.isNotEmpty() }?.let {
      this.startText = it
      mContentBinding.tvStart.text = this.startText
    }
    return this
  }

  fun setTitle(title: CharSequence?): CenterActionDialog {
    this.title = title
    updateTitle()
    return this
  }

  class Builder(activity: Activity) : SingleButtonDialog(activity) {
  
    init {
      // Tapping outside never dismisses this dialog; the other params are kept as copied.
      params = params.copy(dismissOnTouchOutside = false)
    }
  
    /**
     * subCallback and subMessage feed the start button, callback and buttonText the end button,
     * and negativeCallback and hint the single button. isSubButton selects single-button mode,
     * which a non-null negativeCallback also forces.
     */
    override fun createDialog(context: Context): DialogContract {
      return CenterActionDialog(
        context = context,
        title = title,
        content = message,
        onStartListener = subCallback,
        onEndListener = callback,
        onSingleButtonListener = negativeCallback,
        singleButtonText = hint,
        isSingleButton = isSubButton,
        startText = subMessage,
        endText = buttonText,
        onCreateListener = params.onCreateListener,
        onDismissListener = params.onDismissListener
      )
    }
  
    override fun build(): CenterActionDialog {
      // The cast throws ClassCastException if the base build returns a dialog of another type.
      return super.build() as CenterActionDialog
    }
  }
  
  companion object {
    @JvmStatic
    fun onButtonClick(
      listener: ((TextView) -> Unit)?,
      view: TextView,
      keyboardDialog: CenterActionDialog,
      it: View,
    ) {
      // The listener runs before the dialog is dismissed, and the click is tracked last.
      listener?.invoke(view)
      keyboardDialog.dismissDialog()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @JvmStatic
    fun onEndClick(keyboardDialog: CenterActionDialog, it: View) {
      // Reads endListener at click time, so a later setEndListener call takes effect for this
      // handler.
      keyboardDialog.endListener?.invoke(keyboardDialog.mContentBinding.tvEnd)
      keyboardDialog.dismissDialog()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @JvmStatic
    fun onStartClick(keyboardDialog: CenterActionDialog, it: View) {
      keyboardDialog.startListener?.invoke(keyboardDialog.mContentBinding.tvStart)
      keyboardDialog.dismissDialog()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }
}
