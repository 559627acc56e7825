/*
 * Serves a fixed list of fragments to a ViewPager2 by position: createFragment returns the list's
 * own instance and the item count is the list size. The list reference is stored without a copy,
 * so later changes to the caller's list show through.
 */
package cn.com.torrovo.common.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BasePager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> listFrag;

    public BasePager2Adapter(@NonNull Fragment fragment, @NonNull List<Fragment> fragments) {
        super(fragment);
        this.listFrag = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return listFrag.get(position);
    }

    @Override
    public int getItemCount() {
        return listFrag.size();
    }
}
