/*
 * Robolectric tests of LiveFeedFragment shown alone, against the shared content server. The list
 * mixes three row types, 0 picture, 1 text and 2 direct text, each stored in LiveFeedDbHelper
 * under its id and type. Setup waits for twelve rows: the first page and the prefetched next one.
 * Tests then act through the adapter's view holders, found by scrolling to a row of the wanted
 * type, and read the intents the activity started.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.attitudedpstatus.AppTestSupport;
import com.ellara.attitudedpstatus.zoom.ZoomActivity;
import com.padmavati.attitudestatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveFeedFragmentTest {
    /**
     * Text appended to every copied or shared message; FullMessageLiveActivityTest uses it too.
     */
    static final String FOOTER = " \n \n\n\nAttitude Dp Status - http://share.example/status";
    FragmentActivity activity;
    LiveFeedFragment live;

    @Before
    public void start() throws Exception {
        live = AppTestSupport.show(new LiveFeedFragment());
        activity = live.getActivity();
        // the first page, and the next that the adapter's prefetch asks for
        AppTestSupport.waitFor(() -> live.items.size() == 12);
    }

    /**
     * Ids of the shown rows in list order; every item must be a LiveFeedItem.
     */
    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (Object item : live.items) {
            ids.add(((LiveFeedItem) item).getId());
        }
        return ids;
    }

    @Test
    public void listsStoredPicturesAndTextsAndMoreAsItScrolls() throws Exception {
        // Each flag is set once a row of that type has a matching stored value. A picture's
        // address must end in /img/ and its id, and the two text types must not be empty.
        boolean picture = false, text = false, direct = false;
        for (Object row : live.items) {
            LiveFeedItem item = (LiveFeedItem) row;
            String stored = LiveFeedDbHelper.getMessage(item.getId(), item.getType());
            picture |= item.getType() == 0 && stored.endsWith("/img/" + item.getId() + ".png");
            text |= item.getType() == 1 && !stored.isEmpty();
            direct |= item.getType() == 2 && !stored.isEmpty();
        }
        assertTrue(picture && text && direct);
        // every lookup closes its cursor: none opened there is still open
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement at : open.getStackTrace()) {
                assertFalse(at.toString(), at.getMethodName().equals("getMessage"));
            }
        }
        // Text row 14 appears in the view with exactly its stored text.
        assertTrue(AppTestSupport.texts(live.getView()).contains(
                LiveFeedDbHelper.getMessage(14, 1)));

        RecyclerView list = live.getView().findViewById(R.id.liveRecyclerView);
        // Scrolling to the last row makes the list ask for the next page; fourteen distinct ids
        // show that the new rows repeat none already shown.
        list.scrollToPosition(live.items.size() - 1);
        AppTestSupport.waitFor(() -> live.items.size() == 14);
        assertEquals(14, new HashSet<>(ids()).size());
    }

    @Test
    public void swipeRefreshStartsOver() throws Exception {
        List<Long> first = ids();
        live.swipeRefresh.setRefreshing(true);
        new SwipeRefreshListener(live).onRefresh();
        // Waits first for the spinner to stop, then for the twelve rows to come back in the same
        // order.
        AppTestSupport.waitFor(() -> !live.swipeRefresh.isRefreshing());
        AppTestSupport.waitFor(() -> live.items.size() == 12);
        assertEquals(first, ids());
    }

    @Test
    public void failedLoadShowsTheStatusWithRetry() throws Exception {
        int shown = live.items.size();
        // With the server stopped, loading from lastId must fail: the status shows and no rows are
        // added.
        AppTestSupport.stopServer();
        try {
            live.loadFeed(live.lastId);
            AppTestSupport.waitFor(() -> live.statusText.getVisibility() == View.VISIBLE);
            assertEquals(shown, live.items.size());
        } finally {
            AppTestSupport.startServer();
        }
        // Tapping the status retries the load; rows grow and the status hides again.
        live.statusText.performClick();
        AppTestSupport.waitFor(() -> live.items.size() > shown);
        assertEquals(View.GONE, live.statusText.getVisibility());
    }

    /** The row of the first item of the type: 0 picture, 1 text. */
    private RecyclerView.ViewHolder row(int type) {
        RecyclerView list = live.getView().findViewById(R.id.liveRecyclerView);
        for (int i = 0; i < live.items.size(); i++) {
            if (((LiveFeedItem) live.items.get(i)).getType() == type) {
                // Scrolling and idling the looper binds the row so its holder can be found;
                // findViewHolderForAdapterPosition gives null for rows that are not laid out.
                list.scrollToPosition(i);
                shadowOf(activity.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError();
    }

    /**
     * Pops the next intent the activity started, or null if there is none.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pictureRowSavesSharesAndZooms() {
        LiveFeedAdapter.ImageMessageViewHolder picture = (LiveFeedAdapter.ImageMessageViewHolder) row(0);
        // Reports shared storage as mounted before saving; exactly one file must then appear in
        // the app's external pictures folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        picture.saveButton.performClick();
        assertEquals(1, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);

        picture.shareButton.performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared picture goes as a stream extra inside the chooser's intent.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checks on, starting an intent that no installed activity resolves throws,
        // so the WhatsApp tap ends in the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        picture.whatsAppButton.performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        picture.itemView.performClick();
        Intent zoom = next();
        assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the row's image address as its url extra.
        assertEquals(picture.image.getUrl(), zoom.getStringExtra("url"));
    }

    @Test
    public void textRowCopiesSendsEditsAndOpensTheFullScreen() {
        LiveFeedAdapter.TextMessageViewHolder text = (LiveFeedAdapter.TextMessageViewHolder) row(1);
        String message = text.title.getText().toString();
        text.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message + FOOTER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // First runs without WhatsApp installed, then with a package named com.whatsapp, whose
        // send intent is aimed at that package.
        text.whatsAppButton.performClick();
        assertEquals("Whats App is not installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        text.whatsAppButton.performClick();
        assertEquals("com.whatsapp", next().getPackage());

        text.shareButton.performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message + FOOTER, send.getStringExtra(Intent.EXTRA_TEXT));

        // Edit opens an AlertDialog whose view is an EditText holding the message.
        text.editButton.performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) shadowOf(editor).getView();
        assertEquals(message, field.getText().toString());

        text.itemView.performClick();
        Intent full = next();
        assertEquals(FullMessageLiveActivity.class.getName(), full.getComponent().getClassName());
        // The id and type extras lead back to the same stored message.
        assertEquals(message, LiveFeedDbHelper.getMessage(full.getLongExtra("id", 0), full.getIntExtra("type", 0)));

        // a tap while the list changes, before the rows are laid out again, opens nothing
        live.adapter.notifyDataSetChanged();
        text.itemView.performClick();
        assertNull(next());
    }

    @Test
    public void everyCountedActionMovesTheInterstitialCounter() {
        LiveFeedAdapter.TextMessageViewHolder text = (LiveFeedAdapter.TextMessageViewHolder) row(1);
        LiveFeedAdapter adapter = live.adapter;
        text.copyButton.performClick();
        text.shareButton.performClick();
        // no WhatsApp: not counted
        text.whatsAppButton.performClick();
        assertEquals(3, adapter.shareCount);
    }
}
