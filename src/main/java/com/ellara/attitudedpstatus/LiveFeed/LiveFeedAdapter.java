/*
 * Backs the live-feed RecyclerView with a mixed list of LiveFeedItem entries and native ads. Each
 * row is bound from the local LiveFeed database and gets per-row listeners that call back into the
 * save, share and WhatsApp methods here. Those actions and the text listeners all advance
 * shareCount. On an even count a preloaded interstitial is shown, or a reload starts if none is
 * ready, and FullPageAdListener reloads after each close. Binding a row near or at the end reports
 * the last feed item's id to the PagingListener the owner sets.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.attitudestatus.R;
import com.ellara.attitudedpstatus.Support.ShareUtils;
import com.ellara.attitudedpstatus.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.List;

import common.core.app.ads.NativeAdViewHolder;
import common.core.app.util.StorageCheck;

public class LiveFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Counts user actions and is shared with the listeners. Starting at 1 means the first action
     * skips the ad and the second tries one.
     */
    int shareCount = 1;
    Context context;
    int initialCount = 0;
    /**
     * Holds the list passed in, so the owner and this adapter work on the same list. Entries are
     * LiveFeedItem or UnifiedNativeAd.
     */
    private List<Object> items;
    private RecyclerView recyclerView;
    private PagingListener pagingListener;
    private boolean sharingImage;
    /**
     * A single interstitial is reused for every show; FullPageAdListener reloads it after each
     * close.
     */
    private InterstitialAd interstitialAd;

    public LiveFeedAdapter(List<Object> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        // The ad is created and its first load requested at construction, so one can be ready by
        // the second action.
        interstitialAd = createInterstitialAd();
        loadAd();
    }

    /**
     * Copies a native ad's assets into the ad layout. Headline, body and call to action are always
     * set; each optional asset is shown only when the ad supplies it.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the slot's space, so a missing asset does not shift the
        // rest of the ad row.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after the asset views are filled, so the SDK registers the ad with the
        // finished view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Package lookup called by MessageWhatsAppListener; NameNotFoundException means the package is
     * not installed.
     */
    boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    /**
     * Saves through ShareUtils only when StorageCheck reports storage available. Otherwise nothing
     * happens and the counter does not move.
     */
    void saveBitmap(Bitmap b) {

        sharingImage = false;
        if (StorageCheck.isAvailable(context)) {
            ShareUtils.saveImage(b, context);
            // For example, shareCount 4 tries an ad and becomes 5; then 5 skips the ad and becomes
            // 6.
            if (shareCount % 2 == 0) {
                showInterstitialAd();
            }
            shareCount++;
        }

    }

    /**
     * Called from the constructor, from FullPageAdListener and from showInterstitialAd. A new
     * request is made only when no ad is loading or waiting to be shown, so repeated calls do not
     * stack requests. Any exception is dropped.
     */
    final void loadAd() {
        try {
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {

        }
    }

    private InterstitialAd createInterstitialAd() {
        interstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the onlinefullpage string resource.
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.onlinefullpage));
        interstitialAd.setAdListener(new FullPageAdListener(this));
        return interstitialAd;
    }

    final void showInterstitialAd() {
        // If no ad is ready, this turn passes without one and a load starts, so a later even count
        // can show it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else
            loadAd();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Index 1 appends to the end of the list, any other index inserts there
    public void addItem(int index, Object item) {
        if (index == 1) {
            items.add(item);
        } else {
            items.add(index, item);

        }
    }

    /**
     * Shares the bitmap through ShareUtils without targeting WhatsApp. The counter advances only
     * after shareImage returns normally.
     */
    public void shareBitmap(Bitmap b) {
        sharingImage = false;
        if (StorageCheck.isAvailable(context)) {
            try {
                try {
                    ShareUtils.shareImage(b, context, false);
                    if (shareCount % 2 == 0) {
                        showInterstitialAd();
                    }
                    shareCount++;
                } catch (ActivityNotFoundException ex) {
                    // An ActivityNotFoundException from shareImage shows a toast and skips
                    // counting; any other exception is only printed.
                    Toast.makeText(context, "Whatsapp have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setPagingListener(PagingListener listener) {
        pagingListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // This check comes first because ad entries are not LiveFeedItem, and the cast below
            // would throw.
            if ((items.get(position) instanceof UnifiedNativeAd)) {
                return 2;
            }

            // Type 0 maps to the image row. Every other stored type, including 2, which
            // saveMessage uses for direct rows, maps to the text row.
            int viewtype = ((LiveFeedItem) items.get(position)).getType();
            if (viewtype == 0)
                return 0;
            else
                return 1;


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only after an exception, for example an entry of another class, and falls back
        // to the image layout.
        return 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types match getItemViewType: 0 is the image layout, 2 the native ad, and 1 or
        // anything else the text layout.
        switch (viewType) {
            case 0:
                View imageRow = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_image_layout, parent, false);
                return new ImageMessageViewHolder(imageRow);

            case 2:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new NativeAdViewHolder(adView);
            default:
                View textRow = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_message_layout, parent, false);
                return new TextMessageViewHolder(textRow);
        }
    }

    /**
     * Follows the same flow as shareBitmap, but the true flag asks ShareUtils to target WhatsApp.
     */
    public void shareBitmapToWhatsApp(Bitmap b) {
        sharingImage = true;
        if (StorageCheck.isAvailable(context)) {
            try {
                try {
                    ShareUtils.shareImage(b, context, true);
                    if (shareCount % 2 == 0) {
                        showInterstitialAd();
                    }
                    shareCount++;
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Whatsapp have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Ads skip the database lookup and go straight to populateNativeAd.
            if (getItemViewType(position) != 2) {
                LiveFeedItem item = (LiveFeedItem) items.get(position);
                // The text is fetched from SQLite on every bind, keyed by the item's id and type;
                // null means no matching row.
                String message = LiveFeedDbHelper.getMessage(item.getId(), item.getType());

                if (item.getType() == 0) {
                    final ImageMessageViewHolder imageHolder = (ImageMessageViewHolder) holder;

                    // The placeholder is set on every bind. For image rows the stored message is
                    // what loadImage receives, and the load is skipped when it is null.
                    imageHolder.image.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                    if (message != null)
                        imageHolder.image.loadImage(message, "ImageSpec");

                    // Listeners are rebuilt on every bind because a recycled holder must act on
                    // the row it shows now.
                    imageHolder.saveButton.setOnClickListener(new ImageSaveListener(this, imageHolder));

                    imageHolder.whatsAppButton.setOnClickListener(new ImageWhatsAppListener(this, imageHolder));

                    imageHolder.shareButton.setOnClickListener(new ImageShareListener(this, imageHolder));

                } else {
                    final TextMessageViewHolder textMessageViewHolder = (TextMessageViewHolder) holder;

                    if (message != null) {
                        textMessageViewHolder.textMessage.setText(message);
                        textMessageViewHolder.title.setText(message);
                    } else {
                        // Cleared so a recycled holder does not keep the previous row's text.
                        textMessageViewHolder.textMessage.setText("");
                        textMessageViewHolder.title.setText("");
                    }


                    // Posted so the line count is read after the new text has been laid out;
                    // before layout the count is 0.
                    textMessageViewHolder.title.post(new LineCountRunnable(this, textMessageViewHolder));

                    // Each text listener captures the message string at this bind, so a null
                    // message is passed on as null.
                    textMessageViewHolder.copyButton.setOnClickListener(new MessageCopyListener(this, message));

                    textMessageViewHolder.whatsAppButton.setOnClickListener(new MessageWhatsAppListener(this, message));


                    textMessageViewHolder.shareButton.setOnClickListener(new MessageShareListener(this, message));

                    textMessageViewHolder.editButton.setOnClickListener(new MessageEditListener(this, message));

                }
            } else {
                populateNativeAd((UnifiedNativeAd) items.get(position), ((NativeAdViewHolder) holder).getAdView());
            }
            // Prefetch fires when the row five from the end is bound, for example position 7 of 12
            // entries.
            if (items.size() - 5 == position) {
                int lastIndex = items.size() - 1;
                // An index divisible by 6 steps back one: with 13 entries, index 12 becomes 11.
                // The entry used must be a LiveFeedItem; otherwise the cast throws, the catch
                // prints it, and no paging call is made.
                if (lastIndex % 6 == 0) {
                    lastIndex -= 1;
                }
                LiveFeedItem lastItem = (LiveFeedItem) items.get(lastIndex);
                if (pagingListener != null) {
                    pagingListener.onPrefetch(lastItem.getId());
                }
            }

            // Binding the very last row calls onLoadMore, using the same step-back rule for the
            // id.
            if (items.size() - 1 == position) {
                int lastIndex = items.size() - 1;
                if (lastIndex % 6 == 0) {
                    lastIndex -= 1;
                }
                LiveFeedItem lastItem = (LiveFeedItem) items.get(lastIndex);
                if (pagingListener != null) {
                    pagingListener.onLoadMore(lastItem.getId());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set through setPagingListener by the list owner. Both calls receive the id of the last feed
     * item: onPrefetch five rows early and onLoadMore at the end.
     */
    public interface PagingListener {
        void onLoadMore(long id);

        void onPrefetch(long id);

    }

    /**
     * Holds an image row. Clicking the row opens ZoomActivity on the URL of the image view.
     */
    public class ImageMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView image;
        Button saveButton;
        Button whatsAppButton;
        Button shareButton;

        public ImageMessageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.liveImageView);
            saveButton = itemView.findViewById(R.id.imageSaveButton);
            whatsAppButton = itemView.findViewById(R.id.imageWhatsAppButton);
            shareButton = itemView.findViewById(R.id.imageShareButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The cast requires an Activity context. Any other context makes it throw, and the
                // click is only printed.
                Activity activity = (Activity) image.getContext();
                if (activity != null) {
                    ZoomActivity.start(activity, image.getUrl(), "ImageSpec", "ImageSpec");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Holds a text row. Clicking the row opens FullMessageLiveActivity with the item's id and
     * type.
     */
    public class TextMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textMessage;

        TextView title;

        /**
         * LineCountRunnable shows this only when the title runs longer than ten lines.
         */
        TextView divider;
        Button copyButton;
        Button whatsAppButton;
        Button shareButton;
        Button editButton;

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            textMessage = itemView.findViewById(R.id.messageTextView);
            title = itemView.findViewById(R.id.titleTextView);
            divider = itemView.findViewById(R.id.horizontal_line);

            copyButton = itemView.findViewById(R.id.msgCopyButton);
            whatsAppButton = itemView.findViewById(R.id.msgWhatsAppButton);
            shareButton = itemView.findViewById(R.id.msgShareButton);
            editButton = itemView.findViewById(R.id.msgEditButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Returns RecyclerView.NO_POSITION, which is -1, for a row no longer attached.
            // items.get then throws and the catch prints it.
            int pos = recyclerView.getChildAdapterPosition(view);
            try {
                LiveFeedItem item = (LiveFeedItem) items.get(pos);
                Intent intent = new Intent(context, FullMessageLiveActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getType());
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
