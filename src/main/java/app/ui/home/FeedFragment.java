/*
 * Shows a paged feed in a vertical list with native ads mixed in, plus a banner ad. onCreateView
 * does one of three things: it reuses the items already held, starts a FeedLoader for the first
 * page, or, when offline, falls back to FeedCache. The loader then calls back onMaxIdReceived,
 * onItemsLoaded or onFeedError. The refresh, load-more and ad listener classes reach into the
 * package-private fields, so items, adapter, maxId, refreshing and adCount are state shared with
 * them. Each received page is appended through the adapter and copied into FeedCache, and it
 * triggers native ad requests that NativeAdListener places at multiples of nine.
 */
package app.ui.home;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.FeedAdapter;
import app.ui.model.FeedItem;
import app.ui.task.FeedLoader;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.padmavati.attitudestatus.R;
import com.ellara.attitudedpstatus.Activities.ApplicationLoader;
import com.ellara.attitudedpstatus.Support.FeedCache;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedFragment extends Fragment implements FeedLoader.Listener, FeedAdapter.Listener {
    FeedAdapter adapter;
    private AdView adView;
    /**
     * Typed Object because NativeAdListener inserts UnifiedNativeAd objects through the adapter
     * beside feed items; the size of this list decides whether those ads are placed.
     */
    ArrayList<Object> items = new ArrayList<>();
    ProgressBar progressBar;
    TextView loadingText;
    SwipeRefreshLayout swipeRefresh;
    Button loadMoreButton;
    /**
     * Last id reported by onMaxIdReceived; LoadMoreListener passes it to fetchFeed for the next
     * request. It is zero until the first report.
     */
    long maxId;
    /**
     * Set by RefreshListener before it fetches from 0; onItemsLoaded clears it, stops the swipe
     * spinner and starts a fresh list.
     */
    boolean refreshing;
    /**
     * Set once an empty page arrives; the adapter gets the same signal through isLastPage.
     */
    boolean endReached = false;
    int pageOffset = 0;
    int pageSize = 1;
    /**
     * NativeAdListener puts the next ad at adCount times nine and then increments it; a new first
     * page resets it to 1, so the first ad lands at index 9.
     */
    int adCount = 1;
    FeedLoader feedLoader;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Requests one native ad for the unit named in the advance_native_sms string resource. A
     * loaded ad goes to NativeAdListener for placement and a failure goes to AdFailureListener;
     * setup errors are printed and the request is dropped.
     */
    private void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new NativeAdListener(this));
            builder.withAdListener(new AdFailureListener(this));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * These three forward to the banner, which may be null if view setup failed. onDestroy and
     * onPause call the banner before super; onResume calls it after.
     */
    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_0, container, false);
        try {
            this.recyclerView = root.findViewById(R.id.homeRyclerView);
            this.recyclerView.setHasFixedSize(true);
            this.layoutManager = new LinearLayoutManager(getActivity());
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.loadingText = root.findViewById(R.id.loadingTextView);
            this.progressBar = root.findViewById(R.id.progressBar);
            this.swipeRefresh = root.findViewById(R.id.swiperefresh);
            this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            this.loadMoreButton = root.findViewById(R.id.loadMoreButton);
            this.loadMoreButton.setOnClickListener(new LoadMoreListener(this));
            this.loadMoreButton.setVisibility(View.GONE);
            
            // A non-empty list means the fragment outlived its previous view, so a new adapter is
            // built over the items already held and no request is made.
            if (this.items.size() != 0) {
                this.adapter = new FeedAdapter(this.items, getActivity(), 1, this.recyclerView);
                this.adapter.setListener(this);
                this.recyclerView.setAdapter(this.adapter);
                this.loadingText.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
            } else if (ApplicationLoader.isNetworkAvailable()) {
                // First page uses maxId 0 and the current pageOffset; results come back through
                // the listener callbacks below.
                this.feedLoader = new FeedLoader(getActivity(), 0, pageOffset, 0, null);
                this.feedLoader.setListener(this);
                this.feedLoader.load();
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                // Runs as a network load starts; onItemsLoaded later adds every received item to
                // this same cache.
                FeedCache.getInstance().reset(0);
            } else {
                // offline: fall back to the cached feed
                Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
                // Offline, the cached list becomes items and the adapter is built over it.
                this.items = FeedCache.getInstance().getItems();
                this.adapter = new FeedAdapter(this.items, getActivity(), 1, this.recyclerView);
                this.adapter.setListener(this);
                this.recyclerView.setAdapter(this.adapter);
                this.loadingText.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
            }
            
            // The banner is looked up after everything else, so any earlier exception in this try
            // skips it entirely.
            this.adView = root.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
    
    @Override
    public void onMaxIdReceived(long maxId, boolean hasMorePages) {
        // Keeps the id for LoadMoreListener's next request and reveals the button; onItemsLoaded
        // hides it again.
        this.maxId = maxId;
        this.loadMoreButton.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onItemsLoaded(ArrayList<Object> items) {
        Log.e("e", "Got Response in Fragmant");
        try {
            // Results that arrive after the fragment has left its activity are ignored, though the
            // finally block still notifies any adapter.
            if (getActivity() != null) {
                // On a refresh the old list is dropped; the empty replacement makes the next test
                // build a new adapter when the page has items.
                if (this.refreshing) {
                    this.items = new ArrayList<>();
                    this.swipeRefresh.setRefreshing(false);
                    this.refreshing = false;
                }
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                    this.loadingText.setVisibility(View.GONE);
                }
                this.loadMoreButton.setText("और लोड करे");
                this.loadMoreButton.setVisibility(View.GONE);
                // A non-empty page arriving into an empty list gets a new adapter over items, and
                // adCount restarts at 1 so ads count from the top again.
                if (this.items.size() == 0 && items.size() != 0) {
                    this.adapter = new FeedAdapter(this.items, getActivity(), 1, this.recyclerView);
                    this.adapter.setListener(this);
                    this.recyclerView.setAdapter(this.adapter);
                    this.adCount = 1;
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        this.adapter.addItem(1,item);
                        // Ads are requested at loop indexes 0, 9, 18 and so on, but only while
                        // items holds nine or more entries; a 20-item page into a list of 30 gives
                        // three requests.
                        if (i % 9 == 0 && this.items.size() >= 9) {
                            loadNativeAd();
                        }
                    }
                } else {
                    // Later pages reuse the existing adapter; if none exists, the exception is
                    // caught and the finally block skips the notify.
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        this.adapter.addItem(1, item);
                        if (i % 9 == 0 && this.items.size() >= 9) {
                            loadNativeAd();
                        }
                    }
                }
                if (items == null) {
                } else if (items.size() == 0) {
                    // An empty page marks the end of the feed for both the fragment and the
                    // adapter.
                    this.endReached = true;
                    this.adapter.isLastPage = true;
                } else {
                    Iterator<Object> it = items.iterator();
                    while (it.hasNext()) {
                        Object item = it.next();
                        // Every element of a non-empty page is cached for the offline path; an
                        // element that is not a FeedItem makes the cast throw, and the catch ends
                        // the caching there.
                        FeedCache.getInstance().addItem((FeedItem) item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception or a detached activity, so partial appends still show.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onFeedError(long maxId, boolean hasMorePages) {
        try {
            // A failed load is retried at once with the maxId the loader reported, and the
            // adapter's loading flag is cleared; any exception, such as a null adapter, is
            // ignored.
            fetchFeed(maxId);
            this.adapter.isLoading = false;
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    void fetchFeed(long maxId) {
        try {
            Log.e("E", "Top Max Id " + maxId);
            // A new loader replaces the field on each call. RefreshListener passes 0 and
            // LoadMoreListener passes the stored maxId; pageOffset stays 0 because this class
            // never changes it.
            this.feedLoader = new FeedLoader(getActivity(), maxId, pageOffset, 0, null);
            this.feedLoader.setListener(this);
            this.feedLoader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
