/*
 * Sends a text row's message, with signature lines appended, directly to WhatsApp when that
 * package is installed, and counts the action toward the adapter's ad pacing. Otherwise it shows a
 * toast and leaves the counter unchanged.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MessageWhatsAppListener implements View.OnClickListener {
    private final LiveFeedAdapter adapter;
    private final String message;

    MessageWhatsAppListener(LiveFeedAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        waIntent.putExtra(Intent.EXTRA_TEXT, message + " \n" +
                " \n" +
                "\n" +
                "\n" +
                "Attitude Dp Status - http://share.example/status");
        waIntent.setPackage("com.whatsapp");
        // Checked first because an intent pinned to a missing package has no handler, and
        // startActivity would throw.
        if (adapter.isAppInstalled("com.whatsapp")) {
            adapter.context.startActivity(waIntent);
            // Unlike the chooser share, counting happens only after a launch. For example, count 2
            // shows an ad and moves to 3.
            if (adapter.shareCount % 2 == 0) {
                adapter.showInterstitialAd();
            }
            adapter.shareCount++;
        } else {
            Toast.makeText(adapter.context, "Whats App is not installed", Toast.LENGTH_LONG).show();
        }
    }
}
