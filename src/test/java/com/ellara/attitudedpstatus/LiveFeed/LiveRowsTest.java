package com.ellara.attitudedpstatus.LiveFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveRowsTest {
    static final String FOOTER = " \n \n\n\nAttitude Dp Status - http://share.example/status";
    FragmentActivity activity;
    LiveFeedFragment live;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        live = new LiveFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        AppTestSupport.waitFor(() -> live.items.size() >= 6);
    }

    /** The row of the first item of the type: 0 picture, 1 text. */
    private RecyclerView.ViewHolder row(int type) {
        RecyclerView list = live.getView().findViewById(R.id.liveRecyclerView);
        for (int i = 0; i < live.items.size(); i++) {
            if (((LiveFeedItem) live.items.get(i)).getType() == type) {
                list.scrollToPosition(i);
                shadowOf(activity.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pictureRowSavesSharesAndZooms() {
        LiveFeedAdapter.ImageMessageViewHolder picture = (LiveFeedAdapter.ImageMessageViewHolder) row(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        picture.saveButton.performClick();
        assertEquals(1, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);

        picture.shareButton.performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(activity.getApplication()).checkActivities(true);
        picture.whatsAppButton.performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        picture.itemView.performClick();
        Intent zoom = next();
        assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(picture.image.getUrl(), zoom.getStringExtra("url"));
    }

    @Test
    public void textRowCopiesSendsEditsAndOpensTheFullScreen() {
        LiveFeedAdapter.TextMessageViewHolder text = (LiveFeedAdapter.TextMessageViewHolder) row(1);
        String message = text.title.getText().toString();
        text.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message + FOOTER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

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

        text.editButton.performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) shadowOf(editor).getView();
        assertEquals(message, field.getText().toString());

        text.itemView.performClick();
        Intent full = next();
        assertEquals(FullMessageLiveActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(message, LiveFeedDbHelper.getMessage(full.getLongExtra("id", 0), full.getIntExtra("type", 0)));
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
