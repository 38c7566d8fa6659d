/*
 * Collects the pieces through setters, each of which calls bindIfReady. The first call that finds
 * the tab layout, pager, fragments and manager all set installs a FragmentPagerAdapter and links
 * the tabs, and the bound flag keeps that from happening twice. Titles are optional and may arrive
 * before or after binding.
 */
package com.daltefen.creator.widget.tab;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * Puts a screen's tab fragments into its ViewPager and ties the TabLayout to it, one tab per
 * title. The pager is bound as soon as the tab layout, the pager, the fragments and a fragment
 * manager are all known, whichever setter comes last; bind(fm) only hands over the manager.
 */
public class TabPagerBinder {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;
    /**
     * Set once the adapter is installed; later setters store their value but never bind again.
     */
    private boolean bound;

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        bindIfReady();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        bindIfReady();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        bindIfReady();
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so later writes to the array show
     * through getItem.
     */
    public void setFragments(Fragment[] fragments) {
        setFragments(Arrays.asList(fragments));
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        // After binding, the adapter is told its data changed, so the linked tabs pick up the new
        // titles.
        if (bound) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        bindIfReady();
    }

    public void setTitles(String[] titles) {
        setTitles(Arrays.asList(titles));
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        bindIfReady();
    }

    private void bindIfReady() {
        if (bound || tabLayout == null || viewPager == null || fragments == null || fragmentManager == null) {
            return;
        }
        bound = true;
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Missing or too few titles give null for those pages; for example, three
                // fragments and two titles leave the third tab without text.
                return titles != null && position < titles.size() ? titles.get(position) : null;
            }
        });
        // Called after setAdapter so the TabLayout builds one tab per page from the adapter's
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
