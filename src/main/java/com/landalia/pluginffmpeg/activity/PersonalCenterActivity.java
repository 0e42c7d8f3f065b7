/*
 * Shows two MediaListFragment pages, videos then audio, in a pager driven by a bottom navigation
 * bar. A navigation click sets the pager page, and a page change checks the matching menu item, so
 * menu index and page index must stay aligned. FragmentTabAdapter serves the pages from a list
 * handed to it after it is attached. A banner ad is placed on every resume.
 */
package com.landalia.pluginffmpeg.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.pluginffmpeg.MediaListFragment;
import com.client.clientpintu03.R;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.commonui.titlebar.TitleBar;
import com.landalia.pluginmain.commonui.titlebar.TitleBarClickListener;
import com.landalia.pluginmain.commonui.view.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity extends BaseActivity {

    private NoScrollViewPager viewPager;
    private BottomNavigationView bottomNavigation;
    private FragmentTabAdapter pagerAdapter;
    private MediaListFragment musicFragment;
    private MediaListFragment videoFragment;
    /**
     * Index 0 holds the video fragment and index 1 the audio fragment. Both listeners rely on this
     * order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TitleBar titleBar;

    public PersonalCenterActivity() {
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new TitleBarClickListener(this));

        bottomNavigation = findViewById(R.id.bottomNavigationView);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("PersonalCenterActivity", "onPageSelected: "+ position);
                // Uses the page position as the menu index, so the menu needs at least as many
                // items as there are pages.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The adapter is attached before it has fragments, and getCount reports 0 until
        // setFragments runs.
        viewPager.setAdapter(pagerAdapter);

        videoFragment = new MediaListFragment();
        musicFragment = new MediaListFragment();
        Bundle args1 = new Bundle();
        args1.putInt("EXTRA_TYPE", 1);
        // MediaListFragment reads the type inside setArguments, so the type is fixed here, before
        // the fragment is added.
        videoFragment.setArguments(args1);

        Bundle args2 = new Bundle();
        args2.putInt("EXTRA_TYPE", 2);
        musicFragment.setArguments(args2);

        fragments.add(videoFragment);
        fragments.add(musicFragment);

        pagerAdapter.setFragments(fragments);
        // A limit of 4 exceeds the two pages, so both fragments are created and scan their
        // directories without waiting to be shown.
        viewPager.setOffscreenPageLimit(4);

    }

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_video) {
                viewPager.setCurrentItem(0);

            } else if (itemId == R.id.navigation_music) {
                viewPager.setCurrentItem(1);
            }
            // Returning true for every item lets the bar show it as selected, even for ids that
            // move no page.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        AdManager.showBanner(this, R.id.ad_relativeLayout);
    }

    public static class FragmentTabAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragments) {
            // Keeps the caller's list object, not a copy, and tells the pager to refresh.
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the list throws from List.get.
            return fragments.get(position);
        }
    }


}
