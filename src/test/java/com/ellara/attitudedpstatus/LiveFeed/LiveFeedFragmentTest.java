package com.ellara.attitudedpstatus.LiveFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.attitudedpstatus.AppTestSupport;
import com.padmavati.attitudestatus.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveFeedFragmentTest {
    LiveFeedFragment live;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void start() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        live = new LiveFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        // the first page, and the next that the adapter's prefetch asks for
        AppTestSupport.waitFor(() -> live.items.size() == 12);
    }

    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (Object item : live.items) {
            ids.add(((LiveFeedItem) item).getId());
        }
        return ids;
    }

    @Test
    public void listsStoredPicturesAndTextsAndMoreAsItScrolls() throws Exception {
        boolean picture = false, text = false, direct = false;
        for (Object row : live.items) {
            LiveFeedItem item = (LiveFeedItem) row;
            String stored = LiveFeedDbHelper.getMessage(item.getId(), item.getType());
            picture |= item.getType() == 0 && stored.endsWith("/img/" + item.getId() + ".png");
            text |= item.getType() == 1 && !stored.isEmpty();
            direct |= item.getType() == 2 && !stored.isEmpty();
        }
        assertTrue(picture && text && direct);
        assertTrue(AppTestSupport.texts(live.getView()).contains(
                LiveFeedDbHelper.getMessage(14, 1)));

        RecyclerView list = live.getView().findViewById(R.id.liveRecyclerView);
        list.scrollToPosition(live.items.size() - 1);
        AppTestSupport.waitFor(() -> live.items.size() == 14);
        assertEquals(14, new HashSet<>(ids()).size());
    }

    @Test
    public void swipeRefreshStartsOver() throws Exception {
        List<Long> first = ids();
        live.swipeRefresh.setRefreshing(true);
        new SwipeRefreshListener(live).onRefresh();
        AppTestSupport.waitFor(() -> !live.swipeRefresh.isRefreshing());
        AppTestSupport.waitFor(() -> live.items.size() == 12);
        assertEquals(first, ids());
    }

    @Test
    public void failedLoadShowsTheStatusWithRetry() throws Exception {
        int shown = live.items.size();
        AppTestSupport.stopServer();
        try {
            live.loadFeed(live.lastId);
            AppTestSupport.waitFor(() -> live.statusText.getVisibility() == View.VISIBLE);
            assertEquals(shown, live.items.size());
        } finally {
            AppTestSupport.startServer();
        }
        live.statusText.performClick();
        AppTestSupport.waitFor(() -> live.items.size() > shown);
        assertEquals(View.GONE, live.statusText.getVisibility());
    }
}
