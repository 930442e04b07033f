/*
 * Checks that MainActivity's pager holds four pages, with titles and fragment types matched by
 * position, and that the home page shows the Shayari button text.
 */
package com.ellara.attitudedpstatus.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.home.FeedFragment;
import app.ui.home.HomeFragment;
import app.ui.home.TrainingFragment;

import com.ellara.attitudedpstatus.AppTestSupport;
import com.ellara.attitudedpstatus.LiveFeed.LiveFeedFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the shared content server once for the class; the pages load from it.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void startShowsTheFourPagesInOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PagerAdapter pages = MainActivity.viewPager.getAdapter();
        assertEquals(4, pages.getCount());
        Class<?>[] types = {HomeFragment.class, LiveFeedFragment.class, TrainingFragment.class, FeedFragment.class};
        String[] titles = {"Home", "Live", "Categories", "Feed"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pages.getPageTitle(i));
            // instantiateItem returns the fragment held for each position, so its class can be
            // checked against the expected type.
            assertTrue(types[i].isInstance(pages.instantiateItem(MainActivity.viewPager, i)));
        }
        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).contains("Shayari"));
    }
}
