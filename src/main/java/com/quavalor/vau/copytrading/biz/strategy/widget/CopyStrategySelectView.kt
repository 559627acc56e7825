/*
 * Shows the name of the selected copy strategy and lets the user pick another from a bottom list
 * dialog. The host supplies the list through setStrategyList, then hears each pick through
 * onSelectListener. Tapping the name opens the dialog, and a pick updates selectIndex, the label
 * and the listener together. The statement icon opens a web page built from the first strategy's
 * id and the user's copy-account id.
 */
package com.quavalor.vau.copytrading.biz.strategy.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.copytrading.databinding.ViewCopyStrategySelectBinding
import com.quavalor.vau.copytrading.net.entities.StrategyAllowPublicAgentListBean
import com.quavalor.vau.language.R
import unnamed.ActivityTracker
import unnamed.H5UrlConfig
import unnamed.UserMgt
import unnamed.applyText
import unnamed.findActivity
import unnamed.setDebouncedClickListener

class CopyStrategySelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCopyStrategySelectBinding.inflate(LayoutInflater.from(context), this, true)
    /** 当前选中下标 */
    var selectIndex = 0
        private set
    /** 策略列表 */
    private var strategyList: List<StrategyAllowPublicAgentListBean>? = null
    var onSelectListener: ((StrategyAllowPublicAgentListBean?)-> Unit)? = null
    /**
     * Resolved on first use: the tracker's current activity is preferred, then the activity found
     * from this view, and it throws if neither exists.
     */
    private val activity: Activity by lazy { ActivityTracker.getInstance().currentActivity ?: checkNotNull(findActivity()) }

    init {
        // Until setStrategyList has been called, strategyList is null and a tap does nothing.
        binding.name.setDebouncedClickListener { strategyList?.let { list -> openStrategySelectDialog(list) } }
        binding.ivStatement.setDebouncedClickListener { openStatement() }
    }

    fun setStrategyList(strategyList: List<StrategyAllowPublicAgentListBean>) {
        this.strategyList = strategyList
        // An empty list is still stored, but the label keeps its previous text.
        if (strategyList.isEmpty()) {
            return
        }
        updateCurrentStrategyText()
    }

    fun openStrategySelectDialog(list: List<StrategyAllowPublicAgentListBean>) {
        BottomSelectListDialog.Builder(activity)
            .setTitle4(activity.getString(R.string.select))
            .setItemType(0)
            .setSelectIndex2(selectIndex)
            .setOnItemClickListener2 {
                // The index is the clicked dialog position; getOrNull turns an out-of-range
                // position into a null name and a null listener argument.
                selectIndex = it
                binding.name.text = list.getOrNull(it)?.strategyName
                onSelectListener?.invoke(list.getOrNull(it))
            }
            .addDataDefault(list.mapNotNull { item -> item.strategyName }.toMutableList())
            .build()
            .showDialog()
    }

    private fun updateCurrentStrategyText() {
        // Uses the current selectIndex, which setStrategyList does not reset.
        val setString = strategyList?.getOrNull(selectIndex)?.strategyName.toString()
        binding.name.applyText(setString)
    }

    fun openStatement() {
        // Taken from the first entry, not the selected one; a null or empty list sends an empty
        // string.
        val strategyId = strategyList?.firstOrNull()?.strategyId
        val params = mapOf(
            "strategyId" to (strategyId ?: ""), //策略id
            "stUserId" to UserMgt.instance.copyAccount.getStUserId()//用户stuserId
        )
        NewHtmlActivity.start(
            activity,
            H5UrlConfig.getProfitSharingStatementUrl(),
            activity.getString(R.string.profit_sharing_statement),
            params
        )
    }
}
