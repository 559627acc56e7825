/*
 * Binds one row per asset entry, showing its icon, name and amounts, plus a nested detail list
 * that inflates lazily from a ViewStub and is backed by an AssetDetailAdapter. Full binds go
 * through convert. Partial refreshes arrive as string payloads that either toggle expansion or
 * re-render the amounts. The hide flag, placeholder flag and converted currency are shared by
 * every row and pushed into the child adapters, which are kept by position. setConvertedCurrency
 * does not refresh rows itself, so its new value appears only on the next bind or payload refresh.
 */
package unnamed

import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.bean.OverviewAssetBean
import com.quavalor.vau.funds.fragment.FundsOverviewFiatFragment
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.databinding.AccountVsFundsOverviewAssetsFiatChildBinding

/**
 * 法币资产列表适配器。
 */
class FiatAssetsOverviewAdapter :
    BaseItemAdapter<OverviewAssetBean>(R.layout.account_item_funds_overview_assets_fiat) {

    companion object

    private val animationDuration = 250L
    /**
     * Keyed by the holder's layout position at toggle time, not by item identity, so inserting or
     * removing rows changes which row a stored state applies to.
     */
    val expandStates = mutableMapOf<Int, Boolean>()
    /**
     * Filled when a row's stub inflates, under that row's layout position at that moment.
     */
    private val childAdapters = mutableMapOf<Int, AssetDetailAdapter>()
    private var convertedCurrency: String = ""
    private var hideAssets: Boolean = false
    /**
     * When set and assets are not hidden, amounts render as "--". setAssetsHidden and
     * setConvertedCurrency clear it, and setValuesHidden sets it.
     */
    private var placeholderValue: Boolean = false

    override fun convert(holder: BaseViewHolder, item: OverviewAssetBean) {
        bindAssetItem(holder, item)
    }

    override fun convertPayloads(holder: BaseViewHolder, item: OverviewAssetBean, payloads: MutableList<Any>) {
        handlePayloads(holder, item, payloads)
    }

    fun bindAssetItem(holder: BaseViewHolder, item: OverviewAssetBean) {
        // The child binding is cached as a view tag once the stub has inflated. With no tag, only
        // an inflate listener is installed, and the detail list gets its data when the stub later
        // inflates.
        var childBinding = holder.itemView.getTag(R.id.vsChildList) as? AccountVsFundsOverviewAssetsFiatChildBinding

        if (childBinding == null) {
            setupChildInflater(holder, item)
        } else {
            // For a reused row, only the detail list is swapped. The child adapter keeps the hide
            // and currency settings already pushed into it.
            childBinding.mRecyclerView.adapter.let {
                when (it) {
                    is AssetDetailAdapter -> it.setAssetDetailList(item.assetDetailList)
                    else -> {}
                }
            }
        }

        val currency = item.originalCurrency.asNotNullString()

        // Case-insensitive match on the type string. A fiat entry with a blank currency takes its
        // icon from the default currency while its name stays blank. Any other type leaves the
        // icon untouched.
        if (FundsOverviewFiatFragment.CurrencyType.FIAT.type.equals(item.currencyType, ignoreCase = true)) {
            holder.setImageResource(R.id.ivCurrencyIcon, CurrencyIcons.fiatIcon(currency.ifBlank { UserSession.defaultCurrency() }))
        } else if (FundsOverviewFiatFragment.CurrencyType.CRYPTO.type.equals(item.currencyType, ignoreCase = true)) {
            holder.setImageResource(R.id.ivCurrencyIcon, CurrencyIcons.cryptoIcon(currency))
        }
        holder.setText(R.id.tvCurrencyName, currency)
        holder.setText(R.id.tvCurrencyWholeName, item.currencyWholeName)
        updateValues(holder, item)
    }

    fun handlePayloads(holder: BaseViewHolder, item: OverviewAssetBean, payloads: MutableList<Any>) {
        super.convertPayloads(holder, item, payloads)
        // Several payloads in one batch are handled in order, so two expand toggles cancel out.
        for (payload in payloads) {
            when (payload) {
                "refreshExpandState" -> {
                    // Toggles the stored state. For example, with no entry the stored value
                    // becomes true, the arrow turns to 180 and the list shows; the next toggle
                    // stores false.
                    val position = holder.layoutPosition
                    val isExpanded = expandStates[position].asNotNullBoolean()
                    expandStates[position] = !isExpanded
                    updateExpandState(holder, expandStates[position].asNotNullBoolean())
                }

                "refreshHideAssetState",
                "refreshCurrency" -> updateValues(holder, item)
            }
        }
    }

    fun setupChildInflater(holder: BaseViewHolder, item: OverviewAssetBean) {
        val stub = holder.getView<ViewStub>(R.id.vsChildList)
        // Runs once, on first inflation, using the item bound at that time. The child adapter
        // starts with the current adapter-wide settings.
        stub.setOnInflateListener { _, view ->
            val childBinding = AccountVsFundsOverviewAssetsFiatChildBinding.bind(view)
            val horizontalPadding = Dimens.horizontalPadding
            val spacing = Dimens.containerSpacing
            childBinding.mRecyclerView.addItemDecoration(
                SpacingItemDecoration(spacing, 1, paddingHorizontal = horizontalPadding)
            )

            val adapter = AssetDetailAdapter(item.currencyType).apply {
                setHideAssets(hideAssets)
                setCurrency(item.originalCurrency.asNotNullString())
                setConvertedCurrency(convertedCurrency)
                setAssetDetailList(item.assetDetailList)
            }
            childBinding.mRecyclerView.adapter = adapter
            childAdapters[holder.layoutPosition] = adapter
            // Storing the tag makes later binds of this holder reuse the inflated list.
            holder.itemView.setTag(R.id.vsChildList, childBinding)
        }
    }

    fun setAssetsHidden(isHidden: Boolean) {
        hideAssets = isHidden
        placeholderValue = false
        // Only indices within the current data size are visited, then every row is rebound.
        data.forEachIndexed { index, _ ->
            childAdapters[index]?.updateHideAssets(isHidden)
        }
        notifyDataSetChanged()
    }

    /**
     * Hiding wins over the placeholder, so with both flags set the value shows "****". The
     * converted line always appends the converted currency, for example "≈ **** USD".
     */
    fun updateValues(holder: BaseViewHolder, item: OverviewAssetBean) {
        val currency = item.originalCurrency.asNotNullString()
        holder.setText(
            R.id.tvValue,
            when {
                hideAssets -> "****"
                placeholderValue -> "--"
                else -> item.value.formatAmount(currency)
            }
        )
        holder.setText(
            R.id.tvConvertedValue,
            "\u2248 ${
                if (hideAssets) {
                    "****"
                } else if (placeholderValue) {
                    "--"
                } else {
                    item.convertedValue.formatAmount(convertedCurrency)
                }
            } $convertedCurrency"
        )
    }

    fun setConvertedCurrency(currency: String) {
        convertedCurrency = currency
        placeholderValue = false
        data.forEachIndexed { index, _ ->
            childAdapters[index]?.setConvertedCurrency(currency)
        }
    }

    /**
     * Switches rows and child adapters to the "--" placeholder while recording the new converted
     * currency.
     */
    fun setValuesHidden(currency: String) {
        convertedCurrency = currency
        placeholderValue = true
        data.forEachIndexed { index, _ ->
            childAdapters[index]?.setPlaceholderValue(currency)
        }
        notifyDataSetChanged()
    }

    fun updateExpandState(holder: BaseViewHolder, isExpanded: Boolean) {
        val root = holder.getView<ConstraintLayout>(R.id.clRoot)
        val childList = holder.getView<ViewStub>(R.id.vsChildList)
        val arrow = holder.getView<ImageView>(R.id.ivArrow)
        // The arrow rotation snaps rather than animating. Only bounds changes under the root
        // animate, for 250 ms with deceleration.
        arrow.rotation = if (isExpanded) 180f else 0f

        TransitionSet().apply {
            addTransition(ChangeBounds().apply {
                duration = animationDuration
            })
            interpolator = DecelerateInterpolator()
        }.also {
            // The transition must start before the visibility change so the change is captured.
            // Making a ViewStub visible inflates it the first time, which fires the inflate
            // listener.
            TransitionManager.beginDelayedTransition(root, it)
            childList.visibility = if (isExpanded) View.VISIBLE else View.GONE
        }
    }
}
