package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the AlphaTabsIndicator library's tab bar (not served): a row of AlphaTabView
 * children, one per ViewPager page. A tap on a tab selects its page; a page change selects its tab.
 */
public class AlphaTabsIndicator extends LinearLayout {
    private ViewPager viewPager;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /** The tab view at index. */
    public AlphaTabView getTabView(int index) {
        return (AlphaTabView) getChildAt(index);
    }

    /** The tab of the pager's current page. */
    public AlphaTabView getCurrentItemView() {
        return getTabView(viewPager.getCurrentItem());
    }

    /** Clears every tab's badge. */
    public void removeAllBadge() {
        for (int i = 0; i < getChildCount(); i++) {
            getTabView(i).removeShow();
        }
    }
}
