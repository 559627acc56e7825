/*
 * Feeds a pager with PhotoFragment pages, reporting 100 more pages than there are URLs, and maps
 * each position to a URL by taking the position modulo the list size.
 */
package cn.com.torrovo.page.photoPreview.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.torrovo.page.photoPreview.fragment.PhotoFragment;

import java.util.List;

/**
 *  有轮播  重写 fragmentpagadapter
 */
public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final List<String> urlList;

    public PhotoPagerAdapter(@NonNull FragmentManager fm, List<String> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list must be non-empty. With 3 URLs, getCount is 103 and position 5 shows URL index
        // 2.
        int p = position % urlList.size();
        return PhotoFragment.newInstance(urlList.get(p));
    }

    @Override
    public int getCount() {
        return urlList.size() + 100;
    }

}
