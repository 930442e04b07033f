/*
 * Walks every pager page in order: it selects the page, takes its fragment, and waits until no
 * list in the fragment's view is empty. It then prints the page title and each visible text or
 * picture address.
 */
package com.ellara.attitudedpstatus;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellara.attitudedpstatus.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite): starts the content server stand-in and
 * the app's launcher under Robolectric, then prints what each page of the pager shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = MainActivity.viewPager;
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            // wait for the page's lists to come from the server
            AppTestSupport.waitFor(() -> !hasEmptyList(fragment.getView()));
            System.out.println("== page " + page + ": " + pager.getAdapter().getPageTitle(page));
            for (String text : AppTestSupport.texts(fragment.getView())) {
                // Newlines become spaces, so each text prints on one line.
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
    }

    /**
     * Searches depth-first and returns true as soon as one RecyclerView has no laid-out children.
     * Such a list's own children are not searched, and a view with no lists counts as not empty. A
     * list that stays empty makes waitFor fail after its last try.
     */
    private static boolean hasEmptyList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount() == 0;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasEmptyList(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
