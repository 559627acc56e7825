/*
 * Binds each string item to a PhotoView in the item_photoview layout. The image is loaded through
 * ImageLoader2 with center crop, and the same placeholder shape shows while loading and on error.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.quavalor.vau.common.R;

public final class PhotoViewAdapter extends BaseItemAdapter<String> {
    public PhotoViewAdapter() {
        super(R.layout.item_photoview, null, 2, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        loadImage(baseViewHolder, item);
    }

    public void loadImage(BaseViewHolder helper, String item) {
        ImageOptions options = ((ImageOptions) ((ImageOptions) new ImageOptions().placeholder(R.drawable.shape_placeholder)).error(R.drawable.shape_placeholder)).centerCrop();
        PhotoView photoView = (PhotoView) helper.getViewOrNull(R.id.photoview);
        // A holder without the photoview id is skipped rather than loaded.
        if (photoView != null) {
            ImageLoader2.load(getContext(), item, photoView, options);
        }
    }
}
