/*
 * Shows one live-feed message in full. The message is looked up in the local LiveFeed database by
 * the id and type extras of the launching intent. The copy, WhatsApp and share buttons get
 * listeners that read the package-visible view fields and call isAppInstalled. Closing by back or
 * by any menu item tells ApplicationLoader the screen closed before finishing. Pause and resume
 * are also reported to ApplicationLoader.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.padmavati.attitudestatus.R;
import com.ellara.attitudedpstatus.Activities.ApplicationLoader;

public class FullMessageLiveActivity extends AppCompatActivity {

    TextView messageView;
    Button copyButton;
    Button whatsAppButton;
    Button shareButton;
    private TextView titleView;

    /**
     * Returns true when the package manager finds the package and false on NameNotFoundException.
     * The WhatsApp listener calls this before it launches.
     */
    boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    @Override
    public void onBackPressed() {
        // ApplicationLoader is told the screen closed before finish; the menu path does the same.
        ApplicationLoader.instance.onScreenClosed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_live_message);
        try {
            messageView = findViewById(R.id.messageTextView);
            titleView = findViewById(R.id.titleTextView);
            copyButton = findViewById(R.id.msgCopyButton);
            whatsAppButton = findViewById(R.id.msgWhatsAppButton);
            shareButton = findViewById(R.id.msgShareButton);
            // Missing extras fall back to id 0 and type 1. LiveFeedAdapter puts both extras from
            // the row that was tapped.
            long id = getIntent().getLongExtra("id", 0);
            int type = getIntent().getIntExtra("type", 1);
            String message = LiveFeedDbHelper.getMessage(id, type);
            // getMessage returns null when no row matches or the query fails. In that case both
            // views keep the text they have from the layout.
            if (message != null) {
                messageView.setText(message);
                titleView.setText(message);
            }
            copyButton.setOnClickListener(new FullMessageCopyListener(this));
            whatsAppButton.setOnClickListener(new FullMessageWhatsAppListener(this));
            shareButton.setOnClickListener(new FullMessageShareListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every menu item, including the up arrow, closes the screen the same way back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ApplicationLoader.instance.onScreenClosed();
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ApplicationLoader.activityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationLoader.activityResumed();
    }
}
