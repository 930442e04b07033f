/*
 * Robolectric tests of FeedFragment, each shown alone in a fresh activity through
 * AppTestSupport.show, which also starts the shared content server. The tests drive the fragment's
 * fields and listeners directly, then let waitFor run the main looper until the server's pages
 * arrive. Paging runs through maxId: the first page has six rows, and load more asks for the rows
 * after the last shown id. The offline case depends on FeedCache, a singleton filled by the online
 * load earlier in the same test.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;


import app.ui.model.FeedItem;

import com.ellara.attitudedpstatus.AppTestSupport;
import com.ellara.attitudedpstatus.Support.FeedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    private static FeedFragment show() throws Exception {
        return AppTestSupport.show(new FeedFragment());
    }

    /**
     * Casts every item to FeedItem, so anything else in the list fails the test with a
     * ClassCastException.
     */
    private static List<Long> ids(List<Object> items) {
        List<Long> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(((FeedItem) item).getId());
        }
        return ids;
    }

    @Test
    public void loadMoreBringsThePageAfterTheLastRow() throws Exception {
        FeedFragment feed = show();
        AppTestSupport.waitFor(() -> feed.loadMoreButton.getVisibility() == View.VISIBLE);
        List<Long> first = ids(feed.items);
        assertEquals(6, first.size());
        // maxId holds the id of the sixth and last shown row, and load more pages from it.
        assertEquals(first.get(5).longValue(), feed.maxId);
        assertTrue(AppTestSupport.texts(feed.getView()).contains(((FeedItem) feed.items.get(0)).getText()));

        feed.loadMoreButton.performClick();
        AppTestSupport.waitFor(() -> feed.items.size() == 12);
        List<Long> both = ids(feed.items);
        assertEquals(first, both.subList(0, 6));
        // The appended page starts below that id, so ids fall as the list goes on.
        assertTrue(both.get(6) < first.get(5));
    }

    @Test
    public void swipeRefreshShowsTheFirstPageOnce() throws Exception {
        FeedFragment feed = show();
        AppTestSupport.waitFor(() -> feed.items.size() == 6);
        List<Long> first = ids(feed.items);
        feed.loadMoreButton.performClick();
        AppTestSupport.waitFor(() -> feed.items.size() == 12);

        // Calling the listener directly skips the swipe gesture, so the spinner is set by hand
        // first; the test then checks that the refresh cleared it.
        feed.swipeRefresh.setRefreshing(true);
        new RefreshListener(feed).onRefresh();
        AppTestSupport.waitFor(() -> !feed.refreshing);
        // The twelve rows are replaced by the same first six, not appended to them.
        assertEquals(first, ids(feed.items));
        assertFalse(feed.swipeRefresh.isRefreshing());
    }

    @Test
    public void emptyFirstPageEndsTheFeed() throws Exception {
        FeedFragment feed = show();
        feed.onItemsLoaded(new ArrayList<>());
        assertTrue(feed.endReached);
        assertEquals(View.GONE, feed.progressBar.getVisibility());
    }

    @Test
    public void offlineListsTheCachedRows() throws Exception {
        FeedFragment online = show();
        AppTestSupport.waitFor(() -> online.items.size() == 6);
        List<Long> cached = ids(FeedCache.getInstance().getItems());
        assertEquals(ids(online.items), cached);

        ConnectivityManager manager = (ConnectivityManager) online.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        FeedFragment offline = show();
        assertEquals("आपका इन्टरनेट कनेक्शन चेक कीजिये", ShadowToast.getTextOfLatestToast());
        assertEquals(cached, ids(offline.items));
    }
}
