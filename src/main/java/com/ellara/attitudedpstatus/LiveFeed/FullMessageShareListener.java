/*
 * On click, shares the text shown in the activity's messageView, followed by blank lines and a
 * fixed footer line, as plain text through a system chooser. The view is read at click time, so
 * the text shared is whatever is shown at that moment.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.Intent;
import android.view.View;

/**
 * Opens a chooser for the shown text plus the footer.
 */
class FullMessageShareListener implements View.OnClickListener {
    private final FullMessageLiveActivity activity;

    FullMessageShareListener(FullMessageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, activity.messageView.getText().toString() + " \n" +
                " \n" +
                "\n" +
                "\n" +
                "Attitude Dp Status - http://share.example/status");
        i.setType("text/plain");
        activity.startActivity(Intent.createChooser(i, "Send Via"));
    }
}
