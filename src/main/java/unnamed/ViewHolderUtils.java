/*
 * Finds the amount unit option for a row: the binding adapter's own option when that adapter is a
 * UnitOptionAdapter, otherwise the stored perp order panel setting from SpManager.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.common.storage.SpManager;

public abstract class ViewHolderUtils {
    public static final int resolveColumnCount(BaseViewHolder baseViewHolder) {
        UnitOptionAdapter adapter;
        RecyclerView.Adapter bindingAdapter = baseViewHolder.getBindingAdapter();
        if (bindingAdapter instanceof UnitOptionAdapter) {
            adapter = (UnitOptionAdapter) bindingAdapter;
        } else {
            // A holder not bound to any adapter also falls back to the stored setting.
            adapter = null;
        }
        if (adapter != null) {
            return adapter.getUnitOption();
        }
        // Mask 1 marks the int argument as defaulted, so the 0 passed here is replaced by the
        // parameter's default.
        return SpManager.getPerpOrderPanelAmountUnitOption$default(SpManager.INSTANCE, 0, 1, null);
    }
}
