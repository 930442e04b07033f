/*
 * When the copy button is clicked, copies the message shown by FullMessageLiveActivity to the
 * system clipboard, followed by blank lines and a signature line, then confirms with a long toast.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class FullMessageCopyListener implements View.OnClickListener {
    private final FullMessageLiveActivity activity;

    FullMessageCopyListener(FullMessageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read from the activity's message view at click time, so the copy is whatever
        // that view displays at that moment.
        ClipData clip = ClipData.newPlainText("Msg-Copy", activity.messageView.getText().toString() + " \n" +
                " \n" +
                "\n" +
                "\n" +
                "Attitude Dp Status - http://share.example/status");
        // setPrimaryClip replaces any clip already on the clipboard.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Message Copied", Toast.LENGTH_LONG).show();
    }


}
