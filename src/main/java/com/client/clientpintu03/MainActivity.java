/*
 * Main screen: a ViewPager holds four fragments (tools, long picture, video, settings) linked to a
 * tab indicator. The adapter also listens for page changes and updates tab badges. The back key
 * needs two presses to leave, and onDestroy runs the app exit hook.
 */
package com.client.clientpintu03;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.AppExitHelper;
import com.landalia.pluginffmpeg.FfmpegFragment;
import com.landalia.pluginmain.utils.StartupHelper;
import com.client.clientpintu03.home.ToolListFragment;
import com.client.clientpintu03.longpicture.LongPictureFragment;
import com.client.clientpintu03.more.SettingsFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private AlphaTabsIndicator tabIndicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();

        StartupHelper.init(this);
    }

    private void initViews() {
        viewPager = findViewById(R.id.view_pager);
        // The same object is both the adapter and the page-change listener, so it can reach
        // tabIndicator when pages switch.
        PagerAdapter pagerAdapter =new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pagerAdapter);
        // With four pages, a limit of 4 on each side keeps every fragment alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(4);

        // Bound after the adapter is set, so the indicator sees the pager's pages.
        tabIndicator = findViewById(R.id.tab_indicator);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Builds all four fragments once in the constructor. getItem returns those same instances by
     * index, and their order matches the tabs.
     */
    private class PagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new ToolListFragment());
            fragments.add(new LongPictureFragment());
            fragments.add(new FfmpegFragment());
            fragments.add(new SettingsFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Each page does something different to the badges. Page 0 lowers tab 0's badge by one.
         * Page 2 clears the badge of the tab now selected. Page 3 clears every badge. Page 1
         * leaves the badges alone.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                //  比如消息数未读数减1
                tabIndicator.getTabView(0).showNumber(tabIndicator.getTabView(0)
                        .getBadgeNumber() - 1);
            } else if (2 == position) {
                tabIndicator.getCurrentItemView().removeShow();
            } else if (3 == position) {
                tabIndicator.removeAllBadge();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Time of the last back press that showed the exit toast, in ms. It is only used by onKeyDown.
     */
    private long lastBackPressTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, each time this activity is destroyed.
        AppExitHelper.onExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            long current = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always lands here. Returning true
            // marks the key handled, so the default back handling does not finish the activity. A
            // second press within 2000 ms reaches finish().
            if(current - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                finish(); // 退出应用
            }
        }
        // Other keys reach this line, and so does a second back press after finish().
        return super.onKeyDown(keyCode, event);
    }

}
