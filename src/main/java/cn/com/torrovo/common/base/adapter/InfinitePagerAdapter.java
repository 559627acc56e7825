/*
 * Gives a ViewPager2 Integer.MAX_VALUE pages whenever its list is non-empty, and each position
 * wraps onto the list by modulo. The list supplies only its size. createFragment builds a new
 * STAccountInfoFragment for each page and picks its argument from the wrapped position.
 */
package cn.com.torrovo.common.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.torrovo.trade.fragment.staccountinfo.STAccountInfoFragment;

import java.util.List;

public class InfinitePagerAdapter extends FragmentStateAdapter {
    private List<Fragment> listFrag;

    private FragmentManager mFragmentManager;


    public InfinitePagerAdapter(FragmentManager fm, List<Fragment> list,Fragment context) {
        super(context);
        mFragmentManager = fm;
        listFrag = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // With 3 entries, position 7 gives 7 % 3 = 1, so the page is built with Manual. Remainders
        // 0, 1 and 2 map to Total, Manual and Copy, and any larger remainder falls back to Total.
        // An empty list gives a count of 0, so no page is requested then.
        int realPosition = position % getRealCount();
        switch (realPosition) {
            case 0:
                fragment = STAccountInfoFragment.Companion.newInstance("Total");
                break;
            case 1:
                fragment = STAccountInfoFragment.Companion.newInstance("Manual");
                break;
            case 2:
                fragment = STAccountInfoFragment.Companion.newInstance("Copy");
                break;
            default:
                fragment = STAccountInfoFragment.Companion.newInstance("Total");
                break;
        }
        return fragment;
    }

    public int getRealCount() {
        return listFrag.size();
    }

    @Override
    public int getItemCount() {
        // 返回一个非常大的数字，模拟无限滚动
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
