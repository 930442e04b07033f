/*
 * Shows one mixed list of FeedItem messages and UnifiedNativeAd ads, choosing each row's type by
 * the item's class. Ads use layout ad_unified through NativeAdViewHolder, and messages use
 * feed_row. Binding the last row drives paging: if isLastPage and isLoading are both clear and a
 * listener exists, it sets isLoading and calls onMaxIdReceived with that row's id. The owner
 * appends the next page through addItem, which clears isLoading, and sets isLastPage itself. Both
 * flags are public so the owner can reset them, for example after a failed load.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.FeedItem;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.attitudestatus.R;

import java.util.ArrayList;

import common.core.app.ads.NativeAdViewHolder;

/**
 * Message rows (view type 0) and native ad rows (view type 1) of one list. As the last row binds it
 * reports the last message's id, until the last page has come.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the owner once no more pages exist; while it is true, reaching the end asks for
     * nothing.
     */
    public boolean isLastPage;
    /**
     * True from a page request until addItem runs, so only one request is out while the last row
     * binds again during scrolling.
     */
    public boolean isLoading;
    private final ArrayList<Object> items;
    private Listener listener;

    /**
     * Only the list is kept; the context, type and RecyclerView arguments are not stored.
     */
    public FeedAdapter(ArrayList<Object> items, Context context, int type, RecyclerView recyclerView) {
        // The list is kept as given, so the caller's appends show after notifyDataSetChanged().
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Index 1 appends to the end of the list, any other index inserts there
    public void addItem(int index, Object item) {
        // With three items, addItem(1, x) makes x the fourth item, while addItem(0, x) puts x
        // first.
        if (index == 1) {
            items.add(item);
        } else {
            items.add(index, item);
        }
        // Adding any item, message or ad, ends the loading state, so a later bind of the last row
        // can ask for the next page.
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not a native ad counts as a message row.
        return items.get(position) instanceof UnifiedNativeAd ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new NativeAdViewHolder(inflater.inflate(R.layout.ad_unified, parent, false));
        }
        return new MessageViewHolder(inflater.inflate(R.layout.feed_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Dispatch goes by the item's class, as in getItemViewType, so each cast matches the
        // holder created for that type.
        if (item instanceof FeedItem) {
            ((MessageViewHolder) holder).text.setText(((FeedItem) item).getText());
        } else {
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) item;
            UnifiedNativeAdView adView = ((NativeAdViewHolder) holder).getAdView();
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // Ties the ad to its view only after the asset views hold their text.
            adView.setNativeAd(nativeAd);
        }
        // With 20 items, binding position 19 while not loading requests the page after item 19's
        // id. Binding it again before the reply finds isLoading set and asks for nothing.
        if (position == items.size() - 1 && !isLastPage && !isLoading && listener != null) {
            isLoading = true;
            // ads go only before the last row, so the last row is a message
            listener.onMaxIdReceived(((FeedItem) item).getId(), true);
        }
    }

    public interface Listener {
        /**
         * This adapter always passes true for hasMorePages.
         */
        void onMaxIdReceived(long maxId, boolean hasMorePages);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.feedText);
        }
    }
}
