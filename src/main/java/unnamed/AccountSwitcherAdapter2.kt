/*
 * Turns a nullable list of AccountInfoBean into RecyclerView rows, choosing each row's type label,
 * colour and detail fields from the account's type value. The copy branch and the default live
 * branch share bindDetails, which shows nickname, amount and account number. The funding branch
 * hides the nickname and number and puts "≈" before the amount. Amounts are formatted with the
 * adapter's currency when a row is bound, so changes to currency or accounts appear only after the
 * rows are bound again. Row clicks go through a debounced listener to onItemClickListener with the
 * holder's current adapter position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.business.account.AccountType
import com.quavalor.vau.business.bean.AccountInfoBean
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ItemAccountSwitcherNormalBinding

/**
 * 账户切换列表适配器
 */
class AccountSwitcherAdapter2(
    private val context: Context,
    var currency: String? = null,
    var accounts: List<AccountInfoBean>? = null
) : RecyclerView.Adapter<AccountSwitcherAdapter2.AccountViewHolder>() {
    /**
     * The labels and colours are lazy, so the string resources and theme colours are read on the
     * first bind that needs them and then reused for every row.
     */
    private val copyLabel by lazy { "Copy" }
    private val liveLabel by lazy { context.getString(R.string.live) }
    private val fundingLabel by lazy { "Funding (${context.getString(R.string.v_wallet)})" }
    private val defaultColor by lazy { ThemeColors3.getBrandContentColor() }

    private val copyColor by lazy { ThemeColors3.getFunctionInfoContentColor() }

    private val fundingColor by lazy { ThemeColors3.getFunctionSuccessContentColor() }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Holds one row's binding; the adapter sets the click listener once per holder, when the
     * holder is created.
     */
    inner class AccountViewHolder(val binding: ItemAccountSwitcherNormalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindAccount(position: Int, data: AccountInfoBean) {
            // Rows are recycled, so each branch must set every view that another branch changes. A
            // funding row hides tvNickName and tvAccountNo, and bindDetails shows both again for
            // copy and live rows. Any type value that matches neither COPY nor FUNDING gets the
            // live label.
            when (data.type) {
                AccountType.COPY.value -> {
                    binding.tvAccountType.setText(copyLabel)
                    binding.tvAccountType.setTextColorIfChanged(copyColor)
                    bindDetails(data.accountName, data.convertedValue, data.accountId)
                }

                AccountType.FUNDING.value -> {
                    // INVISIBLE keeps the nickname's space in the layout, while the account number
                    // is removed with GONE.
                    binding.tvNickName.setVisibilityIfChanged(View.INVISIBLE)

                    binding.tvAccountType.setText(fundingLabel)
                    binding.tvAccountType.setTextColorIfChanged(fundingColor)

                    // Only funding amounts are marked approximate, for example "≈12.50 USD" when
                    // the formatter returns "12.50" and currency is "USD".
                    binding.tvAccountAmount.text = formatAmountText(
                        true,
                        AmountFormatter2.formatAmount(data.convertedValue, currency)
                    )

                    binding.tvAccountNo.visibility = View.GONE
                }

                else -> {
                    // 默认逻辑（Live/Normal）
                    binding.tvAccountType.setText(liveLabel)
                    binding.tvAccountType.setTextColorIfChanged(defaultColor)

                    bindDetails(data.accountName, data.convertedValue, data.accountId)
                }
            }
        }

        private fun bindDetails(name: String?, value: String, id: String) {
            binding.tvNickName.setVisibilityIfChanged(View.VISIBLE)
            // A null or empty name falls back to the literal "Nickname".
            binding.tvNickName.text = if (name.isNullOrEmpty()) "Nickname" else name

            binding.tvAccountAmount.text = formatAmountText(
                false,
                AmountFormatter2.formatAmount(value, currency)
            )

            binding.tvAccountNo.visibility = View.VISIBLE
            binding.tvAccountNo.text = "#${id}"
        }
    }

    /**
     * Joins the optional "≈" prefix, the formatted amount, a space and the currency code, in that
     * order.
     */
    private fun formatAmountText(approx: Boolean, amount: String): String = buildString {
        if (approx) append("≈")
        append(amount)
        append(" ")
        append(currency)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ItemAccountSwitcherNormalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = AccountViewHolder(binding)

        // 使用防重复点击的点击监听器
        holder.binding.root.setDebouncedClickListener {
            // bindingAdapterPosition is read when the click happens rather than when the holder is
            // created, so it follows later moves; it can be RecyclerView.NO_POSITION if the row
            // was removed.
            onItemClickListener?.onItemClick(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // A position beyond the list, or a null list, leaves the holder showing whatever it was
        // last bound to.
        accounts?.getOrNull(position)?.let {
            holder.bindAccount(position, it)
        }
    }

    override fun getItemCount(): Int {
        // A null accounts list gives zero rows.
        return accounts?.size ?: 0
    }
}
