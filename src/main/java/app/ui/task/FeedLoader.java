/*
 * Fetches one page of messages on a new thread and reports the result on the main thread through a
 * Handler bound to the main looper. The request carries maxId, the offset, the category and the
 * URL-encoded search text, and each returned row becomes a FeedItem. On success the whole page,
 * possibly empty, goes to onItemsLoaded. Any exception, including one bad row, discards the page
 * and calls onFeedError with the same maxId. The listener is read only when the result arrives on
 * the main thread, so a null listener at that point drops the result.
 */
package app.ui.task;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.ui.model.FeedItem;

import com.ellara.attitudedpstatus.Activities.ApplicationLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads one page of messages from the content server off the main thread and reports on it.
 */
public class FeedLoader {
    private final long maxId;
    private final int pageOffset;
    private final int categoryId;
    private final String search;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public FeedLoader(Context context, long maxId, int pageOffset, int categoryId, String search) {
        this.maxId = maxId;
        this.pageOffset = pageOffset;
        this.categoryId = categoryId;
        this.search = search;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Object> items = new ArrayList<>();
                boolean loaded;
                try {
                    JSONArray rows = ApplicationLoader.getJson("messages?maxId=" + maxId + "&offset=" + pageOffset
                            + "&category=" + categoryId + "&search=" + Uri.encode(search == null ? "" : search));
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        items.add(new FeedItem(row.getLong("id"), row.getString("text")));
                    }
                    loaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    loaded = false;
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final boolean ok = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onItemsLoaded(items);
                        } else {
                            listener.onFeedError(maxId, true);
                        }
                    }
                });
            }
        }).start();
    }

    public interface Listener {
        void onItemsLoaded(ArrayList<Object> items);

        void onFeedError(long maxId, boolean hasMorePages);
    }
}
