/*
 * Stores one message with LiveFeedDbHelper and opens FullMessageLiveActivity on its id and type.
 * It then checks the shown text and the copy, WhatsApp, share and back actions.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullMessageLiveActivityTest {

    @Test
    public void showsTheStoredMessageWithItsButtons() throws Exception {
        // The stored text has spaces around it; the screen shows it trimmed.
        LiveFeedDbHelper.saveMessage(new JSONObject().put("did", 77).put("text_msg", " Naya status "), true);
        Intent intent = new Intent().putExtra("id", 77L).putExtra("type", 2);
        FullMessageLiveActivity screen = Robolectric.buildActivity(FullMessageLiveActivity.class, intent).setup().get();
        assertEquals("Naya status", screen.messageView.getText().toString());

        screen.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copied and shared texts end with the common footer from LiveFeedFragmentTest.
        assertEquals("Naya status" + LiveFeedFragmentTest.FOOTER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.whatsAppButton.performClick();
        // No WhatsApp package is installed here, so the button only shows this toast.
        assertEquals("Whats App is not installed", ShadowToast.getTextOfLatestToast());
        screen.shareButton.performClick();
        // Share starts a chooser; the text to send is in the intent under EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Naya status" + LiveFeedFragmentTest.FOOTER, send.getStringExtra(Intent.EXTRA_TEXT));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
