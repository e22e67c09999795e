/*
 * Feeds a ViewPager from a list of fragments given at construction. getItem returns the list's
 * instance for a position. FragmentStatePagerAdapter saves the state of pages that leave the
 * screen and destroys them.
 */
package com.garvetia.bqr.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is kept as given, not copied. Later changes to it show only after
     * notifyDataSetChanged.
     */
    private final List<Fragment> fragments;

    /**
     * @param behavior one of FragmentStatePagerAdapter's BEHAVIOR_* constants
     */
    public MainPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance every time it is called for a given position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
