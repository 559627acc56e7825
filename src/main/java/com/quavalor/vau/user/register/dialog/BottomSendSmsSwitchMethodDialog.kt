/*
 * Bottom-sheet dialog listing the channels a verification code can be sent through. setData turns
 * channel names into SendSmsSwitchMethodBean rows with an icon, a label and a SendCodeType, and a
 * tap on a row hands its bean to the callback set by onItemClickCallback. The adapter is created
 * lazily and attached to the RecyclerView in setContentView, while setData fills that same
 * instance. The nested Builder only carries a title, and build() casts the created dialog back to
 * this type.
 */
package com.quavalor.vau.user.register.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.resources.R
import com.quavalor.vau.user.databinding.DialogBottomSendSmsSwitchMethodBinding
import unnamed.BaseDialogBuilder
import unnamed.SendSmsSwitchAdapter
import unnamed.setOnItemSingleClickListener

@SuppressLint("ViewConstructor")
class BottomSendSmsSwitchMethodDialog(
    val mContext: Context,
    title: CharSequence?
) : BottomDialog<DialogBottomSendSmsSwitchMethodBinding>(
    context = mContext,
    bindingProvider = DialogBottomSendSmsSwitchMethodBinding::inflate,
    title = title
) {

    /**
     * Lazy, so setData and setContentView share one adapter whichever runs first.
     */
    private val mAdapter: SendSmsSwitchAdapter by lazy {
        SendSmsSwitchAdapter()
    }

    override fun setContentView() {
        super.setContentView()
        with(mContentBinding) {
            mRecyclerView.adapter = mAdapter
        }
        // getOrNull skips a position outside the current list instead of throwing.
        mAdapter.setOnItemSingleClickListener { _, _, position ->
            mAdapter.data.getOrNull(position)?.also { bean ->
                itemClickListener.invoke(bean)
            }
        }
    }

    /**
     * Defaults to a no-op, so taps before onItemClickCallback is called do nothing.
     */
    private var itemClickListener: (SendSmsSwitchMethodBean) -> Unit = {

    }

    fun onItemClickCallback(callback: (SendSmsSwitchMethodBean) -> Unit) {
        itemClickListener = callback
    }

    /**
     * Matching ignores case and each name is checked against all four channels, so rows keep the
     * input order, unknown names are dropped and a repeated name gives a repeated row; for example
     * ["voice", "SMS", "email"] yields Voice Call then SMS.
     */
    fun setData(channelList: List<String>){
        val list = ArrayList<SendSmsSwitchMethodBean>()
        for (value in channelList){
            if ("SMS".equals(value, ignoreCase = true)){
                list.add(SendSmsSwitchMethodBean(R.drawable.ic_sms, "SMS", SendCodeType.PHONE))
            }
            if ("WHATSAPP".equals(value, ignoreCase = true)){
                list.add(SendSmsSwitchMethodBean(R.drawable.ic_whatsapp, "WhatsApp", SendCodeType.WHATSAPP))
            }
            if ("ZALO".equals(value, ignoreCase = true)){
                list.add(SendSmsSwitchMethodBean(R.drawable.ic_zalo, "Zalo", SendCodeType.ZALO))
            }
            if ("VOICE".equals(value, ignoreCase = true)){
                list.add(SendSmsSwitchMethodBean(R.drawable.ic_voice_call, "Voice Call", SendCodeType.VOICE))
            }
        }
        mAdapter.setList(list)
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: CharSequence? = null

        /**
         * 设置标题
         */
        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomSendSmsSwitchMethodDialog(context, title)
        }

        /**
         * The cast relies on createDialog returning this class.
         */
        fun build(): BottomSendSmsSwitchMethodDialog = create() as BottomSendSmsSwitchMethodDialog

    }

}
