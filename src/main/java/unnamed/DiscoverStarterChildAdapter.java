/*
 * Binds each starter-guide item's title and resolved icon into its card and registers taps on the
 * card root as child clicks. Only the item at binding position 0 gets a 20 dp start margin.
 */
package unnamed;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData;

public final class DiscoverStarterChildAdapter extends BaseItemAdapter {
    public DiscoverStarterChildAdapter() {
        super(R.layout.item_discover_starter_child, null, 2, null);
        addChildClickViewIds(R.id.cardRoot);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items are cast to the starter-guide bean, so this adapter must only be given that type.
        bindItem(baseViewHolder, (DiscoverItemData.StarterGuideData.StarterGuideItemBean) item);
    }

    public void bindItem(BaseViewHolder baseViewHolder, DiscoverItemData.StarterGuideData.StarterGuideItemBean starterGuideItemBean) {
        baseViewHolder.setText(R.id.title, starterGuideItemBean.getTitle());
        ImageLoader2.load(getContext(), ImageUrls.resolve(starterGuideItemBean.getIcon(), 0, 1, null), (ImageView) baseViewHolder.getView(R.id.icon));
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cardRoot);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        // The margin is set at every position, 0 for all but the first, because a recycled view
        // could otherwise keep a 20 dp margin from an earlier first item.
        layoutParams.setMarginStart(baseViewHolder.getBindingAdapterPosition() == 0 ? DensityUtils2.dpToPx(20) : 0);
        constraintLayout.setLayoutParams(layoutParams);
    }
}
