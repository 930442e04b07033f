/*
 * Sends the full-screen message as plain text directly to the WhatsApp package, with the same
 * trailing signature lines the copy listener adds. If that package is not installed, it shows a
 * toast instead.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FullMessageWhatsAppListener implements View.OnClickListener {
    private final FullMessageLiveActivity activity;

    FullMessageWhatsAppListener(FullMessageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        waIntent.putExtra(Intent.EXTRA_TEXT, activity.messageView.getText().toString() + " \n" +
                " \n" +
                "\n" +
                "\n" +
                "Attitude Dp Status - http://share.example/status");
        // Pinning the package skips the chooser. The install check below avoids the
        // ActivityNotFoundException that startActivity would otherwise throw.
        waIntent.setPackage("com.whatsapp");
        if (activity.isAppInstalled("com.whatsapp")) {
            activity.startActivity(waIntent);
        } else {
            Toast.makeText(activity, "Whats App is not installed", Toast.LENGTH_LONG).show();
        }
    }


}
