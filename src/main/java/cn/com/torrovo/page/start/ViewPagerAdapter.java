/*
 * Pages a fixed list of ImageViews supplied by the caller. Each page's key object is the ImageView
 * itself: it is added to the container when instantiated and removed when destroyed, and no pager
 * state is saved or restored.
 */
package cn.com.torrovo.page.start;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPagerAdapter
 */
public class ViewPagerAdapter extends PagerAdapter {
    
    /**
     * The same view objects are reused on every pass, and an Android view can have only one
     * parent, so instantiateItem and destroyItem must stay paired for each position.
     */
    private final List<ImageView> list;

    ViewPagerAdapter(List<ImageView> list) {
        this.list = list;
    }

    /**
     * 返回视图的总数量
     *
     * @return
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 判断原始位置的View和目标位置生成的View是否同一个View
     *
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the view itself as the key object.
        return view == object;
    }

    //  适配器销毁单个View对象
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    /**
     * 适配器生成view
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the view at this position and returns that same view, which isViewFromObject and
        // destroyItem rely on.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void restoreState(Parcelable saveState, ClassLoader classLoader) {

    }

    //  保持ViewPager的状态
    @Override
    public Parcelable saveState() {
        return null;
    }
}
