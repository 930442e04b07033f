/*
 * Robolectric tests of the home page inside a full MainActivity. Each test taps a button and reads
 * the intent it started from the shadow activity, then often builds the target activity from that
 * intent to check what it shows. The content server starts once for the class and stays up,
 * because AppTestSupport keeps it in a static field. The picture checks read LiveFeedDbHelper, the
 * store shared with the Live page.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.data.CategoryIds;

import com.ellara.attitudedpstatus.Activities.AboutUs;
import com.ellara.attitudedpstatus.Activities.CategoryActivity;
import com.ellara.attitudedpstatus.Activities.CategoryImageList;
import com.ellara.attitudedpstatus.Activities.MainActivity;
import com.ellara.attitudedpstatus.AppTestSupport;
import com.ellara.attitudedpstatus.LiveFeed.LiveFeedDbHelper;
import com.ellara.attitudedpstatus.LiveFeed.LiveFeedFragment;
import com.padmavati.attitudestatus.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Rebuilt before every test, so no started intents carry over from one test to the next.
     */
    MainActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Pops the next intent started from this activity; null if none was started.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void messageButtonsOpenTheirCategorysMessages() throws Exception {
        // Pairs of a button's view id and the smscategory extra that button must send.
        int[][] buttons = {{R.id.shayari, 3}, {R.id.homeStatus, 16}, {R.id.homeJokes, 1}};
        List<String> previous = null;
        for (int[] button : buttons) {
            Intent intent = click(button[0]);
            assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(button[1], intent.getIntExtra("smscategory", 0));
            CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
            View list = screen.findViewById(android.R.id.content);
            // Waits until the category screen lists at least six texts from the server.
            AppTestSupport.waitFor(() -> AppTestSupport.texts(list).size() >= 6);
            List<String> rows = AppTestSupport.texts(list);
            // Each category must show rows that differ from the one before; the first round
            // compares with null and so always passes.
            assertNotEquals(previous, rows);
            // The title must match the name extra the button sent.
            assertEquals(intent.getStringExtra("name"), screen.getTitle());
            previous = rows;
        }
    }

    @Test
    public void dpButtonsOpenTheirCategorysPictures() throws Exception {
        // the Live page's first load clears the store: let it land first
        RecyclerView live = AppTestSupport.fragment(activity, LiveFeedFragment.class).getView()
                .findViewById(R.id.liveRecyclerView);
        AppTestSupport.waitFor(() -> live.getAdapter().getItemCount() > 0);
        Intent love = click(R.id.dpLove);
        Intent sad = click(R.id.dpSad);
        assertEquals(CategoryImageList.class.getName(), love.getComponent().getClassName());
        // Each picture button sends its category's id from CategoryIds as the CategoryId extra.
        assertEquals(CategoryIds.love, love.getIntExtra("CategoryId", 0));
        assertEquals(CategoryIds.sad, sad.getIntExtra("CategoryId", 0));
        assertEquals("Sad", Robolectric.buildActivity(CategoryImageList.class, sad).setup().get().getTitle());
        // the first Sad picture is stored under its id, type 0, with its own picture's address,
        // beside the Live page's rows
        AppTestSupport.waitFor(() -> LiveFeedDbHelper.getMessage(1066, 0) != null);
        // A picture row's stored value is its address, which ends in /img/ followed by the id.
        assertTrue(LiveFeedDbHelper.getMessage(1066, 0).endsWith("/img/1066.png"));
        // Text row 14 of type 1, stored by the Live page, must still be there after the pictures
        // were saved.
        assertTrue(LiveFeedDbHelper.getMessage(14, 1) != null);
    }

    @Test
    public void tabButtonsSwitchThePager() {
        // instagramstatus selects pager page 3, and livePhotos selects page 1.
        activity.findViewById(R.id.instagramstatus).performClick();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        activity.findViewById(R.id.livePhotos).performClick();
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        // 5 is past the four pages, so the pager stops at the last
        activity.findViewById(R.id.statussaver).performClick();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void shareLayoutButtonsSendTheirIntents() {
        assertEquals(AboutUs.class.getName(), click(R.id.aboutus).getComponent().getClassName());
        // The rate and other-apps buttons open links with ACTION_VIEW; only the action is checked,
        // not the address.
        assertEquals(Intent.ACTION_VIEW, click(R.id.rateus).getAction());
        assertEquals(Intent.ACTION_VIEW, click(R.id.othersapp).getAction());
        // Share starts a chooser; the intent to send sits in its EXTRA_INTENT extra and carries
        // the app's text.
        Intent chooser = click(R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Hindi DP messages app"));
    }
}
