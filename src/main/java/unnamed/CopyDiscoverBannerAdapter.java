/*
 * Banner carousel adapter that shows one event per page. onCreateHolder inflates the child item
 * layout into a BannerViewHolder, and onBindView passes each event through bindItem to the
 * holder's bindData. bindData writes the title and subtitle, using an empty string for missing
 * text, and loads an image matching the current theme into the icon view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.business.trade.bean.copytrading.EventsData;
import com.quavalor.vau.common.R;
import com.quavalor.vau.copytrading.databinding.ItemCopyDiscoverBannerChildBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public final class CopyDiscoverBannerAdapter extends BannerAdapter<EventsData, CopyDiscoverBannerAdapter.BannerViewHolder> {

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public final ItemCopyDiscoverBannerChildBinding binding;

        /**
         * Keeps the binding so bindData can reach the title, subtitle and icon views directly.
         */
        public BannerViewHolder(ItemCopyDiscoverBannerChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindData(EventsData data) {
            ItemCopyDiscoverBannerChildBinding binding = this.binding;
            // A null event leaves the views untouched, so a reused holder keeps showing its
            // previous page's content.
            if (data != null) {
                AppCompatTextView tvTitle = binding.tvTitle;
                String title = data.getBannerTitle();
                if (title == null) {
                    title = "";
                }
                ViewUtils.setText(tvTitle, title);
                AppCompatTextView tvSubContent = binding.tvSubContent;
                String subtitle = data.getBannerSubtitle();
                ViewUtils.setText(tvSubContent, subtitle != null ? subtitle : "");
                // The light or dark banner URL is chosen from the current theme, and the same
                // placeholder drawable is shown while loading and on error.
                ImageLoader2.loadImage(this.itemView.getContext(), ThemeUtils.isLightTheme() ? data.getLightThemeBannerUrl() : data.getDarkThemeBannerUrl(), binding.ivIcon, ((ImageOptions) ((ImageOptions) new ImageOptions().placeholder(R.drawable.shape_placeholder)).error(R.drawable.shape_placeholder)));
            }
        }
    }

    public CopyDiscoverBannerAdapter(List<EventsData> mDatas) {
        super(mDatas);
    }

    public void bindItem(BannerViewHolder holder, EventsData data, int position, int size) {
        // A null holder is skipped instead of causing a NullPointerException.
        if (holder != null) {
            holder.bindData(data);
        }
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself; passing
        // true would attach the view twice.
        return new BannerViewHolder(ItemCopyDiscoverBannerChildBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent, false));
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public void onBindView(BannerViewHolder holder, EventsData data, int position, int size) {
        bindItem(holder, data, position, size);
    }
}
