/*
 * Copies a text row's message, captured at bind time, to the clipboard with a trailing signature
 * line, and confirms with a toast. It then advances the adapter's shared counter that paces
 * interstitial ads.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class MessageCopyListener implements View.OnClickListener {
    private final LiveFeedAdapter adapter;
    private final String message;

    MessageCopyListener(LiveFeedAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Java string joining turns a null message into the literal text null before the
        // signature.
        ClipData clip = ClipData.newPlainText("Msg-Copy", message + " \n" +
                " \n" +
                "\n" +
                "\n" +
                "Attitude Dp Status - http://share.example/status");
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, "Message Copied", Toast.LENGTH_LONG).show();
        // The counter is shared with the image actions and the other text actions. Counting from
        // 1, every second action overall tries an ad, at counts 2, 4, 6 and so on.
        if (adapter.shareCount % 2 == 0) {
            adapter.showInterstitialAd();
        }
        adapter.shareCount++;
    }
}
