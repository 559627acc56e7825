/*
 * Shows a bottom sheet with a card-payment one-time code, plus the merchant, amount, transaction
 * time and card number, all taken from a CardPayOrderData. The Builder collects the order data and
 * the copy and close callbacks, and createDialog passes them into the constructor together with
 * the base params' create and dismiss listeners. When BottomDialog calls setContentView, the views
 * are filled from the order data. The two buttons are wired through the companion helpers, and
 * each helper invokes its stored callback with this dialog.
 */
package com.quavalor.vau.home.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.home.databinding.DialogBottomPayVerificationCodeBinding
import unnamed.BaseDialogBuilder
import unnamed.DateUtils
import unnamed.DialogContract
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class BottomPayVerificationCodeDialog(
  context: Context,
  title: CharSequence? = null,
  private var orderData: CardPayOrderData? = null,
  private var completeListener: ((DialogContract) -> Unit)? = null,
  private var closeListener: ((DialogContract) -> Unit)? = null,
  onCreate: ((dialog: DialogContract) -> Unit)? = null,
  onDismiss: (() -> Unit)? = null,
) :
  BottomDialog<DialogBottomPayVerificationCodeBinding>(
    context, DialogBottomPayVerificationCodeBinding::inflate, title, onCreate, onDismiss
  ) {

  companion object {
    /**
     * Only forwards to the complete listener; nothing here touches the clipboard, and a null
     * listener makes the click do nothing.
     */
    private fun onCopyClick(dialog: BottomPayVerificationCodeDialog, v: View) {
      dialog.completeListener?.invoke(dialog)
    }

    private fun onCloseClick(dialog: BottomPayVerificationCodeDialog, v: View) {
      dialog.closeListener?.invoke(dialog)
    }
  }

  override fun setContentView() {
    super.setContentView()
    // A null order or a null field falls back to stringOrDefault's default text.
    mContentBinding.tvVerificationCode.text =
      orderData?.otpCode.stringOrDefault()
    mContentBinding.tvMerchant.text =
      orderData?.merchantName.stringOrDefault()
    // Joins amount and currency with one space, so 100.00 and USD show as "100.00 USD"; each part
    // falls back to its default on its own.
    mContentBinding.tvAmount.text =
      orderData?.originalAmount.stringOrDefault() + " " +
              orderData?.originalCurrency.stringOrDefault()
    // With no transaction time the time view keeps whatever the layout set; otherwise the value is
    // converted to a Long and formatted with a seconds-precision pattern.
    orderData?.transactionTime?.let {
      mContentBinding.tvTime.text = DateUtils.formatSafe(it.toLong(),
        "yyyy-MM-dd HH:mm:ss")
    }
    mContentBinding.tvPayWith.text =
      orderData?.cardNumber.stringOrDefault()
    // Clicks are debounced, so a rapid double tap does not fire the callback twice.
    mContentBinding.tvCopy.setDebouncedClickListener {
      onCopyClick(this, it)
    }
    mContentBinding.ivClose.setDebouncedClickListener {
      onCloseClick(this, it)
    }
  }

  override fun onBackPressed(): Boolean = true

  class Builder(activity: Activity) : BaseDialogBuilder(activity) {

    private var title: CharSequence? = null
    private var orderData: CardPayOrderData? = null
    private var completeListener: ((DialogContract) -> Unit)? = null
    private var closeListener: ((DialogContract) -> Unit)? = null

    fun setOrderData(data: CardPayOrderData): Builder {
      this.orderData = data
      return this
    }

    /**
     * 设置关闭操作
     */
    fun setCloseListener(listener: ((DialogContract) -> Unit)?): Builder {
      this.closeListener = listener
      return this
    }

    /**
     * 设置“复制”操作
     */
    fun setCompleteListener(listener: ((DialogContract) -> Unit)?): Builder {
      this.completeListener = listener
      return this
    }

    /**
     * Listeners come from this Builder's fields, and the create and dismiss listeners come from
     * the base builder's params.
     */
    override fun createDialog(context: Context): DialogContract {
      return BottomPayVerificationCodeDialog(context, this.title,
        this.orderData,
        this.completeListener,
        this.closeListener,
        params().onCreateListener(),
        params().onDismissListener()
      )
    }
  }

}
