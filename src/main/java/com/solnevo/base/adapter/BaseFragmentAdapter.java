/*
 * Holds the caller's list by reference, so changing that list and then calling
 * notifyDataSetChanged updates the pager.
 */
package com.solnevo.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fragment list that may change: notifyDataSetChanged rebuilds the pages.
 */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // Only the current page is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as removed makes the pager recreate them through getItem after each
        // change.
        return POSITION_NONE;
    }
}
