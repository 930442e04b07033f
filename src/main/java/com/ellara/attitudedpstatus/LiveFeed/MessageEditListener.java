/*
 * When the edit button is clicked, hands a text row's message to ShareUtils.openEditor with the
 * adapter's context.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.view.View;

import com.ellara.attitudedpstatus.Support.ShareUtils;

class MessageEditListener implements View.OnClickListener {
    private final LiveFeedAdapter adapter;
    private final String message;

    MessageEditListener(LiveFeedAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The message is the one captured at bind time and may be null when no stored row was
        // found.
        ShareUtils.openEditor(this.message, adapter.context);
    }

}
