/*
 * Lists live feed rows, or the rows of one picture category when the category argument is nonzero.
 * Pages come from the server's live endpoint on a new thread and are handled on the main thread.
 * Each row is saved through LiveFeedDbHelper, and only its id and type go into items, the list the
 * adapter shares. The adapter's paging callbacks pass the last id, and requestedId ensures each id
 * is asked for once and only the newest request's reply is shown. After each nonempty page one
 * native ad is requested and, once it loads, placed at the next multiple of six.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.attitudedpstatus.Activities.ApplicationLoader;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.padmavati.attitudestatus.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The live feed: picture and text rows from the content server, stored in LiveFeedDbHelper, a page
 * at a time. With a "category" argument it lists that picture category instead.
 */
public class LiveFeedFragment extends Fragment implements LiveFeedAdapter.PagingListener,
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    AdView adView;
    TextView statusText;
    SwipeRefreshLayout swipeRefresh;
    long lastId;
    /** The page that the next load brings; the live feed's page 1 starts the stored messages over. */
    int page = 1;
    /**
     * Holds LiveFeedItem rows and native ads in display order. The list lives with the fragment
     * instance, not its view, so rows outlast a rebuilt view.
     */
    final List<Object> items = new ArrayList<>();
    LiveFeedAdapter adapter;
    /** The id after which a page was last asked for, so each page is asked for once. */
    private long requestedId = -1;
    /** Native ads go at multiples of six, the places that the adapter's paging steps over. */
    private int adCount = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The id travels in the arguments bundle, so it survives fragment recreation; category() reads
     * it back, with 0 meaning the live feed.
     */
    public static LiveFeedFragment forCategory(int categoryId) {
        LiveFeedFragment fragment = new LiveFeedFragment();
        Bundle args = new Bundle();
        args.putInt("category", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live_feed, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.liveRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveFeedAdapter(items, getActivity(), recyclerView);
        adapter.setPagingListener(this);
        recyclerView.setAdapter(adapter);
        swipeRefresh = root.findViewById(R.id.liveSwipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        statusText = root.findViewById(R.id.statusText);
        statusText.setOnClickListener(new RetryClickListener(this));
        adView = root.findViewById(R.id.adView);
        adView.setAdListener(new AdLoadListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        // Skips reloading when the view is rebuilt while this instance still holds rows.
        if (items.isEmpty()) {
            loadFeed(0);
        }
        return root;
    }

    private int category() {
        return getArguments() == null ? 0 : getArguments().getInt("category");
    }

    /** Loads the page after id, stores its rows and lists them. */
    void loadFeed(final long id) {
        // Set on the calling thread before the request starts, so a reply to any older request
        // fails the id check when it arrives.
        requestedId = id;
        final int category = category();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray rows = null;
                try {
                    rows = ApplicationLoader.getJson("live?lastId=" + id + "&category=" + category);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONArray loaded = rows;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // a reply that a later request (a refresh) has overtaken is dropped
                        if (isAdded() && id == requestedId) {
                            showRows(loaded);
                        }
                    }
                });
            }
        }).start();
    }

    private void showRows(JSONArray rows) {
        swipeRefresh.setRefreshing(false);
        if (rows == null) {
            statusText.setText("Could not load. Tap to retry.");
            statusText.setVisibility(View.VISIBLE);
            return;
        }
        statusText.setVisibility(View.GONE);
        // page stays 1 until a nonempty page has been shown, and resetting adCount sends the first
        // ad back to slot six.
        if (page == 1) {
            // a picture category's list, shown over the live feed, leaves the feed's rows stored
            if (category() == 0) {
                LiveFeedDbHelper.clearMessages();
            }
            adCount = 1;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Rows with a did field are direct rows: they are stored with the direct flag, keyed
            // by did and given type 2.
            boolean isDirect = row.has("did");
            LiveFeedDbHelper.saveMessage(row, isDirect);
            lastId = isDirect ? row.optLong("did") : row.optLong("id");
            // Overwritten for each row, so after the loop it holds the id of the page's last row.
            items.add(new LiveFeedItem(lastId, isDirect ? 2 : row.optInt("type")));
        }
        if (rows.length() > 0) {
            page++;
            loadNativeAd();
        }
        adapter.notifyDataSetChanged();
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));
        builder.forUnifiedNativeAd(this);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With 25 items and adCount 2, the ad goes to slot 12 and adCount becomes 3. An ad whose
        // slot is at or past the end is dropped, and adCount does not advance.
        int slot = adCount * 6;
        if (slot < items.size()) {
            adapter.addItem(slot, nativeAd);
            adapter.notifyDataSetChanged();
            adCount++;
        }
    }

    @Override
    public void onLoadMore(long id) {
        // The adapter may report the same last id many times, and only a new id starts a load.
        if (id != requestedId) {
            loadFeed(id);
        }
    }

    @Override
    public void onPrefetch(long id) {
        onLoadMore(id);
    }
}
