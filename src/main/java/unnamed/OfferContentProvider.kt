/*
 * Binds one strategy-offer row in a node-based list. A full bind fills the min-investment and
 * min-multiplier inputs, the share URL and the settings block, while a payload bind refreshes only
 * the settings block. User edits go straight back into the item's offer() through text watchers,
 * so the row writes to the model. Rows are recycled, so each watcher is kept in a view tag and
 * removed before setText. Otherwise the new text would be written into the offer of the previously
 * bound row.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.language.R.string
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuSingleInput
import com.torrovo.ui.component.AuSwitch
import java.math.RoundingMode

class OfferContentProvider : TypedNodeHolder() {
    override val layoutId: Int
        get() = R.layout.item_st_strategy_offers_content
    override val itemViewType: Int
        get() = 1

    override fun convert(holder: BaseViewHolder, item: Any) {
        bindOffer(holder, item as TypedNode)
    }

    /**
     * With payloads only the settings block is rebound; the two inputs and the URL keep their
     * current contents.
     */
    override fun convertPayloads(helper: BaseViewHolder, node: Any, payloads: MutableList<Any>) {
        bindOfferPayloads(helper, node as TypedNode, payloads)
    }

    /**
     * Maps a settlement-frequency code to display text: "1" gives daily, "3" monthly, and any
     * other value weekly.
     */
    fun frequencyText(frequency: String): String {
        return when (frequency) {
            "1" -> context.getString(string.daily)
            "3" -> context.getString(string.monthly)
            else -> context.getString(string.weekly)
        }
    }

    fun bindOffer(helper: BaseViewHolder, node: TypedNode) {
        if (node is OfferItem) {
            bindSettings(helper, node)

            // 设置最小跟单资金
            val etMinInvestment = helper.getView<AuSingleInput>(R.id.etMinInvestment)
            // The strategy currency becomes the trailing label under key etMinInvestment; a null
            // currency gives an empty label.
            etMinInvestment.addTrailingText(
                "etMinInvestment",
                "${node.offer().strategyCurrency.orEmpty()}",
                ColorResolver.resolve(etMinInvestment.context, attr.contentPrimary)
            )
            val etText = etMinInvestment.editText
            // Detach the previous binding's watcher first; otherwise setText below would fire it
            // and copy this amount into the offer that watcher captured.
            clearTextWatcher(etText)
            // Formatted with scale 0 and FLOOR rounding, so a fractional amount is shown rounded
            // down to whole units.
            val amountStr = DecimalFormatUtils.formatString(
                str = node.offer().minInvestmentPerCopy,
                newScale = 0, roundingMode = RoundingMode.FLOOR
            )
            etText.hint =
                "${etText.context.getString(string.min_dot)} ${MoneyFormatUtils.getCurrencyStep(node.offer().strategyCurrency)}"
            etText.setText(amountStr)
            // Added after setText, so the formatted text is not written back; later edits store
            // the raw typed text in minInvestmentPerCopy.
            addInputWatcher(etText) {
                setMinInvestment(node, it)
            }


            // 设置最小进出倍数
            val etMinMultiplier = helper.getView<AuSingleInput>(R.id.etMinMultiplier)
            etMinMultiplier.addTrailingText(
                "etMinMultiplier",
                "X",
                ColorResolver.resolve(etMinMultiplier.context, attr.contentPrimary)
            )
            val etMinMultiplierText = etMinMultiplier.editText
            clearTextWatcher(etMinMultiplierText)
            val multiplerStr = DecimalFormatUtils.formatString(
                str = node.offer().minLotsRatioPerOrder,
                newScale = 1,
                roundingMode = RoundingMode.FLOOR
            )
            etMinMultiplierText.setText(multiplerStr)
            // Each edit writes the same text to both multiplier fields of the offer through
            // setMinLotsMultiplier.
            addInputWatcher(etMinMultiplierText) {
                setMinLotsMultiplier(node, it)
            }

            // 输入框确定事件
            etMinMultiplierText.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // On the Done action the text is normalized with arguments 0.1, 50.0 and 1 and
                    // focus is cleared; true consumes the event, other actions return false.
                    ViewUtils.normalizeNumberInput(etMinMultiplierText, 0.1, 50.0, 1)
                    etMinMultiplierText.clearFocus()
                    return@setOnEditorActionListener true
                }
                false
            }
            val tvUrl = helper.getView<AppCompatTextView>(R.id.tvOfferUrl)
            val ivCopy = helper.getView<ImageView>(R.id.ivCopyOfferUrl)
            val url = node.offer().shareUrl

            // A null or blank URL hides both the text and the copy icon; both branches set
            // visibility, so a recycled row never keeps an old state.
            if (!url.isNullOrBlank()) {
                tvUrl.setText(url)
                tvUrl.visibility = android.view.View.VISIBLE
                ivCopy.visibility = android.view.View.VISIBLE
            } else {
                tvUrl.visibility = android.view.View.GONE
                ivCopy.visibility = android.view.View.GONE
            }
        }

    }

    fun bindOfferPayloads(helper: BaseViewHolder, node: TypedNode, payloads: MutableList<Any>) {
        super.convertPayloads(helper, node, payloads)
        if (node is OfferItem) {
            bindSettings(helper, node)
        }
    }

    /**
     * Rebinds the read-only settings; both the full bind and the payload bind call it.
     */
    fun bindSettings(helper: BaseViewHolder, node: TypedNode) {
        if (node is OfferItem) {
            val switch = helper.getView<AuSwitch>(R.id.mSwitchButton)
            switch.setChecked(node.offer().active)
            // The ratio is multiplied by a hundred at scale 0 and gets a percent sign, e.g. "0.25"
            // shows as "25%".
            helper.getView<AppCompatTextView>(R.id.tvProfitSharingRatio).text =
                DecimalMath.multiplyByHundred(
                    str = node.offer().profitShareRatio.orEmpty(),
                    newScale = 0
                ) + "%"
            val tvSettlementFrequency = helper.getView<AppCompatTextView>(R.id.tvSettlementFrequency)
            val tvCurrentSettlementFrequency = helper.getView<AppCompatTextView>(R.id.tvCurrentSettlementFrequency)
            val tvNextSettlementFrequency = helper.getView<AppCompatTextView>(R.id.tvNextSettlementFrequency)
            val groupNewFrequency = helper.getView<Group>(R.id.groupNewFrequency)
            val groupSelectFrequency = helper.getView<Group>(R.id.groupSelectFrequency)
            val tvFrequencyTimePrompt = helper.getView<AppCompatTextView>(R.id.tvFrequencyTimePrompt)
            //是否进行过尝试修改
            if (node.offer().isEditOpen == true) {
                // When isEditOpen is true, both labels start from currentSettlementFrequency; a
                // blank next value, or one equal to the current, shows the select group.
                tvCurrentSettlementFrequency.text = frequencyText(node.offer().currentSettlementFrequency)
                tvSettlementFrequency.text = frequencyText(node.offer().currentSettlementFrequency)
                val nextFrequency = node.offer().nextSettlementFrequency

                if (nextFrequency.isNullOrBlank()) {
                    groupNewFrequency.visibility = View.GONE
                    groupSelectFrequency.visibility = View.VISIBLE
                } else {
                    tvNextSettlementFrequency.text = nextFrequency.let { frequencyText(it) }

                    // A different next frequency is a pending change. With activeUI true the
                    // new-frequency group shows; otherwise the select label falls back to
                    // settlementFrequency. Example: current "1", next "3", activeUI true shows
                    // daily now and monthly as next.
                    if (node.offer().currentSettlementFrequency == nextFrequency) {
                        groupNewFrequency.visibility = View.GONE
                        groupSelectFrequency.visibility = View.VISIBLE
                    } else {
                        // 判断生效还是变更，修改的时候覆盖掉
                        if (node.offer().activeUI == true) {
                            groupNewFrequency.visibility = View.VISIBLE
                            groupSelectFrequency.visibility = View.GONE
                        } else {
                            groupNewFrequency.visibility = View.GONE
                            groupSelectFrequency.visibility = View.VISIBLE
                            tvSettlementFrequency.text = frequencyText(node.offer().settlementFrequency)
                        }

                        // The prompt is set only for a non-null nextSettlementTime; otherwise text
                        // from an earlier binding of this view stays.
                        node.offer().nextSettlementTime?.let {
                            tvFrequencyTimePrompt.text = context.getString(string.new_frequency_will_on_x, it)
                        }

                    }
                }
            } else {
                // Only the selected label is set here; both groups keep the visibility they
                // already had.
                tvSettlementFrequency.text = frequencyText(node.offer().settlementFrequency)
            }
            // 目标用户
            helper.getView<AppCompatTextView>(R.id.tvTargetAudience).text = when (node.offer().targetAudience) {
                "2" -> context.getString(string.ib_clients)
                else -> context.getString(string.all_users)
            }

            // 权限
            helper.getView<AppCompatTextView>(R.id.tvAccessMode).text = when (node.offer().accessMode) {
                "1" -> context.getString(string._public)
                else -> context.getString(string._private)
            }
            val tvValidBy = helper.getView<AppCompatTextView>(R.id.tvValidBy)
            val ivValidByArrow = helper.getView<ImageView>(R.id.ivValidByArrow)
            // The arrow is hidden only for accessMode "1", the value shown as public.
            ivValidByArrow.visibility = if (node.offer().accessMode == "1") View.GONE else View.VISIBLE
            tvValidBy.text = node.offer().expiryDate.orEmpty()

            // 最大复制数
            helper.getView<AppCompatTextView>(R.id.tvMaxCopiers).text = if (node.offer().maxCopiers == "-1")
                context.getString(string.unlimited) else node.offer().maxCopiers
        }
    }

    /**
     * 输入框的输入事件的监听类
     * - [afterTextChanged]，在文本输入框文字改变动时执行.
     */
    private class InputTextWatcher(private val function: (text: String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            function.invoke(editable?.toString() ?: "")
        }
    }

    /**
     * The watcher is also stored in a tag, so clearTextWatcher can remove exactly this instance on
     * the next bind.
     */
    fun addInputWatcher(editText: EditText, function: (text: String) -> Unit) {
        val watcher = InputTextWatcher(function)
        // 保存到 tag
        editText.setTag(R.id.input_text_watcher_tag, watcher)
        // 添加监听
        editText.addTextChangedListener(watcher)
    }

    /**
     * Removes only the watcher saved by addInputWatcher, if there is one, and clears the tag.
     */
    fun clearTextWatcher(et: EditText) {
        val old = et.getTag(R.id.input_text_watcher_tag) as? TextWatcher
        old?.let { et.removeTextChangedListener(it) }
        et.setTag(R.id.input_text_watcher_tag, null)
    }

    companion object {
        /**
         * Both setters cast to OfferItem without a check, so only watchers created in bindOffer's
         * OfferItem branch may call them.
         */
        private fun setMinInvestment(item: TypedNode, amount: String) {
            (item as OfferItem).offer().minInvestmentPerCopy = amount
        }

        /**
         * Keeps minLotsMultiplePerOrder and minLotsRatioPerOrder equal; the input displays
         * minLotsRatioPerOrder.
         */
        private fun setMinLotsMultiplier(item: TypedNode, value: String) {
            (item as OfferItem).offer().apply {
                minLotsMultiplePerOrder = value
                minLotsRatioPerOrder = value
            }
        }
    }
}
