/*
 * Binds platform account types into list rows. convert casts each item to PlatFormAccountType,
 * loads the type's first image into the row icon, and picks one of two bordered backgrounds
 * depending on whether the row's position equals selectedPosition.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.account.bean.ImageXX;
import com.quavalor.vau.business.account.bean.PlatFormAccountType;
import com.quavalor.vau.user.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccountTypeAdapter extends BaseItemAdapter {
    /**
     * Starts at 0, so the first row gets the selected background until a caller sets another
     * position. A new value shows only on rows bound after the change.
     */
    public int selectedPosition;

    public AccountTypeAdapter() {
        super(R.layout.item_open_lv1_acco_type, null, 2, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindAccountType(baseViewHolder, (PlatFormAccountType) obj);
    }

    public void bindAccountType(BaseViewHolder baseViewHolder, PlatFormAccountType platFormAccountType) {
        Context context = getAdapterContext();
        List<ImageXX> listImage = platFormAccountType.getListImage();
        // A null or empty image list yields null here, and the loader then receives null as the
        // URL.
        ImageXX firstImage = listImage != null ? (ImageXX) CollectionsKt.getOrNull(listImage, 0) : null;
        ImageLoader2.loadImage(context, firstImage != null ? firstImage.getImgUrl() : null, (ImageView) baseViewHolder.getView(R.id.iv_acco_type));
        baseViewHolder.itemView.setBackground(ContextCompat.getDrawable(getAdapterContext(), this.selectedPosition == baseViewHolder.getBindingAdapterPosition() ? com.quavalor.vau.common.R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_r10 : com.quavalor.vau.common.R.drawable.draw_shape_stroke_c331e1e1e_c33ffffff_r10));
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }
}
