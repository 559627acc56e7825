/*
 * Full-screen dialog that shows a tip and a checkbox about keeping open trades when copying.
 * Optional tip text and the initial checkbox state (checked by default) are stored by chained
 * setters and applied in onCreate. The checkbox keeps checkBoxStatus up to date. Confirm passes
 * that value to the listener and dismisses. Closing any other way reports nothing.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import cn.com.torrovo.R

/**
 * 复制开仓提示保留开仓单dialog
 */
class CopyOpenedTradesDialog(val mContext: Context) : Dialog(mContext, R.style.full_screen_dialog) {
    private lateinit var btnConfirm: TextView
    private lateinit var tvTips: TextView
    private lateinit var cbCopyOpenTrade: CheckBox
    /**
     * When this is null, the tip text from the layout stays in place.
     */
    private var tips: String? = null
    private var checkBoxStatus = true //复选框默认选中

    private var positiveListener: ConfirmButtonListener? = null //confirm button listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_copy_opened_trades)

        initView()
        initListener()
    }

    private fun initView() {
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        btnConfirm = findViewById<TextView>(R.id.btnConfirm)
        tvTips = findViewById<TextView>(R.id.tvTips)
        cbCopyOpenTrade = findViewById<CheckBox>(R.id.cbCopyOpenTrade)
        if (tips != null) tvTips.text = tips

        // Set before initListener attaches the change listener, so this initial value is not
        // echoed back through it.
        cbCopyOpenTrade.isChecked = checkBoxStatus
    }

    fun setTips(tips: String): CopyOpenedTradesDialog {
        this.tips = tips
        return this
    }

    /**
     * 复制开仓提示保留开仓单dialog数据跟修改默认值
     */
    fun setCheckBox(checkBoxStatus: Boolean): CopyOpenedTradesDialog {
        this.checkBoxStatus = checkBoxStatus
        return this
    }

    private fun initListener() {
        cbCopyOpenTrade.setOnCheckedChangeListener { _, isChecked ->
            checkBoxStatus = isChecked
        }

        btnConfirm.setOnClickListener {
            // With no listener set, confirm only dismisses.
            positiveListener?.onConfirmButtonListener(checkBoxStatus)
            dismiss()
        }
    }

    /**
     * 是否保持开仓单选择
     *
     * @param listener
     */
    fun setButtonListener(listener: ConfirmButtonListener): CopyOpenedTradesDialog {
        this.positiveListener = listener
        return this
    }

    interface ConfirmButtonListener {
        fun onConfirmButtonListener(checkBoxStatus: Boolean)
    }
}
