/*
 * Account distribution panel showing a chart above a horizontal list when collapsed, or a vertical
 * list when expanded, toggled by clickExpend. setData copies the list into accounts, substitutes
 * five placeholder accounts when it is empty and fills in the display labels. It then pushes the
 * result to the chart, the horizontal adapter and, once inflated, the vertical list. The vertical
 * list lives in a ViewStub inflated on first expansion. Its adapter is lazy, but the hide and
 * currency setters touch it, so it can exist before the list does.
 */
package com.quavalor.vau.funds.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.quavalor.vau.business.bean.OverviewAccount
import com.quavalor.vau.wallet.databinding.AccountMergeFundsOverviewAssetsPercentBinding
import unnamed.AccountTypeFormatter
import unnamed.AssetsPercentAdapter
import unnamed.AssetsPercentHorizontalAdapter
import unnamed.FundsPageTracker
import unnamed.setOnDebouncedClickListener
import unnamed.setThrottledItemClickListener

/**
 * 资产账户占比视图。
 * 折叠时显示水平列表，展开时显示垂直列表；
 * 金额隐藏、币种等状态通过 setter 传入。
 */
class OverviewAssetsPercentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: AccountMergeFundsOverviewAssetsPercentBinding =
        AccountMergeFundsOverviewAssetsPercentBinding.inflate(LayoutInflater.from(context), this)

    /** 是否隐藏金额 */
    private var hideAssetState: Boolean = false

    /** 当前资产币种 */
    private var currency: String = ""

    /** 设置币种后置为 true，设置数据或隐藏状态后置为 false */
    private var needsRefresh: Boolean = false

    /** 当前展开/折叠状态 */
    private var expanded: Boolean = false

    /** 有效账户列表 */
    private val accounts: ArrayList<OverviewAccount> = arrayListOf<OverviewAccount>()// 账户列表

    /** 动画时长 */
    private val transitionDuration: Long = 250L

    /** 水平资产适配器 */
    private val horizontalAdapter by lazy { createHorizontalAdapter() }

    /** 垂直资产适配器 */
    private val verticalAdapter by lazy { createVerticalAdapter() }

    /** 水平适配器 */
    private fun createHorizontalAdapter() = AssetsPercentHorizontalAdapter()

    /** 垂直列表的引用，非空表示已展开过 */
    private var verticalRecyclerView: RecyclerView? = null

    /** 垂直适配器 */
    private fun createVerticalAdapter() = AssetsPercentAdapter()

    /**
     * initView must register the stub's inflate listener before the first expand click can make
     * the stub visible.
     */
    init {
        initView()
        initListener()
    }

    /** 设置是否隐藏金额，并同步到适配器 */
    fun setHideAssetState(isHideAsset: Boolean) {
        // Sent to both adapters right away, whether or not the vertical list has been inflated.
        hideAssetState = isHideAsset
        needsRefresh = false
        verticalAdapter.updateHideAssetState(isHideAsset)
        horizontalAdapter.updateHideAssetState(isHideAsset)
    }

    /** 设置当前资产币种，并同步到适配器 */
    fun setCurrency(currency: String) {
        this.currency = currency
        needsRefresh = true
        // The horizontal list switches to placeholder mode rather than receiving the currency.
        // Only the vertical adapter stores the currency.
        horizontalAdapter.setPlaceholderMode(true)
        verticalAdapter.updateCurrency(currency)
    }

    /** 事件 */
    private fun initListener() {
        // 点击展开按钮
        binding.clickExpend.setOnDebouncedClickListener(onClick = {
            expanded = !expanded
            animateExpand()
            FundsPageTracker.trackOverviewClick(if (expanded) "Show Account Distribution" else "Hide Account Distribution")
        })
    }

    /** 初始化视图 */
    private fun initView() {
        // 垂直列表：懒加载填充（首次展开时执行）
        binding.vsAssetsPercentV.setOnInflateListener { _, inflated ->
            val recyclerView = inflated as? RecyclerView
            // Keeping this reference is how setData knows the vertical list exists and needs
            // refreshing.
            verticalRecyclerView = recyclerView
            recyclerView?.adapter = verticalAdapter

            // 加载数据
            verticalAdapter.setCurrency(currency)
            // The vertical list is filled with whatever accounts holds when it first inflates,
            // which may be the five defaults.
            verticalAdapter.setDataList(accounts)

            // Opens the page for the tapped account's type. Positions outside the adapter's data,
            // or accounts without a type, are ignored.
            verticalAdapter.setThrottledItemClickListener(onItemClick = { _, _, position ->
                val accountPercent = verticalAdapter.data.getOrNull(position)
                val type = accountPercent?.type
                if (type != null) {
                    AccountTypeFormatter.openAccountType(type, true)
                }
            })
        }

        // 默认挂载水平适配器
        binding.mRecyclerViewH.adapter = horizontalAdapter
    }

    /** 设置数据集合并刷新 */
    fun setData(list: List<OverviewAccount>?) {
        // Skips work only when the new list is non-empty and equal element by element to the
        // current accounts. A null or empty list always rebuilds.
        needsRefresh = false
        // 非空且内容相同时，不刷新列表
        if (!list.isNullOrEmpty() && accounts == list) return

        // 数据有变化或为空，需要清空，重新设置
        accounts.clear()
        // For example, a null list leaves accounts empty, so it becomes the five default accounts,
        // CONTRACT to EARN.
        accounts.addAll(list.orEmpty())
        if (accounts.isEmpty()) {
            addDefaultAccounts()
        }

        // 添加账户类型标签和百分比格式化
        for (account in accounts) {
            // Labels are recomputed for every account on each rebuild, defaults included.
            account.typeUI = AccountTypeFormatter.formatTypeLabel(context, account.type, true)
            account.percentUI = AccountTypeFormatter.formatPercent(account.percentage)
        }
        // 并更新UI
        binding.chartView.setData(accounts)
        horizontalAdapter.setDataList(accounts)
        // Clears the horizontal adapter's loading state now that real or default rows are in
        // place.
        horizontalAdapter.setLoading(false)

        // 如果垂直列表已初始化（已展开），立即刷新数据
        if (verticalRecyclerView != null) {
            // The vertical adapter gets the currency again here, since setCurrency may have run
            // before the list inflated.
            verticalAdapter.setCurrency(currency)
            verticalAdapter.setDataList(accounts)
        }
    }

    /** 执行展开/折叠动画 */
    private fun animateExpand() {
        // 箭头旋转
        binding.ivArrow.rotation = if (expanded) 180f else 0f

        (parent as? ViewGroup)?.let {
            // The transition is started on the parent so siblings animate as the panel's height
            // changes. Without a parent the swap happens instantly.
            TransitionManager.beginDelayedTransition(
                it, TransitionSet().apply {
                    addTransition(ChangeBounds().apply { setDuration(transitionDuration) })
                    setInterpolator(DecelerateInterpolator())
                })
        }

        // Making the stub VISIBLE the first time inflates it and runs the listener set in
        // initView.
        if (expanded) {
            binding.mRecyclerViewH.visibility = GONE
            // 懒加载并显示垂直列表
            binding.vsAssetsPercentV.visibility = VISIBLE

        } else {
            binding.mRecyclerViewH.visibility = VISIBLE
            binding.vsAssetsPercentV.visibility = GONE
        }
    }

    /** 默认五种账户 */
    fun addDefaultAccounts() {
        // Placeholder rows used whenever setData receives no accounts. Only the type is given, so
        // labels come from the type alone.
        accounts.add(OverviewAccount("CONTRACT"))
        accounts.add(OverviewAccount("PERPETUAL"))
        accounts.add(OverviewAccount("COPY"))
        accounts.add(OverviewAccount("FUNDING"))
        accounts.add(OverviewAccount("EARN"))
    }
}
