/*
 * Binds one price-alert symbol group per row: its name, its bid, ask and rate quote, a select-all
 * checkbox and a nested list of that symbol's alerts shown through a ProductAlterAdapter. Full
 * binds go through bindContent, which builds a fresh child adapter and passes its clicks on to
 * selectListener, itemClickListener and symbolActionListener together with the parent group.
 * Partial refreshes arrive as string payloads ("price", "edit", "select", "show_list") and are
 * handled in bindPayload, and any other payload falls back to a full bind. The editable flag is
 * read at bind time, so it must be changed before an "edit" payload or a rebind is posted.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.data.PriceAlertProductType
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterSymbolListDataWrap
import com.quavalor.vau.home.R
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.AuCheckBox

/**
 * editable switches edit mode on: it shows the row checkbox and is passed to each child adapter.
 */
class PriceAlertManageItem(var editable:Boolean= false) :BaseItemAdapter(R.layout.item_recycler_price_alerts_manage){

    /**
     * The formatting scales are read once, on first use, and then kept for this adapter's
     * lifetime.
     */
    private val quantityScale by lazy { DefaultValues2.AppSettings.quantityScale() }
    private val rateScale by lazy { DefaultValues2.AppSettings.rateScale() }
    private val pricePrecision by lazy { DefaultValues2.AppSettings.pricePrecision() }

    /**
     * Both icons are loaded on first use: expandIcon shows while the nested list is visible, and
     * collapseIcon while it is hidden.
     */
    private val expandIcon by lazy { ContextCompat.getDrawable(context, ResourcesR.drawable.ic_arrow_up_s_line) }

    private val collapseIcon by lazy { ContextCompat.getDrawable(context, ResourcesR.drawable.ic_arrow_down_s_line) }


    /**
     * Receives toggle requests from child rows and forwards them with the parent group, symbol,
     * product type and callback.
     */
    var symbolActionListener: SymbolActionListener? = null

    /**
     * Called after a child checkbox toggles, with the parent group and the child item, which is
     * null if the position is out of range.
     */
    var selectListener : ((ProductAlterSymbolListDataWrap, ProduceAlterDataWrap?) -> Unit)? = null

    /**
     * Called on every tap on a child row, whether or not edit mode is on.
     */
    var itemClickListener: ((ProductAlterSymbolListDataWrap, ProduceAlterDataWrap?) -> Unit)? = null

    init {
        // Clicks on viewBg and ivExtent go to the adapter's item-child click listener, not to the
        // item click listener.
        addChildClickViewIds(R.id.viewBg,R.id.ivExtent)
    }


    override fun convert(
        holder: BaseViewHolder,
        t: Any?
    ) {
        // Each item is cast to ProductAlterSymbolListDataWrap, so any other type throws
        // ClassCastException.
        bindContent(holder,t as ProductAlterSymbolListDataWrap)
    }

    override fun convertPayloads(
        holder: BaseViewHolder,
        t: Any?,
        payloads: List<Any>
    ) {
        bindPayload(holder,t as ProductAlterSymbolListDataWrap,payloads)
    }

    /**
     * Only the first payload is checked, and later entries in the same batch are ignored.
     */
    fun bindPayload(holder:BaseViewHolder, t: ProductAlterSymbolListDataWrap, payloads : List<Any>){
        when{
            payloads.isNotEmpty() && payloads[0]=="price"->{
                // A price refresh touches only the quote views, so the nested list and its adapter
                // are left as they are.
                val priceBean = t.getPriceBean(quantityScale, pricePrecision, rateScale)
                val payloadAsk = priceBean.ask
                val payloadBid = priceBean.bid
                val payloadRose = priceBean.rose
                val payloadRoseColor = priceBean.percentColor

                val tvBidTitle = holder.getViewOrNull<AppCompatTextView>(R.id.tvBidTitle)
                val tvBid = holder.getViewOrNull<AppCompatTextView>(R.id.tvBid)
                val tvRate = holder.getViewOrNull<AppCompatTextView>(R.id.tvRate)

                val tvAskTitle = holder.getViewOrNull<AppCompatTextView>(R.id.tvAskTitle)
                val tvAsk = holder.getViewOrNull<AppCompatTextView>(R.id.tvAsk)
                val abProductType = holder.getViewOrNull<AuBadge>(R.id.abProductType)

                // CFD symbols show both bid and ask with their titles, while other types hide the
                // ask and show the product badge instead.
                val cfdsSymbol = t.productType == PriceAlertProductType.CFDS

                tvBidTitle?.visibility = if (cfdsSymbol) View.VISIBLE else View.GONE
                tvAskTitle?.visibility = if (cfdsSymbol) View.VISIBLE else View.GONE
                tvAsk?.visibility = if (cfdsSymbol) View.VISIBLE else View.GONE
                abProductType?.visibility = if (cfdsSymbol) View.GONE else View.VISIBLE

                tvBid?.setTextIfChanged(payloadBid.orDefault())
                tvRate?.setTextIfChanged(payloadRose.orDefault())
                tvRate?.setTextColorIfChanged(payloadRoseColor)
                tvAsk?.setTextIfChanged(payloadAsk.orDefault())
            }
            payloads.isNotEmpty() && payloads[0] == "edit" -> {
                // Child rows are not rebound here: the existing adapter is switched to the new
                // mode and each child gets an "edit" payload.
                holder.setGone(R.id.auSelect,!editable)
                val rvList = holder.getViewOrNull<RecyclerView>(R.id.rvList)
                val adapter = rvList?.adapter
                if (adapter is ProductAlterAdapter){
                    adapter.setEditMode(editable)
                    adapter.notifyItemRangeChanged(0, adapter.data.size,"edit")
                }
            }
            payloads.isNotEmpty() && payloads[0] == "select" -> {
                val auSelect = holder.getView<AuCheckBox>(R.id.auSelect)
                // The box is checked only when every child is selected; a null list leaves it
                // unchecked, while an empty list counts as all selected.
                auSelect.setChecked(t.list?.all { it.isSelect } == true)
                val rvList = holder.getViewOrNull<RecyclerView>(R.id.rvList)
                val adapter = rvList?.adapter
                if (adapter is ProductAlterAdapter){
                    // Each child is refreshed with the "select" payload so it redraws its own
                    // selection state.
                    adapter.notifyItemRangeChanged(0, adapter.data.size,"select")
                }
            }
            payloads.isNotEmpty() && payloads[0] == "show_list" -> {
                val rootView = holder.getViewOrNull<ConstraintLayout>(R.id.rootView)
                // The delayed transition has to start before the visibility change, otherwise
                // ChangeBounds has nothing to animate.
                rootView?.let { TransitionManager.beginDelayedTransition(it, ChangeBounds()) }
                holder.setGone(R.id.rvList,!t.isShowList)
                    .setImageDrawable(R.id.ivExtent,if (t.isShowList) expandIcon else collapseIcon)
            }
            else -> {
                // An empty or unknown payload falls back to a full rebind, which also recreates
                // the child adapter.
                bindContent(holder,t)
            }
        }

    }


    fun bindContent(holder:BaseViewHolder, t: ProductAlterSymbolListDataWrap) {
        // A full bind sets every view from scratch, because the holder may be recycled from
        // another group.
        holder.setText(R.id.tvProdName, t.baseSymbol)
            .setGone(R.id.auSelect,!editable)
            .setGone(R.id.rvList,!t.isShowList)
            .setImageDrawable(R.id.ivExtent,if (t.isShowList) expandIcon else collapseIcon)

        val priceBean = t.getPriceBean(quantityScale, pricePrecision, rateScale)
        val cfdsSymbol = t.productType == PriceAlertProductType.CFDS
        holder.setGone(R.id.tvBidTitle, !cfdsSymbol)
            .setGone(R.id.tvAskTitle, !cfdsSymbol)
            .setGone(R.id.tvAsk, !cfdsSymbol)
            .setGone(R.id.abProductType, cfdsSymbol)
            .setText(R.id.tvBid, priceBean.bid)
            .setText(R.id.tvAsk, priceBean.ask)
            .setText(R.id.tvRate, priceBean.rose)
            .setTextColor(R.id.tvRate, priceBean.percentColor)

        val auSelect = holder.getView<AuCheckBox>(R.id.auSelect)
        auSelect.setChecked(t.list?.all { it.isSelect } == true)

        val rvList = holder.getViewOrNull<RecyclerView>(R.id.rvList)

        // A new child adapter is made on each bind so that its listeners capture this row's t, and
        // the previous adapter is dropped.
        val productAlterAdapter = ProductAlterAdapter(editable)

        rvList?.adapter =  productAlterAdapter
        // The spacing decoration is added only once per RecyclerView, so recycled holders don't
        // stack spacing; a null rvList skips this step.
        if (rvList?.itemDecorationCount == 0) {
            val spaceInPixels = DensityUtils2.dp2px(16)
            val itemDecoration = SpacingItemDecoration(spaceInPixels)
            rvList.addItemDecoration(itemDecoration)
        }
        productAlterAdapter.setList(t.list)

        productAlterAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.auSelect){
                // Toggles the child's selection, and a null or false isSelect becomes true.
                productAlterAdapter.data.getOrNull(position)?.setSelect(productAlterAdapter.data.getOrNull(position)?.isSelect != true)
                // update this item
                productAlterAdapter.notifyItemChanged(position,"select")
                // The listener gets the child item after it has been toggled, or null if the
                // position is out of range.
                selectListener?.invoke(t,productAlterAdapter.data.getOrNull(position))
            }
        }

        // Toggle requests from child rows go up through symbolActionListener with the parent
        // group, and nothing happens if no listener is set.
        productAlterAdapter.setToggleRequestHandler { symbol, productType, callback ->
            symbolActionListener?.invoke(t,symbol,productType,callback)
        }

        productAlterAdapter.setOnItemClickListener { _, _, position ->
            if (editable){
                // In edit mode, tapping a row toggles its selection just like the checkbox does,
                // but selectListener is not called here.
                productAlterAdapter.data.getOrNull(position)?.setSelect(productAlterAdapter.data.getOrNull(position)?.isSelect != true)
                // update this item
                productAlterAdapter.notifyItemChanged(position,"select")
            }

            // Fires whether or not edit mode is on, with null for an out-of-range position.
            itemClickListener?.invoke(t,productAlterAdapter.data.getOrNull(position))
        }

    }
}
