/*
 * Hosts a vertical RecyclerView that shows depth rows through a DepthRowAdapter and always hands
 * it exactly 25 entries. submitRows stores the latest list and calls the adapter's resetRows when
 * a new non-empty symbol and step precision differ from the stored pair. It then submits that
 * list, cut down or padded with placeholder rows.
 */
package com.quavalor.vau.perp.widget.orderbook

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.trade.databinding.ViewKlineDepthOrderBookBinding

import unnamed.DepthRowAdapter
import unnamed.DepthRowEntry

class KlineDepthOrderBookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewKlineDepthOrderBookBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = DepthRowAdapter()

    /**
     * Both stay empty until a call passes both values non-empty; calls with either value blank
     * keep the previous pair and never trigger a reset.
     */
    private var symbol = ""
    private var stepPrecision = ""
    private var rows: List<DepthRowEntry>? = null

    init {
        binding.klineDepthList.apply {
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@KlineDepthOrderBookView.adapter
            setHasFixedSize(true)
            // With the item animator switched off, row updates are applied in place without item
            // animations.
            itemAnimator = null
        }
    }

    fun submitRows(
        rows: List<DepthRowEntry>?,
        symbol: String = "",
        stepPrecision: String = "",
    ) {
        // A change in either value resets the adapter; for example, the same symbol with a new
        // step precision still resets.
        if (symbol.isNotEmpty() && stepPrecision.isNotEmpty() && (symbol != this.symbol || stepPrecision != this.stepPrecision)) {
            this.symbol = symbol
            this.stepPrecision = stepPrecision
            adapter.resetRows()
        }
        this.rows = rows
        adapter.submitRows(buildDisplayRows())
    }

    // Pads with placeholder rows so the list always shows a fixed number of rows.
    private fun buildDisplayRows(): List<DepthRowEntry> {
        val baseRows = when {
            rows == null -> emptyList()
            rows.isNullOrEmpty() -> emptyList()
            else -> rows.orEmpty().take(MAX_RENDER_DEPTH_ROWS)
        }

        if (baseRows.size >= MAX_RENDER_DEPTH_ROWS) {
            return baseRows.take(MAX_RENDER_DEPTH_ROWS)
        }

        // For example, 10 real rows get 15 placeholders appended, while 30 rows were already cut
        // to their first 25 above.
        val fillerCount = MAX_RENDER_DEPTH_ROWS - baseRows.size
        return baseRows + emptyRows.subList(0, fillerCount)
    }

    companion object {
        private const val MAX_RENDER_DEPTH_ROWS = 25

        private val emptyRow = DepthRowEntry(
            leftValue = "--",
            priceText = "--",
            rightValue = "--",
            rawPriceText = "--",
            filledRatio = 0f,
            barRatio = 0f,
            isPlaceholder = true,
        )

        /**
         * Built once and shared: padding takes a subList view of it, so no new placeholder entries
         * are created on each submit.
         */
        private val emptyRows = List(MAX_RENDER_DEPTH_ROWS) { emptyRow }
    }
}
