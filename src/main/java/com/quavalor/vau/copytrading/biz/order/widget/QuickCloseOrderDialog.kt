/*
 * Shows a centered confirmation popup with optional texts, an agree toggle and two buttons, and
 * saves a quick-close setting when the left button is pressed with the toggle on. The Builder
 * holds the two click callbacks, and show2 builds the dialog with an event type and passes it to
 * PopupHelper at a fixed width. onCreate binds the layout, applies each text it was given and
 * wires the toggle and both buttons. setAgreeChecked is the one place that changes agreeChecked
 * and redraws the check icon, so the flag and the image stay in step.
 */
package com.quavalor.vau.copytrading.biz.order.widget

import android.content.Context
import androidx.core.content.ContextCompat
import com.quavalor.vau.copytrading.R.layout
import com.quavalor.vau.copytrading.databinding.DialogQuickCloseOrderBinding
import com.quavalor.vau.language.R.string
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DensityUtils2
import unnamed.PopupHelper
import unnamed.ToastHelper
import unnamed.UserSession

class QuickCloseOrderDialog(
    context: Context,
    private val titleStr: String? = null,
    private val subTitleStr: String? = null,
    private val detailStr: String? = null,
    private val subDetailStr: String? = null,
    private val leftButtonStr: String? = null,
    private val rightButtonStr: String? = null,
    private val agreeStr: String? = null,
    private val rightClick: (() -> Unit)? = null,
    private val leftClick: (() -> Unit)? = null,
    private val eventType: Int? = null
) :
    CenterPopupView(context) {

    lateinit var binding: DialogQuickCloseOrderBinding
    /**
     * Starts true, so the toggle is ticked when the dialog opens; setAgreeChecked is its only
     * writer, and it ignores calls made before binding exists.
     */
    private var agreeChecked: Boolean = true

    override fun getImplLayoutId() = layout.dialog_quick_close_order
    override fun onCreate() {
        super.onCreate()
        binding = DialogQuickCloseOrderBinding.bind(popupImplView)
        binding.run {
            // A null argument leaves the text defined in the layout; only non-null strings
            // overwrite it.
            titleStr?.let { tvTitle.text = it }
            subTitleStr?.let { tvSubTitle.text = it }
            detailStr?.let { tvDetail.text = it }
            subDetailStr?.let { tvSubDetail.text = it }
            leftButtonStr?.let { tvCancel.text = it }
            rightButtonStr?.let { tvConfirm.text = it }
            agreeStr?.let { tvAgree.text = it }
            // Runs after binding is assigned, so the guard in setAgreeChecked passes and the icon
            // matches the initial true value.
            setAgreeChecked(agreeChecked)
            // Tapping either the label or the icon flips the same flag.
            tvAgree.setOnClickListener {
                setAgreeChecked(!agreeChecked)
            }
            cbAgree.setOnClickListener {
                setAgreeChecked(!agreeChecked)
            }

            tvCancel.setOnClickListener {
                // 勾选时按事件类型保存设置
                if (agreeChecked) {
                    // eventType 1 writes the quick-close state and 2 writes the copy quick-close
                    // state, both as "0". A null or any other value saves nothing, and nothing is
                    // saved when the toggle is off.
                    when (eventType) {
                        1 -> UserSession.instance.saveQuickCloseState("0")
                        2 -> UserSession.instance.saveQuickCloseCopyState("0")
                    }
                }
                // The dialog is dismissed before leftClick runs, the reverse of the confirm
                // button's order.
                dismiss()
                leftClick?.invoke()
            }
            tvConfirm.setOnClickListener {
                // Without agreement the press only shows a toast, and the dialog stays open.
                if (!agreeChecked) {
                    ToastHelper.show(context.getString(string.please_accept_the_terms_and_conditions))
                    return@setOnClickListener
                }
                rightClick?.invoke()
                dismiss()
            }

        }
    }

    private fun setAgreeChecked(isChecked: Boolean) {
        // Protects against calls made before onCreate has bound the layout.
        if (!::binding.isInitialized) {
            return
        }
        agreeChecked = isChecked
        binding.cbAgree.setImageDrawable(
            ContextCompat.getDrawable(
                activity, if (agreeChecked) {
                    com.quavalor.vau.common.R.drawable.icon2_cb_tick_circle_c15b374
                } else {
                    com.quavalor.vau.common.R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
                }
            )
        )
    }

    class Builder {
        private var title: String? = null
        private var subTitle: String? = null
        private var detail: String? = null
        private var subDetail: String? = null
        private var leftButton: String? = null
        private var rightButton: String? = null
        private var agree: String? = null
        private var leftClick: (() -> Unit)? = null
        private var rightClick: (() -> Unit)? = null

        fun setLeftClick(action: (() -> Unit)?): Builder {
            leftClick = action
            return this
        }

        fun setRightClick(action: (() -> Unit)?): Builder {
            rightClick = action
            return this
        }

        /**
         * A null context does nothing. The width is 280 dp converted to pixels. Only the click
         * callbacks have setters, so the texts passed here are whatever the private fields hold,
         * which start as null.
         */
        fun show2(context: Context?, eventType: Int) {
            context?.let {
                PopupHelper.PopupBuilder(it)
                    .popupWidth(DensityUtils2.dp2px(280))
                    .asCustom(
                        QuickCloseOrderDialog(
                            it,
                            title,
                            subTitle,
                            detail,
                            subDetail,
                            leftButton,
                            rightButton,
                            agree,
                            rightClick,
                            leftClick,
                            eventType
                        )
                    ).show()
            }
        }

    }

}
