/*
 * Adapts a caller's fragment list to a classic ViewPager so that the list, not the fragments
 * cached by the FragmentManager, decides what each page shows. Item ids come from hash codes,
 * getItemPosition reports dropped fragments as gone, instantiateItem puts the list's fragment in
 * place of a different cached one, and destroyItem removes fragments no longer listed.
 */
package cn.com.torrovo.common.base.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> listFrag;
    private final FragmentManager mFragmentManager;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> listFrag) {
        super(fm);
        this.listFrag = listFrag;
        this.mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return listFrag.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's hashCode, so replacing a list entry with a new fragment yields
        // a new id and FragmentPagerAdapter looks up a new tag instead of reusing the old page.
        return listFrag.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return listFrag.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment that is not added, or is no longer listed, returns POSITION_NONE so the pager
        // destroys it. Otherwise its current index is returned; a fragment moved from index 2 to 0
        // reports 0.
        if (((Fragment) object).isAdded()) {
            if (listFrag.contains(object)) {
                return listFrag.indexOf(object);
            }
            return POSITION_NONE;
        } else {
            return POSITION_NONE;
        }
    }


    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state.
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment fragObj = listFrag.get(position);
        //已创建的实例与列表中的不一致时，改为添加列表中的fragment
        if (fragment != fragObj) {
            fragment = fragObj;
            mFragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Listed fragments go through the normal super path, while ones dropped from the list are
        // removed from the manager outright.
        if (listFrag.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

}
