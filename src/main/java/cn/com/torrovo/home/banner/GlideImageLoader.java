/*
 * Supplies the banner widget's image loader: each banner slide is fetched with Glide from the
 * given path (any object Glide accepts) into the slide's ImageView.
 */
package cn.com.torrovo.home.banner;

import android.content.Context;
import android.widget.ImageView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.AttrResourceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same theme-attribute drawable is both the placeholder while loading and the image
        // shown when loading fails, so a slide shows the default banner until its own image
        // arrives.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(AttrResourceUtil.getInstance().getDrawable(context, R.attr.drawDefaultBannerImage))
                .error(AttrResourceUtil.getInstance().getDrawable(context, R.attr.drawDefaultBannerImage));
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }
}
