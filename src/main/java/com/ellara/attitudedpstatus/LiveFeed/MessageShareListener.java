/*
 * Shares a text row's message as plain text through the system chooser, with the signature lines
 * appended. The action then counts toward the adapter's ad pacing.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.Intent;
import android.view.View;

class MessageShareListener implements View.OnClickListener {
    private final LiveFeedAdapter adapter;
    private final String message;

    MessageShareListener(LiveFeedAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, message + " \n" +
                " \n" +
                "\n" +
                "\n" +
                "Attitude Dp Status - http://share.example/status");
        i.setType("text/plain");
        // The chooser lets the user pick any target. The counter advances as soon as the chooser
        // opens, whether or not anything is sent.
        adapter.context.startActivity(Intent.createChooser(i, "Send Via"));
        if (adapter.shareCount % 2 == 0) {
            adapter.showInterstitialAd();
        }
        adapter.shareCount++;

    }
}
