/*
 * A tab layout that rebuilds its tabs from a pager's adapter titles and restyles each tab's label
 * with a regular asset font. setupWithViewPager must run first, since it stores the pager that
 * supplies the context for loading fonts.
 */
package com.valvitix.driver.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    /**
     * Set only in setupWithViewPager and used later for its context when loading the font.
     */
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context) {
        super(context);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        this.viewPager = viewPager;
        // The tabs the superclass created are cleared and re-added here, so each label can be
        // restyled right after it is added.
        removeAllTabs();

        PagerAdapter mPagerAdapter = viewPager.getAdapter();
        // With no adapter there are no titles, so the layout is left with no tabs.
        if (mPagerAdapter == null) {
            return;
        }
        final int adapterCount = mPagerAdapter.getCount();
        for (int i = 0; adapterCount > i; i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)));
            // Runs after addTab, so the tab view at index i already exists.
            updateTabTypeface(i);
        }
    }

    public void updateTabTypeface(int position) {
        // Assumes the layout's first child is the tab container and that each tab view holds its
        // label at child index 1.
        ViewGroup vg = (ViewGroup) getChildAt(0);
        try {
            ViewGroup tabsContainer = (ViewGroup) vg.getChildAt(position);
            // If the hierarchy differs, or viewPager is still null, the cast or call throws. The
            // exception is printed and the tab keeps its font.
            TextView tabTextView = (TextView) tabsContainer.getChildAt(1);
            Typeface font = Typeface.createFromAsset(viewPager.getContext().getAssets(), "fonts/m_regular.ttf");
            tabTextView.setTypeface(font,Typeface.NORMAL);
        }catch (Exception e){ e.printStackTrace();}
    }
}
