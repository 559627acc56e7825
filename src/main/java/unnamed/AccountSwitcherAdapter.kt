/*
 * Shows accounts in a RecyclerView, each row with an account number and nickname, and gives the
 * row whose id equals selectedAccountId a highlighted border. Rows are read from the nullable
 * accounts list at bind time, so callers who replace the list or change selectedAccountId must
 * notify the adapter to redraw. Clicks report the holder's current adapter position to
 * onItemClickListener.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.accountApi.dto.AccountWrapper
import com.quavalor.vau.resources.R
import com.quavalor.vau.user.databinding.ItemQuickAccountSwitcherNormalBinding

class AccountSwitcherAdapter(
    private val context: Context,
    var accounts: List<AccountWrapper>? = null,
) : RecyclerView.Adapter<AccountSwitcherAdapter.AccountViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * While null, no row is highlighted, because bindAccount always compares it against a non-null
     * string.
     */
    var selectedAccountId: String? = null

    /**
     * Created on the first bind of a selected row and then shared by every holder.
     */
    private val selectedBackground: Drawable by lazy {
        DrawableHelper.getDrawable(context, R.drawable.shape_border1_content_primary_r10)
    }

    private val unselectedBackground: Drawable by lazy {
        DrawableHelper.getDrawable(context, R.drawable.shape_border1_neutral_border_r10)
    }

    /**
     * An absent list counts as empty.
     */
    override fun getItemCount(): Int = accounts?.size ?: 0

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) =
        holder.bindAccount(position)

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ItemQuickAccountSwitcherNormalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = AccountViewHolder(binding)
        // Attached once per holder rather than on each bind. The position is read at click time,
        // so it follows moves, and it can be RecyclerView.NO_POSITION while the row is being
        // removed.
        binding.root.setDebouncedClickListener {
            onItemClickListener?.onItemClick(holder.bindingAdapterPosition)
        }
        return holder
    }

    inner class AccountViewHolder(
        val binding: ItemQuickAccountSwitcherNormalBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindAccount(position: Int) {
            // A null list or an out-of-range position returns early and leaves the row's previous
            // content in place.
            val account = accounts?.getOrNull(position) ?: return
            account.run {
                // isCopy picks which nested account supplies both the shown number and the id used
                // for selection.
                if (isCopy) {
                    setAccountInfo(copyAccount?.accountId.toString(), copyAccount?.accountName)
                } else {
                    setAccountInfo(contractAccount?.accountId.toString(), contractAccount?.accountName)
                }

                val accountId = if (isCopy) {
                    copyAccount?.accountId.toString()
                } else {
                    contractAccount?.accountId.toString()
                }

                binding.root.background = if (selectedAccountId == accountId) {
                    selectedBackground
                } else {
                    unselectedBackground
                }

            }
        }

        fun setAccountInfo(accountNo: String, nickName: String?) {
            binding.tvAccountNo.text = accountNo
            // An empty or missing nickname shows the fixed text "Nickname".
            binding.tvNickName.text = if (nickName.isNullOrEmpty()) {
                "Nickname"
            } else {
                nickName
            }
        }
    }

}
