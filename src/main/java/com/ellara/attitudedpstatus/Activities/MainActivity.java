/*
 * Sets up the launcher's ViewPager and keeps it in a public static field, which is replaced each
 * time this activity is created. Page titles come from the page_titles array, and getCount returns
 * the array's length, so that array sets how many pages exist. Positions 0 to 2 map to the Home,
 * Live and Training fragments, and every position from 3 up gets a new FeedFragment.
 */
package com.ellara.attitudedpstatus.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.home.FeedFragment;
import app.ui.home.HomeFragment;
import app.ui.home.TrainingFragment;

import com.ellara.attitudedpstatus.LiveFeed.LiveFeedFragment;
import com.padmavati.attitudestatus.R;

/**
 * The launcher: a pager of the Home, Live, Categories and Feed pages.
 */
public class MainActivity extends AppCompatActivity {
    public static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        // Keeps up to three pages on each side alive, so with four pages every fragment stays
        // created once built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.page_titles)));
    }

    static class PagesAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        PagesAdapter(FragmentManager manager, String[] titles) {
            // Only the page on screen reaches the resumed state; the other pages stop at started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new LiveFeedFragment();
                case 2:
                    return new TrainingFragment();
                default:
                    return new FeedFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
