/*
 * Binds each AssetAccountType in a list to a funds-account-type row, setting the row's title text
 * to the name that AccountTypeNames produces for the item's account type.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.bean.AssetAccountType;
import com.quavalor.vau.wallet.R;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AssetAccountTypeAdapter extends BaseQuickAdapter {
    public AssetAccountTypeAdapter(List list) {
        super(R.layout.item_funds_account_type_list, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Casts the untyped item and delegates to the typed overload; an item of any other type
        // throws ClassCastException.
        convert(baseViewHolder, (AssetAccountType) item);
    }

    public void convert(BaseViewHolder baseViewHolder, AssetAccountType assetAccountType) {
        baseViewHolder.setText(R.id.tvTitle, AccountTypeNames.getDisplayName$default(AccountTypeNames.INSTANCE, M(), assetAccountType.getAccountType(), false, 4, null));
    }
}
