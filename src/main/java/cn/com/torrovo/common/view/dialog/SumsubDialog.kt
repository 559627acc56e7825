/*
 * A centered consent dialog asks the user to tick a checkbox before going on, and it cannot be
 * closed with back or by touching outside it. The nested Builder collects two optional callbacks,
 * and its show builds and displays the dialog. The left button always closes the dialog. The right
 * button acts only while the box is ticked. A link in the description opens the privacy policy in
 * HtmlActivity.
 */
package cn.com.torrovo.common.view.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.page.html.HtmlActivity

import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.DialogSumsubAgreeBinding
import unnamed.DpConverter
import unnamed.PopupFactory

class SumsubDialog private constructor(
    context: Context,
    private val leftClick: (() -> Unit)?,
    private val rightClick: (() -> Unit)?
) : CenterPopupView(context) {

    class Builder {
        private var leftClickListener: (() -> Unit)? = null
        private var rightClickListener: (() -> Unit)? = null
        fun setLeftClick(leftClick: () -> Unit): Builder {
            leftClickListener = leftClick
            return this
        }

        fun setRightClick(rightClick: () -> Unit): Builder {
            rightClickListener = rightClick
            return this
        }

        /**
         * A null context shows nothing, with no error. The dialog's width is capped at 280dp.
         */
        fun show(context: Context?) {
            context?.let {
                PopupFactory.Builder(it)
                    .maxWidth(DpConverter.toPx(280).toInt())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(SumsubDialog(it, leftClickListener, rightClickListener))
                    .show()
            }
        }

    }

    private var binding: DialogSumsubAgreeBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogSumsubAgreeBinding.bind(popupImplView)
        binding?.run {
            // The link text is drawn in the given colour, and tapping it calls openPrivacyPolicy.
            descriptionHelp.addLink(context.getString(R.string.link_by_click_send_you_privacy_policy_privacy_policy),
                ContextCompat.getColor(
                context,
                R.color.ce35728
            ), false) { openPrivacyPolicy() }
            // Tapping anywhere in the description flips the checkbox, and that flip fires the
            // check listener below, which swaps the icon.
            descriptionLayout.setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            btnLeft.setOnClickListener {
                // Dismisses before running the left callback.
                dismiss()
                leftClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    checkbox.setButtonDrawable(R.drawable.right_icon_checkbox_agree_selected)
                } else {
                    checkbox.setButtonDrawable(R.drawable.draw_shape_oval_stroke_c733d3d3d_c61ffffff_s14)

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            btnRight.setOnClickListener {
                // While unticked, the tap is recorded but nothing else happens, and the dialog
                // stays open.
                if (!checkbox.isChecked) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // Here the callback runs before dismiss, the reverse of the left button's order.
                rightClick?.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun openPrivacyPolicy() {
        val bundle = Bundle()
        // HtmlActivity reads the title, url and tradeType extras from this bundle.
        bundle.putString("title", context.getString(R.string.app_name_upper))
        bundle.putString(
            "url",
            "https://trading.example/web/h5/ThirdParty/register_account/documents/Privacy_Policy.pdf"
        )
        bundle.putInt("tradeType", -3)
        val intent = Intent(context, HtmlActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_sumsub_agree
}
